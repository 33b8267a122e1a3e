/*
 * Each test signs in as Community.ME, goes through the launcher to MainActivity with
 * Community.start, and uses card to scroll the home feed until the card it needs is on screen. The
 * card is then tapped or its menu used, and the result is checked on the next screen or in the
 * ReplacementServer's tables and objects. Those hold what the app sent. card is public and static,
 * so other tests can reuse it.
 */
package com.evnotra.ivfassist.community;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.ui.bbs.detail.PostTagsView;
import com.evnotra.ivfassist.ui.home.CommonListAdapter;
import com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.topic.TopicDetailActivity;
import com.evnotra.ivfassist.ui.video.VLogDetailActivity;
import com.evnotra.ivfassist.widget.listcells.CommonListItemView;
import com.evnotra.ivfassist.widget.listcells.VLogItemView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

/** Cards of the home feed (reached through the launcher) and what the post's author and readers do with them. */
@RunWith(RobolectricTestRunner.class)
public class FeedCardTest {
    // A feed card's top-right button (its menu), and the tag view's submit button.
    private static final int CARD_MENU = 2131298261;
    /**
     * These resource ids are only looked up with findViewById, on a card or on the tag view.
     */
    private static final int TAGS_SUBMIT = 2131296508;

    @Test
    public void tagsMyPost() throws Exception {
        // Community.start signs in again itself; this call is kept for the server handle it
        // returns.
        ReplacementServer server = Community.signIn();
        MainActivity main = Community.start();
        card(main, "移植前要准备什么", CommonListItemView.class).performClick();
        // Tapping a CommonListItemView card opens the post page, which is hosted in
        // AliyunVodPlayerBaseActivity.
        Activity post = startNextActivity(main, AliyunVodPlayerBaseActivity.class);
        // My post's tags have not been chosen yet: the tag view starts open with the launcher's tags.
        waitForText(post, "移植后");
        PostTagsView tags = findViewOfType(post.getWindow().getDecorView(), PostTagsView.class);
        // Choosing the tag only marks it; nothing is stored until the submit button below is
        // pressed.
        findViewWithText(tags, "移植后").performClick();
        tags.findViewById(TAGS_SUBMIT).performClick();
        RecyclerView chosen = findViewOfType(tags, RecyclerView.class);
        // Once the submit is handled, the chosen-tags list is shown and holds the picked tag.
        waitUntil("tag shown", () -> chosen.isShown() && findViewWithText(chosen, "移植后") != null);
        // Scans the whole posts table, keeping the last row whose tid is 602; if there is none,
        // row stays null and the next assertion throws.
        JsonObject row = null;
        for (JsonElement p : server.table("posts")) {
            row = p.getAsJsonObject().get("tid").getAsInt() == 602 ? p.getAsJsonObject() : row;
        }
        assertEquals(42, row.getAsJsonArray("thread_tags").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(11, row.get("views").getAsInt());
    }

    /** A vlog's card opens the vlog page; a card shows its post's topic, which opens the topic. */
    @Test
    public void opensAVlogCardAndACardsTopic() throws Exception {
        Community.signIn();
        MainActivity main = Community.start();
        card(main, "我的移植日记第一天", VLogItemView.class).performClick();
        // The vlog page is told which post to show by the "tid" extra; the default of 0 makes a
        // missing extra fail the check.
        assertEquals(653, startNextActivity(main, VLogDetailActivity.class).getIntent().getIntExtra("tid", 0));
        // Tapping the topic label inside the card, not the card itself, opens the topic page,
        // which must list another post of that topic.
        clickText(card(main, "第一次促排的经历", CommonListItemView.class), "促排日记");
        waitForText(startNextActivity(main, TopicDetailActivity.class), "移植前要准备什么");
    }

    @Test
    public void hidesACardImNotInterestedIn() throws Exception {
        ReplacementServer server = Community.signIn();
        MainActivity main = Community.start();
        CommonListItemView card = card(main, "我的试管日记：第一次移植", CommonListItemView.class);
        // The menu is a BottomListDialogFragment, and it is added through the fragment manager, so
        // it does not exist right after the click.
        card.findViewById(CARD_MENU).performClick();
        waitUntil("menu", () -> main.getSupportFragmentManager().findFragmentByTag("BottomListDialogFragment") != null);
        DialogFragment menu = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BottomListDialogFragment");
        // The dialog has its own window, so its list is searched under the dialog's decor view,
        // not the activity's.
        ListView items = findViewOfType(menu.getDialog().getWindow().getDecorView(), ListView.class);
        assertEquals("不感兴趣", items.getItemAtPosition(0));
        // Clicks the first row (position 0, id 0) as a real tap on the list would.
        items.performItemClick(items.getChildAt(0), 0, 0);
        // The card leaves the list at once; the server keeps the choice.
        CommonListAdapter feed = (CommonListAdapter) ((LRecyclerViewAdapter) ((RecyclerView) card.getParent()).getAdapter()).getInnerAdapter();
        // The card's parent is the feed RecyclerView; its LRecyclerViewAdapter is unwrapped to
        // reach the CommonListAdapter's data, which must lose tid 604.
        waitUntil("card gone", () -> feed.getData().stream().noneMatch(f -> f.getTid() == 604));
        // The key joins user and post, e.g. "10101:604".
        waitUntil("choice stored", () -> server.object("not_interested").has(Community.ME + ":604"));
    }

    /** The home feed's card (a view of type) showing text, scrolled into view. */
    public static <T extends View> T card(MainActivity main, String text, Class<T> type) {
        // The search covers the whole window, so any view with the text counts, wherever it sits.
        View decor = main.getWindow().getDecorView();
        // A one-slot array lets the lambda hand back the found card, since it cannot assign a
        // local variable.
        Object[] card = {null};
        waitUntil(text, () -> {
            View shown = findViewWithText(decor, text);
            // Walks up from the matching text view to the nearest ancestor of the wanted type,
            // e.g. from a title TextView up to its CommonListItemView.
            while (shown != null && !type.isInstance(shown)) {
                // The root's parent is not a View, so the walk ends with null when no ancestor has
                // the type.
                shown = shown.getParent() instanceof View ? (View) shown.getParent() : null;
            }
            // A match is kept only if it is shown, meaning it and all its ancestors are visible
            // and attached.
            card[0] = shown != null && shown.isShown() ? shown : null;
            // The feed may not exist yet while the home screen is still loading; then nothing is
            // scrolled and the next poll tries again.
            RecyclerView feed = findViewOfType(decor, com.evnotra.ivfassist.widget.FloatAppBarLRecyclerView.class);
            if (card[0] == null && feed != null) {
                // Each failed poll moves the feed 300 pixels down, so a card further down the list
                // comes into view over several polls.
                feed.scrollBy(0, 300);
            }
            return card[0] != null;
        });
        return type.cast(card[0]);
    }
}
