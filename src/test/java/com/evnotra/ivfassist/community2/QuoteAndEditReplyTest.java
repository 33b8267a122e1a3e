/*
 * On a post's page under Robolectric, quotes another user's reply and then edits my own through
 * the page's bottom bar. Both actions reuse the bar's one text field: a reply's quote or edit
 * button primes the bar, the field is filled, and btnSend sends. Each result is checked against
 * the replacement server's replies table, and the quote also on screen; the quote must be fully
 * handled, with the field cleared, before the edit starts.
 */
package com.evnotra.ivfassist.community2;

import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.showsText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailBottomBar;
import com.evnotra.ivfassist.ui.bbs.detail.ReplyItemView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import replacement.ReplacementServer;

/**
 * The h2000dp qualifier gives a 2000dp-tall screen, so more of the page is laid out at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class QuoteAndEditReplyTest {
    private static final int QUOTE = 2131298499;

    /** On a post's page: quote another's reply, then edit my own reply. */
    @Test
    public void quotesAReplyAndEditsMyReply() throws Exception {
        ReplacementServer server = Screens2.signIn();
        Activity page = Screens2.openPost(6203);
        View root = page.getWindow().getDecorView();
        waitUntil("replies", () -> showsText(page, "我觉得正常作息就好。"));
        PostDetailBottomBar bar = findViewOfType(root, PostDetailBottomBar.class);
        // The field is found by a raw id inside the bottom bar.
        EditText field = (EditText) bar.findViewById(2131296774);

        Screens2.holding(root, ReplyItemView.class, "我移植后躺了三天。").findViewById(QUOTE).performClick();
        field.setText("我也躺了两天，后来正常上班了");
        // The count before sending gives the new row's index: with 5 rows before, the quote is row
        // 5 and the table must reach 6.
        int before = server.table("replies").size();
        bar.findViewById(R.id.btnSend).performClick();
        waitUntil("quote stored", () -> server.table("replies").size() == before + 1);
        JsonObject quote = server.table("replies").get(before).getAsJsonObject();
        assertEquals(62031, quote.get("parent_pid").getAsInt());
        assertEquals("我也躺了两天，后来正常上班了", quote.get("message").getAsString());
        // The server stores the quote before the bar handles its answer (which resets the bar): wait for that too.
        waitUntil("quote sent", () -> field.length() == 0);
        // The page then shows the quoted words above my reply, and my reply under the quoted floor.
        waitUntil("quote shown", () -> Screens2.holding(root, TextView.class, "@向日葵") != null
                && Screens2.holding(root, TextView.class, "@向日葵").getText().toString().contains("我移植后躺了三天。")
                && showsText(page, "小满:  我也躺了两天，后来正常上班了"));

        Screens2.holding(root, ReplyItemView.class, "我觉得正常作息就好。").findViewById(R.id.tv_edit).performClick();
        // The edit button loads my reply's current words into the same field.
        assertEquals("我觉得正常作息就好。", field.getText().toString());
        field.setText("我觉得正常作息就好，别太紧张。");
        bar.findViewById(R.id.btnSend).performClick();
        JsonObject mine = null;
        // Scans every reply for pid 62032 with no break, so the last such row wins.
        for (com.google.gson.JsonElement r : server.table("replies")) {
            mine = r.getAsJsonObject().get("pid").getAsInt() == 62032 ? r.getAsJsonObject() : mine;
        }
        // A lambda can only capture an effectively final variable, and mine is reassigned in the
        // loop, so it is copied first; the wait then reads that row's message on each check.
        JsonObject edited = mine;
        waitUntil("edit stored", () -> "我觉得正常作息就好，别太紧张。".equals(edited.get("message").getAsString()));
    }
}
