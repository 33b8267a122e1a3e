/*
 * Tests the wish pool opened from the home screen's 许愿 tool against the test server's tables. The
 * first test lights the free lamp. It then offers one paid 香烛 and picks a payment option; the
 * order ends closed and no wish is saved. The second test makes a wish with the free 鲜花 and sees
 * it on the altar. It fulfils the wish from 我的许愿, finds the reply in 报喜 next to its wish, and
 * checks the list again after the activity is recreated. The wish dialog is found by tag in the
 * activity's fragment manager, and the pay sheet among the wish dialog's child fragments.
 */
package com.evnotra.ivfassist.content;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.contentView;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.openHomeTool;
import static com.evnotra.ivfassist.ScreenSteps.openHomeToolController;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.module.songzilingmiao.presentation.ChildTemplePayDialogFragment;
import com.evnotra.ivfassist.module.songzilingmiao.presentation.ChildTempleWishDialogFragment;
import com.evnotra.ivfassist.module.songzilingmiao.presentation.SongZiLingMiaoIndexActivity2;
import com.evnotra.ivfassist.module.songzilingmiao.presentation.views.GongpinSelectView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.binding.MainScreenBinding;
import app.binding.RadioOptionsBinding;
import app.binding.RoundImageTextBinding;
import app.binding.SearchListBinding;
import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class WishPoolTest {

    @Test
    public void freeLampIsLitAndAPaidOfferingStaysUnpaid() {
        ReplacementServer server = TestServer.get();
        ContentTests.signIn();
        SongZiLingMiaoIndexActivity2 pool = openHomeTool(ContentTests.start(), "许愿");
        MainScreenBinding screen = MainScreenBinding.bind(contentView(pool));
        // The index request shows the pool has loaded before the lamp is tapped.
        waitUntil("the pool", () -> server.requests().contains("GET tools/blessv2_index.json"));

        // icon17 lights the lamp; the server then records a lamp on the user.
        screen.icon17.performClick();
        waitUntil("the lamp", () -> TestServer.user(ContentTests.ME).has("lamp"));
        long due = TestServer.user(ContentTests.ME).getAsJsonObject("lamp").get("lighting_due_time").getAsLong();
        // lighting_due_time is compared in seconds, hence currentTimeMillis divided by 1000; a due
        // time after now shows the lamp is lit.
        assertTrue(due > System.currentTimeMillis() / 1000);

        screen.actionButton.performClick();
        FragmentManager fm = pool.getSupportFragmentManager();
        waitUntil("the wish dialog", () -> fm.findFragmentByTag("ChildTempleWishDialogFragment") != null);
        DialogFragment wish = (DialogFragment) fm.findFragmentByTag("ChildTempleWishDialogFragment");
        assertTrue(wish instanceof ChildTempleWishDialogFragment);
        SearchListBinding form = SearchListBinding.bind(wish.getView());
        // The goods list gets its three rows only after layout, so each round lays the dialog out.
        waitUntil("the goods", () -> {
            ContentTests.layout(form.getRoot());
            return form.resultList.getChildCount() == 3;
        });
        // One 香烛 (6 yuan, none free) with the wish.
        GongpinSelectView candles = (GongpinSelectView) form.resultList.getLayoutManager().findViewByPosition(1);
        RoundImageTextBinding.bind(candles).secondImage.performClick();
        form.inputText.setText("早日好孕");
        // The caption total reaches 6.00 once the single candle is counted; the order is submitted
        // only after that.
        waitUntil("the total", () -> form.captionText.getText().toString().contains("6.00"));
        form.iconImage.performClick();

        // The pay sheet is a child fragment of the wish dialog, found only once it has a view.
        waitUntil("the pay sheet", () -> pay(wish) != null);
        RadioOptionsBinding sheet = RadioOptionsBinding.bind(pay(wish).getView());
        sheet.optionFirst.setChecked(true);
        sheet.actionButton.performClick();

        // The billing stand-in leaves the order unpaid; the app closes it and no wish is made.
        waitUntil("the order closed", () -> order(server) != null && order(server).get("status").getAsString().equals("closed"));
        assertEquals("crazy_lingmiao_bless", order(server).get("project_code").getAsString());
        // The amount is in hundredths of a yuan: 6.00 × 100 = 600.
        assertEquals(600, order(server).get("amount").getAsInt());
        // No row in blesses carries the wish text, so a closed order leaves no wish behind.
        assertFalse(server.table("blesses").toString().contains("早日好孕"));
    }

    /**
     * A wish with the free 鲜花: the altar shows the flowers (and no goods not offered); in 我的许愿
     * the wish's 还愿 sends a reply, after which the wish shows 已还愿, the reply is no second wish
     * there, and 报喜 lists the reply under the wish it fulfils.
     */
    @Test
    public void aWishOffersOnTheAltarAndIsFulfilled() {
        TestServer.get();
        ContentTests.signIn();
        // The controller is kept so the activity can be recreated at the end.
        ActivityController<SongZiLingMiaoIndexActivity2> opened = openHomeToolController(ContentTests.start(), "许愿", SongZiLingMiaoIndexActivity2.class);
        SongZiLingMiaoIndexActivity2 pool = opened.get();
        MainScreenBinding screen = MainScreenBinding.bind(contentView(pool));
        screen.actionButton.performClick();
        FragmentManager fm = pool.getSupportFragmentManager();
        waitUntil("the wish dialog", () -> fm.findFragmentByTag("ChildTempleWishDialogFragment") != null);
        SearchListBinding form = SearchListBinding.bind(((DialogFragment) fm.findFragmentByTag("ChildTempleWishDialogFragment")).getView());
        waitUntil("the goods", () -> {
            ContentTests.layout(form.getRoot());
            return form.resultList.getChildCount() == 3;
        });
        // Row 0 is 鲜花, which costs nothing, so the wish is saved without the pay sheet.
        RoundImageTextBinding.bind(form.resultList.getLayoutManager().findViewByPosition(0)).secondImage.performClick();  // 鲜花, free
        form.inputText.setText("愿得一子");
        form.iconImage.performClick();
        // ivGongpin1 turning visible means the flowers were placed on the altar.
        waitUntil("the flowers on the altar", () -> screen.ivGongpin1.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, screen.ivGongpin2.getVisibility());  // 香烛: not offered

        // Switching without smooth scrolling moves the pager at once, so the page can be looked up
        // right away.
        screen.pager.setCurrentItem(1, false);  // 我的许愿
        View mine = page(pool, 1);
        clickText(mine, "还愿");
        // The pager's page fragments carry the tags f0 and f1, and the reply dialog is a child of
        // page f1.
        Fragment wishes = fm.findFragmentByTag("f1");
        waitUntil("the reply dialog", () -> wishes.getChildFragmentManager().findFragmentByTag("ChildTempleWishDialogFragment") != null);
        DialogFragment reply = (DialogFragment) wishes.getChildFragmentManager().findFragmentByTag("ChildTempleWishDialogFragment");
        SearchListBinding replyForm = SearchListBinding.bind(reply.getView());
        replyForm.inputText.setText("好孕已至");
        replyForm.iconImage.performClick();

        waitUntil("the wish fulfilled", () -> {
            ContentTests.layout(mine);
            return findViewWithText(mine, "已还愿") != null;
        });
        // The reply's text must not appear as another entry in 我的许愿.
        assertNull(findViewWithText(mine, "好孕已至"));
        screen.pager.setCurrentItem(0, false);  // 报喜
        View news = page(pool, 0);
        // Both texts are required, so 报喜 shows the reply together with the wish it fulfils.
        waitUntil("the reply under its wish", () -> {
            ContentTests.layout(news);
            return findViewWithText(news, "好孕已至") != null && findViewWithText(news, "愿得一子") != null;
        });

        // Turned, the screen is built again: 我的许愿 still lists the user's own wish.
        opened.recreate();
        MainScreenBinding.bind(contentView(opened.get())).pager.setCurrentItem(1, false);
        View again = page(opened.get(), 1);
        waitUntil("my wish after the turn", () -> {
            ContentTests.layout(again);
            return findViewWithText(again, "已还愿") != null;
        });
    }

    /** The view of the pool's list page at position, laid out. */
    private static View page(SongZiLingMiaoIndexActivity2 pool, int position) {
        waitUntil("page " + position, () -> {
            ContentTests.layout(pool.getWindow().getDecorView());
            // Page fragments are found by the tag f plus the position; a fragment without a view
            // is not ready.
            Fragment f = pool.getSupportFragmentManager().findFragmentByTag("f" + position);
            return f != null && f.getView() != null;
        });
        return pool.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    private static Fragment pay(DialogFragment wish) {
        // Returns the first ChildTemplePayDialogFragment that has a view, or null, so the caller
        // can poll it.
        for (Fragment f : wish.getChildFragmentManager().getFragments()) {
            if (f instanceof ChildTemplePayDialogFragment && f.getView() != null) {
                return f;
            }
        }
        return null;
    }


    private static JsonObject order(ReplacementServer server) {
        for (JsonElement o : server.table("pay_orders")) {
            // 7001 is the content user's uid, ContentTests.ME; the first order of that user in
            // pay_orders is returned.
            if (o.getAsJsonObject().get("uid").getAsInt() == 7001) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }
}
