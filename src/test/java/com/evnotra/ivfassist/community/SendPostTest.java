/*
 * Runs the community post editors under Robolectric against the replacement server: writing,
 * refusing, drafting, sending and reordering posts, then checking the screens, the server's stored
 * rows and its request log. editor() and body() give tests the plain editor and its body field,
 * and drag() feeds a touch gesture to the reorder list. A sort-screen change reaches the editor
 * only after returnResult passes the sort screen's result back, and a draft is seen by a newly
 * built editor. Tests that read the server take the newest row of its posts table as the post just
 * sent.
 */
package com.evnotra.ivfassist.community;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.toast;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.openWriteEntry;
import static com.evnotra.ivfassist.ScreenSteps.pickPictures;
import static com.evnotra.ivfassist.ScreenSteps.returnResult;
import static com.evnotra.ivfassist.ScreenSteps.shownDialogFragmentView;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.CommunityPoTheme;
import com.evnotra.ivfassist.ui.bbs.CommunitySendPostNewActivity;
import com.evnotra.ivfassist.ui.bbs.post.NewSendPostActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.util.PostNavigator;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.widget.TypedContentView;
import com.evnotra.ivfassist.widget.listcells.CommonListItemView;
import com.evnotra.lib.libeditor.ContentEditorView;
import com.evnotra.lib.libeditor.ImageEditorItem;
import com.evnotra.lib.libeditor.TextEditorItem;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SendPostTest {
    /**
     * Raw view ids used with findViewById on the editors and the post card; each must equal the id
     * the app's resources assign, or findViewById returns null.
     */
    private static final int SAVE_DRAFT = 2131298305;
    private static final int PICTURES = 2131298349;
    private static final int VOTE = 2131298216;
    private static final int VOTE_1 = 2131296786;
    private static final int VOTE_2 = 2131296787;
    private static final int THUMBNAIL = 2131297147;

    /**
     * NewSendPostActivity.start records its intent on the shadow application; returning that
     * intent lets a test build the editor more than once from the same extras, as the draft test
     * does.
     */
    private static Intent editor() {
        Application app = ApplicationProvider.getApplicationContext();
        NewSendPostActivity.start(app, 0, 0);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The body is taken as the first EditText found inside the first ContentEditorView of the
     * window.
     */
    private static EditText body(Activity editor) {
        return findViewOfType(findViewOfType(editor.getWindow().getDecorView(), ContentEditorView.class), EditText.class);
    }

    /** Presses the list's cell at from long enough to pick it up, then drags it a little past the cell at to and lets go. */
    private static void drag(RecyclerView list, View from, View to) {
        // Every event of the gesture shares this down time, as MotionEvent.obtain expects for one
        // gesture; only the event time advances.
        long down = SystemClock.uptimeMillis();
        float x = from.getLeft() + from.getWidth() / 2f;
        float y = from.getTop() + from.getHeight() / 2f;
        // Only x moves, so the drag goes across cells side by side. Example: from at left 300 and
        // to at left 0 give dx = -360, so each move goes 72 pixels left and the lift lands at x -
        // 360, 60 pixels beyond to's left edge.
        float dx = (to.getLeft() - from.getLeft()) * 1.2f;
        for (int step = 0; step <= 6; step++) {
            // Step 0 presses, steps 1 to 5 move, step 6 lifts; Math.min keeps the lift at the
            // step-5 position.
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * Math.min(step, 5) / 5, y, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
            // The 1000 ms after the press lets the long-press delay pass on the main looper so the
            // cell is picked up; the 50 ms after each later event lets the list follow the move.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step == 0 ? 1000 : 50));
        }
    }

    /** A long post from the write button: its picture is dragged on the 排序 screen before its paragraph, and 保存 brings that order back to the editor. */
    @Test
    public void reordersALongPostOnTheSortScreen() throws Exception {
        Activity send = openWriteEntry(Community.start(), "写长文");
        EditText paragraph = body(send);
        paragraph.setText("进周前的检查都做完了");
        paragraph.setSelection(paragraph.length());  // typed: the cursor at its end, where the picture goes
        send.findViewById(PICTURES).performClick();
        pickPictures(send, 1);
        clickText(send, "调整顺序");
        Activity order = startNextActivity(send);

        order.findViewById(R.id.close_tip).performClick();
        assertFalse(order.findViewById(R.id.close_tip).isShown());
        RecyclerView list = order.findViewById(R.id.item_change_order_list);
        // Two rows: the paragraph, then the picture placed after it at the cursor.
        waitUntil("the paragraph and the picture listed", () -> list.getChildCount() == 2);
        // Child 1 is the picture; dragging it past child 0 puts it first.
        drag(list, list.getChildAt(1), list.getChildAt(0));
        clickText(order, "保存");
        // The editor's items are read only after the order screen's result is passed back to it.
        returnResult(send, order);

        List<ContentEditorView.EditorItem> items = findViewOfType(send.getWindow().getDecorView(), ContentEditorView.class).getItems();
        assertEquals(2, items.size());
        assertTrue(items.get(0) instanceof ImageEditorItem);
        assertEquals("进周前的检查都做完了", ((TextEditorItem) items.get(1)).text);
    }

    /** A picture put inside a long post's paragraph and moved to the top: the draft kept on leaving brings the paragraph back once. */
    @Test
    public void keepsAReorderedLongPostsDraft() throws Exception {
        MainActivity main = Community.start();
        NewSendPostActivity send = openWriteEntry(main, "写长文");
        EditText paragraph = body(send);
        paragraph.setText("进周前的检查都做完了");
        paragraph.setSelection(6);  // the picture goes between 检查 and 都做完了
        send.findViewById(PICTURES).performClick();
        pickPictures(send, 1);
        clickText(send, "调整顺序");
        Activity order = startNextActivity(send);
        RecyclerView list = order.findViewById(R.id.item_change_order_list);
        // Worked case: the cursor at 6 splits 进周前的检查都做完了 into 进周前的检查 (six characters) and 都做完了
        // with the picture between them, so the list shows three rows.
        waitUntil("both halves and the picture listed", () -> list.getChildCount() == 3);
        // The picture, child 1, goes first, so the rows become picture, 进周前的检查, 都做完了.
        drag(list, list.getChildAt(1), list.getChildAt(0));
        clickText(order, "保存");
        returnResult(send, order);

        // Leaving the editor asks whether to keep the draft in the dialog fragment tagged
        // TAG_POST; 保存 there keeps it.
        send.onBackPressed();
        clickText(shownDialogFragmentView(send, "TAG_POST"), "保存");
        // The editor is opened again from the same home activity, and its items are read once the
        // draft has loaded.
        ContentEditorView again = findViewOfType(openWriteEntry(main, "写长文").getWindow().getDecorView(), ContentEditorView.class);
        waitUntil("the draft back", () -> again.getItems().size() == 2);
        // The two text rows come back as one item joined by a newline, so three rows become two
        // items: the picture, then 进周前的检查\n都做完了.
        assertEquals("进周前的检查\n都做完了", ((TextEditorItem) again.getItems().get(1)).text);
    }

    /**
     * Sending with an empty body must show a toast; the body is then saved as a draft, the editor
     * destroyed, and a second editor built from the same intent must show the draft before it is
     * sent with one picture.
     */
    @Test
    public void refusesAnEmptyPostKeepsADraftAndSendsThePost() throws Exception {
        ReplacementServer server = Community.signIn();
        Intent intent = editor();

        // The controller is kept so the first editor can be paused, stopped and destroyed once the
        // draft is saved.
        ActivityController<NewSendPostActivity> first = Robolectric.buildActivity(NewSendPostActivity.class, intent).setup();
        first.get().findViewById(R.id.tv_post_topic_send).performClick();
        waitUntil("refusal", () -> !toast().isEmpty());
        assertEquals("发帖内容不能为空!", toast());

        body(first.get()).setText("第一次发帖，请多关照");
        first.get().findViewById(SAVE_DRAFT).performClick();
        // The lifecycle is run to its end before the second editor is built, so the draft is read
        // back by a new instance and not from this one's views.
        first.pause().stop().destroy();

        NewSendPostActivity again = Robolectric.buildActivity(NewSendPostActivity.class, intent).setup().get();
        waitForText(again, "第一次发帖，请多关照");
        again.findViewById(PICTURES).performClick();
        pickPictures(again, 1);
        again.findViewById(R.id.tv_post_topic_send).performClick();
        Activity post = startNextActivity(again);

        waitForText(post, "第一次发帖，请多关照");
        // The last row of the server's posts table is taken as the post just sent.
        JsonObject stored = server.table("posts").get(server.table("posts").size() - 1).getAsJsonObject();
        assertEquals(Community.ME, stored.get("authorid").getAsInt());
        assertTrue(stored.get("message").getAsString().contains("第一次发帖，请多关照"));
        // The home's card shows the post's words and its picture's thumbnail.
        CommonListItemView card = FeedCardTest.card(Community.start(), "第一次发帖，请多关照", CommonListItemView.class);
        assertEquals(View.VISIBLE, card.findViewById(THUMBNAIL).getVisibility());
    }

    /** Two pictures and a poll: both pictures are uploaded and drawn from the server's address, the poll is shown to me and another user votes in it. */
    @Test
    public void sendsTwoPicturesAndAPollAndSeesBothOnThePost() throws Exception {
        ReplacementServer server = Community.signIn();
        NewSendPostActivity send = Robolectric.buildActivity(NewSendPostActivity.class, editor()).setup().get();
        body(send).setText("两次B超单，卵泡长得怎么样？");
        send.findViewById(PICTURES).performClick();
        pickPictures(send, 2);
        // VOTE adds the poll; VOTE_1 and VOTE_2 are then filled as its two option fields.
        send.findViewById(VOTE).performClick();
        ((EditText) send.findViewById(VOTE_1)).setText("还要再等等");
        ((EditText) send.findViewById(VOTE_2)).setText("可以取卵了");
        send.findViewById(R.id.tv_post_topic_send).performClick();
        Activity post = startNextActivity(send);

        // The lookup is repeated inside the check because the post's content view may not exist
        // yet when waiting starts.
        waitUntil("two pictures", () -> findViewOfType(post.getWindow().getDecorView(), TypedContentView.class) != null
                && findViewOfType(post.getWindow().getDecorView(), TypedContentView.class).getImageViews().size() == 2);
        // The label reads the vote count, two spaces, then the option: 0票 before any vote and 1票
        // after the other user's vote.
        waitForText(post, "0票  可以取卵了");
        TypedContentView content = findViewOfType(post.getWindow().getDecorView(), TypedContentView.class);
        // Every image view must end up holding a BitmapDrawable, taken here as a drawn picture.
        waitUntil("the pictures drawn", () -> content.getImageViews().stream().allMatch(v -> v.getDrawable() instanceof BitmapDrawable));
        JsonObject stored = server.table("posts").get(server.table("posts").size() - 1).getAsJsonObject();
        // The lazy group matches one [img]…[/img] pair at a time, so each find() moves on to the
        // next picture's address in the stored message.
        Matcher picture = Pattern.compile("\\[img\\](.*?)\\[/img\\]").matcher(stored.get("message").getAsString());
        for (int i = 0; i < 2; i++) {
            assertTrue(picture.find());
            assertTrue(server.object("uploaded_images").has(picture.group(1)));
            assertTrue(picture.group(1).startsWith(server.address()));
            // The request log holds method and path, so the server address is cut off: an address
            // A followed by path /p is looked for as GET /p.
            assertTrue(server.requests().contains("GET " + picture.group(1).substring(server.address().length())));
        }

        // Switching the stored token and uid makes later requests come as user 10102, who opens
        // the same post by its tid and votes in it.
        PrefsUtil.setAccessToken("community-token-10102");
        PrefsUtil.saveUidToConfig(10102);
        Activity other = Community.openPost(stored.get("tid").getAsInt());
        clickText(other, "可以取卵了");
        waitForText(other, "1票  可以取卵了");
    }

    /** A board's 发帖 editor: its picture panel shows the album and camera cells with their icons. */
    @Test
    public void showsTheAlbumAndCameraIconsOfTheBoardEditor() throws Exception {
        Community.signIn();
        PrefsUtil.setPostImgEnabled(true);  // pictures allowed, as checkpostimg.json answers a user who may post them
        Application app = ApplicationProvider.getApplicationContext();
        // PostNavigator.toSendPost starts the board editor for the CommunityPoTheme built here;
        // its intent is taken from the shadow application, as in editor().
        PostNavigator.toSendPost(app, new CommunityPoTheme(1929, ""), "", false);
        Activity send = Robolectric.buildActivity(CommunitySendPostNewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        send.findViewById(R.id.btn_select_img).performClick();
        GridView cells = send.findViewById(R.id.brainheroall);
        // Both cells of the picture grid must exist and show a BitmapDrawable in their
        // community_sendpost_photo_item_1 image; the check repeats until they do.
        waitUntil("the album and camera icons", () -> cells.getChildCount() == 2
                && ((ImageView) cells.getChildAt(0).findViewById(R.id.community_sendpost_photo_item_1)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) cells.getChildAt(1).findViewById(R.id.community_sendpost_photo_item_1)).getDrawable() instanceof BitmapDrawable);
    }
}
