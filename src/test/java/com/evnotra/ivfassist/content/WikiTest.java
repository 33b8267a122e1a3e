/*
 * Opens the wiki from the home screen's 百科 tool and waits for its five-item grid. It taps the
 * first article cell, waits for the article text on the detail screen, then uses the share menu's
 * 复制链接. The copied clipboard text must be the article's link, ApiConfig.BASE_URL followed by the
 * article id. The menu is found as a DialogFragment in the article's fragment manager, and its
 * views are searched in the dialog's own window.
 */
package com.evnotra.ivfassist.content;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.openHomeTool;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.ui.ivfwiki.IVFWikiItemDetailActivity;
import com.evnotra.ivfassist.ui.ivfwiki.IVFWikiMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WikiTest {

    @Test
    public void wikiListOpensAnArticleWhoseLinkCanBeCopied() {
        IVFWikiMainActivity list = openHomeTool(ContentTests.start(), "百科");
        RecyclerView grid = findViewOfType(list.getWindow().getDecorView(), RecyclerView.class);
        // Five adapter items, title rows and article cells together, mean the server's list has
        // arrived.
        waitUntil("the wiki list", () -> grid.getAdapter().getItemCount() == 5);
        assertTrue(ContentTests.shows(list, "试管流程"));

        // Position 1 is the first cell of 试管流程 (position 0 its title row): 促排卵.
        View cell = grid.getLayoutManager().findViewByPosition(1);
        cell.performClick();
        Activity article = startNextActivity(list);
        assertTrue(article instanceof IVFWikiItemDetailActivity);
        waitUntil("the article", () -> ContentTests.shows(article, "促排卵是用药物让多个卵泡同时发育成熟。"));

        article.findViewById(R.id.menu_share).performClick();
        // The share menu is a DialogFragment added to the article's fragment manager, and it is
        // taken as the first fragment there.
        waitUntil("the share menu", () -> !((FragmentActivity) article).getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment menu = (DialogFragment) ((FragmentActivity) article).getSupportFragmentManager().getFragments().get(0);
        // A dialog's views live in its own window, not under the activity's decor view, so the
        // search starts there.
        clickText(menu.getDialog().getWindow().getDecorView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected link is BASE_URL with the tapped article's id, 11, appended.
        assertEquals(ApiConfig.BASE_URL + 11, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
