/*
 * Opens a server page in CommonActivity and drives its WebView client and JavaScript bridge by
 * hand through Robolectric's shadow. A bzinner link is intercepted and opens a drug's detail
 * screen. The bridge registered as Crazy hands the page the signed-in token. After another site
 * starts loading in the same view, the token it gives is empty.
 */
package com.evnotra.ivfassist.content;

import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.ui.drugmanual.DrugManualDetailActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.widget.webview.JavascriptInterFace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    @Test
    public void aPageOpensAndItsBzinnerLinkOpensTheNamedScreen() {
        // The content user is signed in before the link opens, so the bridge has a token to give.
        Activity host = hostActivity();
        ContentTests.signIn();
        String page = ApiConfig.getServerUrl() + "ivf/drug/guide/";
        CommonActivity.openLink(host, page);
        Activity web = startNextActivity(host);
        assertTrue(web instanceof CommonActivity);
        WebView view = findViewOfType(web.getWindow().getDecorView(), WebView.class);
        // Loading is asynchronous; the shadow records the last URL the view was asked to load.
        waitUntil("the page to load", () -> page.equals(shadowOf(view).getLastLoadedUrl()));

        // The page's link to a drug: the web view asks its client before leaving the page.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "bzinner://{\"type\":\"medicineManual\",\"itemId\":31}"));
        // The client returned true above, meaning the app handled the bzinner link itself; the
        // activity it started is the drug's detail screen.
        Activity detail = startNextActivity(web);
        assertTrue(detail instanceof DrugManualDetailActivity);
        waitUntil("the drug's page", () -> ContentTests.shows(detail, "月经第3天起每日一次，每次2.5mg。"));

        // The page's script gets the user's token from the bridge; a site that a link leads to, shown
        // in the same view, gets none.
        JavascriptInterFace bridge = (JavascriptInterFace) shadowOf(view).getJavascriptInterface("Crazy");
        // The token is the one ContentTests.signIn stored.
        assertEquals("content-" + ContentTests.ME, bridge.getBZToken());
        String site = "https://www.other.example/";
        // False means the client lets the web view load this other site itself.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, site));
        // The web view would call onPageStarted on navigation; calling it by hand with the other
        // site switches the bridge to an empty token.
        shadowOf(view).getWebViewClient().onPageStarted(view, site, null);
        assertEquals("", bridge.getBZToken());
    }
}
