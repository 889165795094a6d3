/*
 * Tests MyArticle, which shows a PDF bundled in the app's assets in the shared web view layout,
 * under the title "Home". The first test also opens that asset to prove the file exists and checks
 * the back arrow. The second shows that the bundled file still loads, with no offline alert, when
 * there is no network.
 */
package com.app.thepainclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyArticleTest {

    @Test
    public void loadsTheBundledArticleUnderHomeAndTheBackArrowReturns() throws Exception {
        Activity article = Robolectric.buildActivity(MyArticle.class).setup().get();
        assertEquals("Home", WebViewActivityTest.title(article));
        String url = shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/Herbal-churna.pdf", url);
        article.getAssets().open(url.substring("file:///android_asset/".length())).close();

        article.findViewById(R.id.imgTopBack).performClick();
        assertTrue(article.isFinishing());
    }

    @Test
    public void offlineStillLoadsTheBundledArticle() {
        WebViewActivityTest.goOffline();
        Activity article = Robolectric.buildActivity(MyArticle.class).setup().get();
        assertEquals("file:///android_asset/Herbal-churna.pdf",
                shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());
        // The null shows that no alert dialog was raised at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
