/*
 * Tests WebViewActivity as the dashboard opens it. openTile launches the app through Start.launch,
 * clicks a tile's title and builds the page viewer from the started intent. The tests check the
 * header title, the loaded URL and the back arrow. With no active network, the title must still
 * show but nothing loads and the offline alert appears. Links followed inside the page go through
 * the activity's WebViewClient, which shows the progress bar until the page finishes and renames
 * the header after the matching tile.
 */
package com.app.thepainclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Must match the text ParentActivity.showInternetConnectionLossMsg shows; change both
     * together.
     */
    static final String OFFLINE_MESSAGE = "No internet connection. Please check your connection and try again.";

    Application application = RuntimeEnvironment.getApplication();

    /** Opens the page viewer as the dashboard's tile at this position does. */
    WebViewActivity openTile(int position) throws Exception {
        // Each call launches the app afresh. Positions follow the dashboard's tile order: for
        // example, 7 is the FAQs tile and 1 is About Pain.
        RecyclerView grid = (RecyclerView) Start.launch().findViewById(R.id.card_recycler_view);
        grid.getChildAt(position).findViewById(R.id.txtMenuItem).performClick();
        Intent intent = shadowOf(application).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    static void goOffline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ParentActivity.isInternetAvailable returns false.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
    }

    static String title(android.app.Activity activity) {
        // Reads the shared header's title; the other screen tests use it as well.
        return ((TextView) activity.findViewById(R.id.txtTopTitle)).getText().toString();
    }

    @Test
    public void tileOpensItsPageUnderItsTitleAndTheBackArrowReturns() throws Exception {
        WebViewActivity page = openTile(7);
        assertEquals(WebViewActivity.FAQS_TITLE, title(page));
        WebView webView = (WebView) page.findViewById(R.id.webView);
        assertEquals(WebViewActivity.FAQS_URL, shadowOf(webView).getLastLoadedUrl());

        page.findViewById(R.id.imgTopBack).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void offlineShowsTheMessageAndTheTitleButLoadsNothing() throws Exception {
        goOffline();
        WebViewActivity page = openTile(1);
        assertEquals(WebViewActivity.ABOUT_PAIN_TITLE, title(page));
        assertNull(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(OFFLINE_MESSAGE, shadowOf(alert).getMessage().toString());
    }

    @Test
    public void followedLinksLoadWithTheProgressBarAndRetitleTheHeader() throws Exception {
        WebViewActivity page = openTile(0);
        WebView webView = (WebView) page.findViewById(R.id.webView);
        View progressBar = page.findViewById(R.id.progressBar1);
        WebViewClient browser = shadowOf(webView).getWebViewClient();
        // Every tile URL passed to shouldOverrideUrlLoading must be taken over by the client
        // (true) and loaded into the same web view. It must show the progress bar and set the
        // title from the matching TITLES entry, and onPageFinished must hide the bar again.
        for (int i = 0; i < 10; i++) {
            String url = DashboardActivityTest.URLS[i];
            assertTrue(browser.shouldOverrideUrlLoading(webView, url));
            assertEquals(View.VISIBLE, progressBar.getVisibility());
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());
            assertEquals(DashboardActivityTest.TITLES[i], title(page));
            browser.onPageFinished(webView, url);
            assertEquals(View.GONE, progressBar.getVisibility());
        }
        // Loading PHOTOS first sets a title other than Home. Home afterwards shows that a URL
        // matching no tile exactly, whether by an added query or by https in place of http, falls
        // back to HOME_TITLE.
        browser.shouldOverrideUrlLoading(webView, WebViewActivity.PHOTOS_URL);
        browser.shouldOverrideUrlLoading(webView, WebViewActivity.FAQS_URL + "?q=1");
        assertEquals(WebViewActivity.HOME_TITLE, title(page));
        browser.shouldOverrideUrlLoading(webView, WebViewActivity.PHOTOS_URL);
        browser.shouldOverrideUrlLoading(webView, WebViewActivity.FAQS_URL.replace("http:", "https:"));
        assertEquals(WebViewActivity.HOME_TITLE, title(page));
    }
}
