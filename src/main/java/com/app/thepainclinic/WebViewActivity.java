/*
 * Shows the web page named by the launching intent's "title" and "url" extras and keeps the
 * top-bar title in step as the user follows links. MyBrowser loads each tapped link in the same
 * view, stores it in strUrl, and turns it into a title with getTitle. Any address outside the ten
 * URL constants gets the title "Home". setWebView must run before setUIData, which loads strUrl.
 * With no connection, nothing loads and a message is shown.
 */
package com.app.thepainclinic;

import android.content.Intent;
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

public class WebViewActivity extends ParentActivity {

    String TAG = "WebViewActivity";

    private WebView webView;
    /**
     * These defaults are replaced by getIntentData whenever getIntent returns an intent. A missing
     * extra then becomes null, because getStringExtra returns null for absent keys.
     */
    String strTitle = "Home", strUrl = "http://www.health-center.example/";
    ImageView imgTopBack;
    TextView txtTopTitle;

    ProgressBar progressBar;

    /**
     * getTitle matches these strings exactly. For example, the same page with a different trailing
     * slash or with https would get the title "Home".
     */
    public static final String HOME_URL = "http://www.health-center.example/";
    public static final String ABOUT_PAIN_URL = "http://www.health-center.example/about-pain.html";
    public static final String SERVICE_URL = "http://www.health-center.example/services.html";
    public static final String DEFOOTOXFIERS_URL = "http://www.health-center.example/defootoxifiers.html";
    public static final String DE_ADDICTION_URL = "http://www.health-center.example/de-addiction.html";
    public static final String PHOTOS_URL = "http://www.health-center.example/photos.html";
    public static final String PT_S_FEEDBACK_URL = "http://www.health-center.example/testimonials.html";
    public static final String FAQS_URL = "http://www.health-center.example/faqs.html";
    public static final String INQUIRY_URL = "http://www.health-center.example/inquiry.html";
    public static final String CONTACT_US_URL = "http://www.health-center.example/contact-us.html";

    /**
     * Each title pairs with the URL constant of the same prefix inside getTitle.
     */
    public static final String HOME_TITLE = "Home";
    public static final String ABOUT_PAIN_TITLE = "About Pain";
    public static final String SERVICE_TITLE = "Service";
    public static final String DEFOOTOXFIERS_TITLE = "Defootoxifiers";
    public static final String DE_ADDICTION_TITLE = "De-addiction";
    public static final String PHOTOS_TITLE = "Photos";
    public static final String PT_S_FEEDBACK_TITLE = "Pt's Feedback";
    public static final String FAQS_TITLE = "FAQs";
    public static final String INQUIRY_TITLE = "Inquiry";
    public static final String CONTACT_US_TITLE = "Contact Us";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        initObjects();
        initUIComponents();
        registerForListener();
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

        private ProgressBar progressBar;

        public MyBrowser(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            strUrl=url;
            strTitle=getTitle(strUrl);
            txtTopTitle.setText(strTitle);
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the spinner that was shown when the link was tapped.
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
        getIntentData();
        txtTopTitle.setText(strTitle);
        txtTopTitle.setPadding(0, 0, 0, 0);

        // Unlike MyArticle, there is no exception for asset pages here. Without a connection, no
        // URL is loaded at all.
        if (isInternetAvailable(this)) {
            webView.loadUrl(strUrl);
        } else {
            showInternetConnectionLossMsg(this);
        }


    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // Both fields are overwritten together, so a title and URL from the intent are never mixed
        // with the defaults.
        if (intent != null) {
            strTitle = intent.getStringExtra("title");
            strUrl = intent.getStringExtra("url");
        }
    }

    /**
     * A switch on a String compares with equals, so only exact matches pick a title. A null url
     * would throw NullPointerException at the switch.
     */
    private String getTitle(String strUrl) {
        // This fallback is returned for any url that matches no case.
        String strTitle="Home";
        switch (strUrl){
            case HOME_URL:
                strTitle=HOME_TITLE;
                break;

            case ABOUT_PAIN_URL:
                strTitle=ABOUT_PAIN_TITLE;
                break;

            case SERVICE_URL:
                strTitle=SERVICE_TITLE;
                break;

            case DEFOOTOXFIERS_URL:
                strTitle=DEFOOTOXFIERS_TITLE;
                break;

            case DE_ADDICTION_URL:
                strTitle=DE_ADDICTION_TITLE;
                break;
            case PHOTOS_URL:
                strTitle=PHOTOS_TITLE;
                break;
            case PT_S_FEEDBACK_URL:
                strTitle=PT_S_FEEDBACK_TITLE;
                break;

            case FAQS_URL:
                strTitle=FAQS_TITLE;
                break;
            case INQUIRY_URL:
                strTitle=INQUIRY_TITLE;
                break;
            case CONTACT_US_URL:
                strTitle=CONTACT_US_TITLE;
                break;
        }
        return strTitle;
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow has a listener, so this is the only id handled.
        switch (v.getId()) {
            case R.id.imgTopBack:
                onPreviousView();

                break;
        }
    }
}
