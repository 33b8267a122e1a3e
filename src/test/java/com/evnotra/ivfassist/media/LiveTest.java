/*
 * Exercises the live screens against the replacement server and the LeanCloud chat client. The
 * tests cover the channel page's "more" link into the live list, a running live's room with chat,
 * popularity and likes, the list's domestic filter and search, and a live that has not begun with
 * its calendar reminder. Each test signs in as the seeded media user and reaches each screen by
 * starting the activity that the previous screen recorded. The nested Calendar provider is
 * registered under the calendar authority, so the reminder's writes land in its in-memory tables,
 * which the third test reads back.
 */
package com.evnotra.ivfassist.media;

import static com.evnotra.ivfassist.ScreenSteps.clickDialogText;
import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.runMainLooperFor;
import static com.evnotra.ivfassist.ScreenSteps.showsText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivityController;
import static com.evnotra.ivfassist.ScreenSteps.toast;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CalendarContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.channel.ChannelFragment;
import com.evnotra.ivfassist.ui.channel.LiveActivity;
import com.evnotra.ivfassist.ui.channel.LiveListActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.video.floatwindow.FloatViewManager;
import com.google.gson.JsonObject;
import com.imuxuan.floatingview.FloatingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.callback.LCIMConversationCallback;
import cn.leancloud.im.v2.messages.LCIMTextMessage;
import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * The channel page's "more" opens the live list, its live row the room: popularity counted and
     * shown with the users who joined, a chat line each way, likes stored; leaving the room floats the live over the list.
     */
    @Test
    public void aLiveRoomChatsLikesAndFloats() throws Exception {
        ReplacementServer server = Media.signIn();
        JsonObject live = null;
        // Scans the seeded lives table for row 661, whose room this test opens. If several rows
        // match, the last one wins; if none match, live stays null. The row is a live reference
        // into the server's data, so the later like check sees the count the app updates.
        for (com.google.gson.JsonElement row : server.table("lives")) {
            live = row.getAsJsonObject().get("id").getAsInt() == 661 ? row.getAsJsonObject() : live;
        }
        // Copied into an effectively final variable so the lambdas below may read it.
        JsonObject room661 = live;
        FragmentActivity host = hostActivity();
        ChannelFragment.launch(host);
        Activity channel = startNextActivity(host, CommonActivity.class);
        waitUntil("the live section", () -> showsText(channel, "国内直播"));
        clickText(channel, "更多");
        Activity list = startNextActivity(channel, LiveListActivity.class);
        waitUntil("the live row", () -> showsText(list, "直播中"));
        View row = findViewWithText(list.getWindow().getDecorView(), "直播中");
        // The matched text view has no click listener of its own, so climbing its parents reaches
        // the list row that handles the tap. The loop relies on some ancestor having a listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        ActivityController<LiveActivity> controller = startNextActivityController(list, LiveActivity.class);
        LiveActivity room = controller.get();
        // The wait needs "人气 " followed by the row's popularity; a stored 120, for example, must
        // appear as "人气 120".
        waitUntil("人气 with the users who joined", () -> showsText(room, "人气 " + room661.get("popularity").getAsInt()));

        EditText input = room.findViewById(R.id.etInput);
        // Each poll types and submits again, since a line sent before the room has joined its chat
        // does not show. The line appearing is what proves the join.
        waitUntil("joined", () -> {
            input.setText("李医生好，请问移植后能洗澡吗");
            room.findViewById(R.id.btnSubmit).performClick();
            return showsText(room, "请问移植后能洗澡吗");
        });
        LCIMClient other = LCIMClient.getInstance(String.valueOf(Media.OTHER));
        other.open(null);
        // The room's chat is reached by "live-661", the live's id with a prefix, so the other user
        // lands in the same chat the screen joined.
        LCIMConversation chatRoom = other.getChatRoom("live-661");
        // The join result is ignored; if the join fails, the wait for her message below fails
        // instead.
        chatRoom.join(new LCIMConversationCallback() {
            @Override
            public void done(LCIMException e) {
            }
        });
        LCIMTextMessage message = new LCIMTextMessage();
        message.setText("可以淋浴的");
        chatRoom.sendMessage(message, null);
        waitUntil("her message", () -> showsText(room, "可以淋浴的"));

        // Two taps on the like button. The stored count must then reach at least 22, so a seeded
        // 20 would need both likes stored.
        room.findViewById(R.id.button2).performClick();
        room.findViewById(R.id.button2).performClick();
        waitUntil("likes stored", () -> room661.get("like").getAsInt() >= 22);

        room.finish();
        // Driving the finished room through pause, stop and destroy is what brings up the floating
        // live.
        controller.pause().stop().destroy();
        waitUntil("the floating live", () -> FloatingView.get().getView() != null);
        // FloatingView is a process-wide singleton, so the float is removed to keep it from
        // carrying into later tests.
        FloatViewManager.INSTANCE.removeFloat();
    }

    /** The channel page's domestic list leaves the lives abroad out; a search keeps the lives whose title holds its words. */
    @Test
    public void theLiveListKeepsToItsPlaceAndSearch() {
        Media.signIn();
        FragmentActivity host = hostActivity();
        ChannelFragment.launch(host);
        Activity channel = startNextActivity(host, CommonActivity.class);
        waitUntil("both live sections", () -> showsText(channel, "国内直播") && showsText(channel, "海外直播"));
        clickText(channel, "更多");
        Activity list = startNextActivity(channel, LiveListActivity.class);
        // The pending live's start time, formatted with the list's pattern in the default time
        // zone. The seconds value is multiplied by 1000L, so the product is computed as a long and
        // does not overflow int.
        String pending = new SimpleDateFormat("MM月dd号 HH:mm").format(1924992000 * 1000L);
        waitUntil("the domestic rows", () -> showsText(list, "直播中") && showsText(list, pending));
        assertFalse(showsText(list, "看回放"));

        EditText search = findViewOfType(list.getWindow().getDecorView(), EditText.class);
        search.setText("准备");
        // Calling onEditorAction with the search action runs the same handling as the keyboard's
        // search key, without needing an input method.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search word 准备 must drop the running live and keep the pending one, whose title
        // 移植前的准备 holds it.
        waitUntil("the searched row alone", () -> !showsText(list, "直播中") && showsText(list, pending));
    }

    /**
     * A live not yet begun shows its start time in the list and, in its room, joined to its chat
     * room, answers a comment with "开播后即可发言" and shows the reminder: with
     * calendar access refused a tap ends in the app's settings and writes nothing; with access a tap
     * writes the live's calendar event with a ten-minute alarm, found again when the room comes back.
     */
    @Test
    public void aPendingLiveSetsItsReminderInTheCalendar() {
        Media.signIn();
        // Every calendar insert and query the app makes now reaches this in-memory provider.
        Calendar calendar = Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        FragmentActivity host = hostActivity();
        ChannelFragment.launch(host);
        Activity channel = startNextActivity(host, CommonActivity.class);
        clickText(channel, "更多");
        Activity list = startNextActivity(channel, LiveListActivity.class);
        clickText(list, new SimpleDateFormat("MM月dd号 HH:mm").format(1924992000 * 1000L));
        ActivityController<LiveActivity> controller = startNextActivityController(list, LiveActivity.class);
        TextView reminder = controller.get().findViewById(R.id.btnReminder);
        waitUntil("the waiting room", () -> showsText(controller.get(), "移植前的准备") && reminder.isShown());
        // Half a second of main-looper time gives a reload dialog the chance to appear; for a live
        // that has not begun, none may.
        runMainLooperFor(500);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("reloadDialog"));
        ((EditText) controller.get().findViewById(R.id.etInput)).setText("什么时候开始");
        controller.get().findViewById(R.id.btnSubmit).performClick();
        // The toast is posted through the main looper, so it is run briefly before being read.
        runMainLooperFor(100);
        assertEquals("开播后即可发言", toast());

        // With access refused, the tap leads through the request dialog and then the settings
        // dialog, which opens the app's details settings.
        reminder.performClick();
        clickDialogText("去申请");
        clickDialogText("去设置");
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(controller.get()).getNextStartedActivity().getAction());
        assertTrue(calendar.rows.isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        reminder.performClick();
        assertEquals("已订阅", reminder.getText().toString());
        // The provider started empty, so each table's first row is the one this tap wrote, with
        // _ID 1.
        ContentValues event = calendar.rows.get("events").get(0);
        assertTrue(event.getAsString(CalendarContract.Events.TITLE).endsWith("移植前的准备"));
        // DTSTART is in milliseconds: the same seconds value times 1000.
        assertEquals(1924992000000L, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        ContentValues alarm = calendar.rows.get("reminders").get(0);
        // The reminder points to its event by the _ID the provider assigned on insert.
        assertEquals(event.getAsLong(BaseColumns._ID), alarm.getAsLong(CalendarContract.Reminders.EVENT_ID));
        assertEquals(10, (int) alarm.getAsInteger(CalendarContract.Reminders.MINUTES));
        // Pausing and resuming makes the room check the calendar again; the label stays because
        // the query finds the event.
        controller.pause().resume();
        assertEquals("已订阅", reminder.getText().toString());
        controller.pause().stop().destroy();
    }

    /** The device's calendar: rows kept per table (calendars, events, reminders). */
    public static class Calendar extends ContentProvider {
        final Map<String, List<ContentValues>> rows = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Rows are numbered from 1 within each table, so the stored _ID and the id appended to
            // the returned URI agree: the third event gets _ID 3 and ".../events/3". The query is
            // cleared so that parameters on the insert URI do not carry into the returned one.
            List<ContentValues> table = rows.computeIfAbsent(uri.getPathSegments().get(0), name -> new ArrayList<>());
            ContentValues row = new ContentValues(values);
            row.put(BaseColumns._ID, table.size() + 1);
            table.add(row);
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), table.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection and order are ignored, so every row comes back. Columns are
            // _ID first, then each column any row holds, in first-seen order; a column that a row
            // lacks reads as null. An unknown table yields a cursor with only _ID and no rows.
            List<ContentValues> table = rows.getOrDefault(uri.getPathSegments().get(0), new ArrayList<>());
            Set<String> columns = new LinkedHashSet<>(Collections.singleton(BaseColumns._ID));
            table.forEach(row -> columns.addAll(row.keySet()));
            MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
            table.forEach(row -> cursor.addRow(columns.stream().map(row::get).toArray()));
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
