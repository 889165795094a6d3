/*
 * Shows one page in a WebView under a top bar with a title and a back arrow. By default the page
 * is a PDF bundled in the app's assets. setWebView must run before setUIData, because setUIData
 * loads the URL into the view that setWebView looks up. MyBrowser keeps followed links inside the
 * same view and shows a progress spinner from each link tap until that page finishes.
 */
package com.app.thepainclinic;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.thepainclinic.globalclass.ParentActivity;

public class MyArticle extends ParentActivity {
    String TAG = "MyArticle";

    private WebView webView;
    /**
     * These are the values that setUIData shows and loads. The default URL points into the app's
     * bundled assets.
     */
    String strTitle = "Home", strUrl = "file:///android_asset/Herbal-churna.pdf";
    ImageView imgTopBack;
    TextView txtTopTitle;

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_article);

        initObjects();
        initUIComponents();
        registerForListener();
        // This must come before setUIData, which calls webView.loadUrl. The webView field is null
        // until setWebView runs.
        setWebView();
        setUIData();
    }

    @Override
    public void initObjects() {
        super.initObjects();
    }

    @Override
    public void initUIComponents() {
        super.initUIComponents();
        imgTopBack = findViewById(R.id.imgTopBack);
        txtTopTitle = findViewById(R.id.txtTopTitle);
    }

    public class MyBrowser extends WebViewClient {

        /**
         * The same ProgressBar view that the activity holds in its own field.
         */
        private ProgressBar progressBar;

        public MyBrowser(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }


        /**
         * Because this loads the url itself and returns true, every followed link opens in this
         * view rather than in another app. The spinner shown here is hidden again in
         * onPageFinished.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);

            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void setWebView() {
        progressBar = findViewById(R.id.progressBar1);
        webView = findViewById(R.id.webView);

        webView.setWebViewClient(new MyBrowser(progressBar));
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(true);
        // The page starts at 90 percent scale. Built-in zoom controls let the user change it.
        webView.setInitialScale(90);
    }

    private int getScreenWidth() {
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        return display.getWidth();
    }

    @Override
    public void registerForListener() {
        super.registerForListener();
        imgTopBack.setOnClickListener(this);
    }

    @Override
    public void setUIData() {
        super.setUIData();
        // Called before the title is set, so any value it assigns to strTitle or strUrl takes
        // effect here.
        getIntentData();
        txtTopTitle.setText(strTitle);
        txtTopTitle.setPadding(0, 0, 0, 0);

        // A page bundled in the assets needs no connection. Without one, any other page is not
        // loaded and only the message is shown.
        if (isInternetAvailable(this) || strUrl.startsWith("file:///android_asset/")) {
            webView.loadUrl(strUrl);
        } else {
            showInternetConnectionLossMsg(this);
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgTopBack:

                onPreviousView();

                break;
        }
    }
}
