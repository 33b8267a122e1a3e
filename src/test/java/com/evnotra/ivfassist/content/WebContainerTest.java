package com.evnotra.ivfassist.content;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.ui.drugmanual.DrugManualDetailActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    @Test
    public void aPageOpensAndItsBzinnerLinkOpensTheNamedScreen() {
        ContentTests.server();
        Activity host = ContentTests.host();
        String page = ApiConfig.getServerUrl() + "ivf/drug/guide/";
        CommonActivity.openLink(host, page);
        Activity web = ContentTests.start(host);
        assertTrue(web instanceof CommonActivity);
        WebView view = ContentTests.find(web.getWindow().getDecorView(), WebView.class);
        ContentTests.waitFor("the page to load", () -> page.equals(shadowOf(view).getLastLoadedUrl()));

        // The page's link to a drug: the web view asks its client before leaving the page.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "bzinner://{\"type\":\"medicineManual\",\"itemId\":31}"));
        Activity detail = ContentTests.start(web);
        assertTrue(detail instanceof DrugManualDetailActivity);
        ContentTests.waitFor("the drug's page", () -> ContentTests.shows(detail, "月经第3天起每日一次，每次2.5mg。"));
    }
}
