/*
 * Home screen with three parts: an auto-cycling image slider, a two-column grid of ten menu tiles
 * that each pair a title with a web page link, and a top-right popup with share and about-doctor
 * entries. onCreate looks up views, attaches listeners, sets the top-bar text, and then builds the
 * grid adapter. The popup is built once in initUIComponents and reused on every tap. The slider's
 * timer stops in onStop and starts again in onRestart. Leaving through back takes two presses.
 */
package com.app.thepainclinic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.app.thepainclinic.Model.MenuModel;
import com.app.thepainclinic.adapter.MenuAdapter;
import com.app.thepainclinic.globalclass.ParentActivity;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.HashMap;

public class DashboardActivity extends ParentActivity implements
        BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    String TAG = "DashboardActivity";

    ImageView imgTopBack, imgTopRight;
    TextView txtTopTitle;

    /**
     * This field is shared by setImageSlider, which fills it, and by onStop and onRestart, which
     * pause and resume its timer.
     */
    private SliderLayout mDemoSlider;

    Menu menu;

    /**
     * Created and inflated once. showPopup only attaches a listener and shows it, so the menu
     * items are not inflated again on each tap.
     */
    PopupMenu popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        initObjects();
        initUIComponents();
        registerForListener();
        setUIData();
        setAdapter();
    }

    @Override
    public void initObjects() {
        super.initObjects();
    }

    @Override
    public void initUIComponents() {
        super.initUIComponents();
        setImageSlider();

        imgTopBack = findViewById(R.id.imgTopBack);
        imgTopRight = findViewById(R.id.imgTopRight);
        txtTopTitle = findViewById(R.id.txtTopTitle);

        // The popup is anchored to imgTopRight, so that view must be looked up first, as on the
        // line above.
        popup = new PopupMenu(this, imgTopRight);
        popup.getMenuInflater().inflate(R.menu.popup_about_us, popup.getMenu());
    }

    private void setImageSlider() {
        mDemoSlider = findViewById(R.id.slider);

        // HashMap keeps no insertion order, so the four slides may appear in a different order
        // than they are put in.
        HashMap<String, Integer> file_maps = new HashMap<String, Integer>();
        file_maps.put("All Types of PAIN", R.drawable.pain_1);
        // The trailing newline is part of the key, so it appears in this slide's caption and in
        // its "extra" value.
        file_maps.put("De-addiction\n", R.drawable.de_addiction_2);
        file_maps.put("For Arthritic Pain", R.drawable.arthritic_pain_3);
        file_maps.put("Detoxification", R.drawable.free_your_self_4);

        for (String name : file_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // Each slide keeps its caption under the key "extra" in its own bundle, so a listener
            // handed the slider view can tell the slides apart.
            textSliderView.getBundle()
                    .putString("extra", name);

            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        // Slides advance on their own every 4000 ms, that is, every four seconds.
        mDemoSlider.setDuration(4000);
        // Page changes are reported to this activity, and onPageSelected logs the new index.
        mDemoSlider.addOnPageChangeListener(this);
    }

    @Override
    public void registerForListener() {
        super.registerForListener();
        imgTopRight.setOnClickListener(this);
    }

    @Override
    public void setUIData() {
        super.setUIData();
        // The dashboard shows no back arrow. Leaving it goes through onBackPressed instead.
        imgTopBack.setVisibility(View.GONE);
        txtTopTitle.setText(getResources().getString(R.string.app_name));
        imgTopRight.setVisibility(View.VISIBLE);
        imgTopRight.setImageDrawable(getResources().getDrawable(R.drawable.top_more_ico));
    }

    @Override
    public void setAdapter() {
        RecyclerView recyclerView = findViewById(R.id.card_recycler_view);

        // This tells RecyclerView that item changes never alter its own size, so it can skip a
        // full relayout when the items change.
        recyclerView.setHasFixedSize(true);

        //use a grid layout manager with two columns
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        // With two columns, the ten items from getData fill five rows.
        recyclerView.setLayoutManager(layoutManager);

        //specify an adapter
        MenuAdapter adapter = new MenuAdapter(getApplicationContext(), getData(), this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the ten tiles in display order. Each title and link equals a title and URL constant
     * in WebViewActivity, so getTitle there gives the same title for a page reached by a link.
     */
    private ArrayList<MenuModel> getData() {
        ArrayList<MenuModel> menuModelArrayList = new ArrayList<>();
        // Each entry gets a new MenuModel, so the list holds ten distinct objects rather than ten
        // references to one.
        MenuModel menuModel = new MenuModel();
        menuModel.setMenuItem("Home");
        menuModel.setLink("http://www.health-center.example/");
        menuModelArrayList.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setMenuItem("About Pain");
        menuModel.setLink("http://www.health-center.example/about-pain.html");
        menuModelArrayList.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setMenuItem("Service");
        menuModel.setLink("http://www.health-center.example/services.html");
        menuModelArrayList.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setMenuItem("Defootoxifiers");
        menuModel.setLink("http://www.health-center.example/defootoxifiers.html");
        menuModelArrayList.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setMenuItem("De-addiction");
        menuModel.setLink("http://www.health-center.example/de-addiction.html");
        menuModelArrayList.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setMenuItem("Photos");
        menuModel.setLink("http://www.health-center.example/photos.html");
        menuModelArrayList.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setMenuItem("Pt's Feedback");
        menuModel.setLink("http://www.health-center.example/testimonials.html");
        menuModelArrayList.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setMenuItem("FAQs");
        menuModel.setLink("http://www.health-center.example/faqs.html");
        menuModelArrayList.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setMenuItem("Inquiry");
        menuModel.setLink("http://www.health-center.example/inquiry.html");
        menuModelArrayList.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setMenuItem("Contact Us");
        menuModel.setLink("http://www.health-center.example/contact-us.html");
        menuModelArrayList.add(menuModel);

        return menuModelArrayList;
    }

    @Override
    protected void onStop() {
        // Stops the slider's timer while the screen is hidden so it does not keep paging in the
        // background; onRestart starts it again.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after an earlier onStop, so this always resumes a cycle that onStop
        // paused.
        mDemoSlider.startAutoCycle();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Logs the index of each newly shown slide, from 0 to 3.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Only the top-right icon is handled here. Taps on any other view do nothing.
        switch (v.getId()) {
            case R.id.imgTopRight:
                showPopup();

                break;
        }
    }

    private void showPopup() {
        // A new listener is set on every show and replaces the previous one, so only one is ever
        // active.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_share:
                        shareApp();
                        break;

                    case R.id.menu_about_doctor:
                        // Opens the doctor screen on top of this one. Its back arrow returns here.
                        Intent aboutDoctorIntent = new Intent(DashboardActivity.this, AboutDoctorActivity.class);
                        startActivity(aboutDoctorIntent);
                        break;
                }

                // Returning true marks every item click as handled, including ids that match no
                // case.
                return true;
            }
        });
        popup.show();
    }

    private void shareApp() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The store link is built from this build's package name, so it points to whatever package
        // the app is installed under.
        String shareBody = "Have a look this amazing app .Download it on play store https://play.google.com/store/apps/details?id=" + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        try {
            // The chooser always shows a picker, even when only one app can take plain text.
            startActivity(Intent.createChooser(sendIntent, "Share using"));
        } catch (ActivityNotFoundException anfe) {
            showAlert(this, "No Email client installed on device");
        }
    }

    /**
     * Time of the last unconfirmed back press, in milliseconds. It starts at 0, so the first press
     * always shows the toast, because 0 + 2000 is far below the current time.
     */
    private long back_pressed;

    // exit only on a second back press within two seconds
    @Override
    public void onBackPressed() {

        // Example: a press at time 10,000 stores 10,000. A second press at 11,500 exits, since
        // 12,000 > 11,500. A press at 12,500 would show the toast again and store 12,500.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.exit_message), Toast.LENGTH_SHORT).show();
            back_pressed = System.currentTimeMillis();
        }
    }
}
