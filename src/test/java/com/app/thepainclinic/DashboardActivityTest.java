/*
 * Tests the dashboard that Start.launch settles on after the splash. It covers the header, the
 * four captioned slides, the timed auto-cycle, the two-column grid of ten tiles that each start
 * WebViewActivity with a title and URL, the popup's share and About Doctor items, and the double
 * back press that exits. Pictures are told apart by their top-left pixel colour, so native
 * graphics are needed. Tests that depend on timers let real time pass with Thread.sleep and then
 * idle the main looper.
 */
package com.app.thepainclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardActivityTest {

    /**
     * TITLES, URLS and ICONS are parallel arrays in grid order: index i of each describes the same
     * tile. WebViewActivityTest reuses them, so all three must keep the dashboard's length and
     * order.
     */
    static final String[] TITLES = {WebViewActivity.HOME_TITLE, WebViewActivity.ABOUT_PAIN_TITLE,
            WebViewActivity.SERVICE_TITLE, WebViewActivity.DEFOOTOXFIERS_TITLE, WebViewActivity.DE_ADDICTION_TITLE,
            WebViewActivity.PHOTOS_TITLE, WebViewActivity.PT_S_FEEDBACK_TITLE, WebViewActivity.FAQS_TITLE,
            WebViewActivity.INQUIRY_TITLE, WebViewActivity.CONTACT_US_TITLE};
    static final String[] URLS = {WebViewActivity.HOME_URL, WebViewActivity.ABOUT_PAIN_URL,
            WebViewActivity.SERVICE_URL, WebViewActivity.DEFOOTOXFIERS_URL, WebViewActivity.DE_ADDICTION_URL,
            WebViewActivity.PHOTOS_URL, WebViewActivity.PT_S_FEEDBACK_URL, WebViewActivity.FAQS_URL,
            WebViewActivity.INQUIRY_URL, WebViewActivity.CONTACT_US_URL};
    /**
     * Icons are compared by the colour of their pictures rather than by resource id, because the
     * ImageView only holds the drawable.
     */
    static final int[] ICONS = {R.drawable.home, R.drawable.aboutpain, R.drawable.about, R.drawable.detoxin,
            R.drawable.deaddiction, R.drawable.gallrey, R.drawable.feedback, R.drawable.inquiry,
            R.drawable.inquiry2, R.drawable.contactus};

    Application application = RuntimeEnvironment.getApplication();
    DashboardActivity dashboard;

    @Before
    public void startApp() throws Exception {
        // Each test starts from the screen the launcher flow stays on; the cast fails the test if
        // that screen is not DashboardActivity.
        dashboard = (DashboardActivity) Start.launch();
    }

    /** The colour of a placeholder picture, which tells the pictures apart. */
    int colour(Drawable drawable) {
        // Assumes a BitmapDrawable; any other drawable type throws ClassCastException.
        return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }

    int colour(int drawableId) {
        // Decodes the resource afresh so its colour can be compared with what a view shows.
        return BitmapFactory.decodeResource(application.getResources(), drawableId).getPixel(0, 0);
    }

    @Test
    public void headerAndSliderShowTheFourCaptionedSlides() throws Exception {
        assertEquals(application.getString(R.string.app_name), WebViewActivityTest.title(dashboard));
        // The dashboard hides the back arrow and shows the more icon on the right, which opens the
        // popup.
        assertEquals(View.GONE, dashboard.findViewById(R.id.imgTopBack).getVisibility());
        ImageView more = (ImageView) dashboard.findViewById(R.id.imgTopRight);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(colour(R.drawable.top_more_ico), colour(more.getDrawable()));

        SliderLayout slider = (SliderLayout) dashboard.findViewById(R.id.slider);
        assertEquals(com.daimajia.slider.library.R.id.default_center_bottom_indicator, slider.getPagerIndicator().getId());
        // Captions are keys that map to the pictures their slides must show. The second caption
        // ends in a newline, and lookup uses the exact description text.
        Map<String, Integer> slides = Map.of("All Types of PAIN", R.drawable.pain_1, "De-addiction\n", R.drawable.de_addiction_2,
                "For Arthritic Pain", R.drawable.arthritic_pain_3, "Detoxification", R.drawable.free_your_self_4);
        Set<String> shown = new HashSet<>();
        // Each of the four positions is set without animation, and its page is found by caption.
        // Its picture is compared once it has loaded. Collecting the captions in a set then proves
        // all four slides appeared.
        for (int position = 0; position < 4; position++) {
            slider.setCurrentPosition(position, false);
            ImageView image = (ImageView) currentPage(slider).findViewById(com.daimajia.slider.library.R.id.daimajia_slider_image);
            // Picasso decodes on its own thread and hands the bitmap to the main looper.
            for (int wait = 0; wait < 500 && image.getDrawable() == null; wait++) {
                Thread.sleep(10);
                // Waits at most 500 passes of 10 ms, about five seconds; if no picture arrives by
                // then, colour gets a null drawable and the test fails.
                shadowOf(Looper.getMainLooper()).idle();
            }
            String caption = slider.getCurrentSlider().getDescription();
            assertEquals(colour(slides.get(caption)), colour(image.getDrawable()));
            shown.add(caption);
        }
        assertEquals(slides.keySet(), shown);

        // Accordion squeezes the page that is dragged out of view.
        ViewPagerEx pager = (ViewPagerEx) slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        pager.beginFakeDrag();
        // Dragging by half the page width leaves the current page half out of view, so its
        // horizontal scale should be near 0.5, within 0.05.
        pager.fakeDragBy(-pager.getWidth() / 2f);
        assertEquals(0.5f, currentPage(slider).getScaleX(), 0.05f);
    }

    /** The slider's page that shows the current slide's caption. */
    View currentPage(SliderLayout slider) {
        // The pager holds more than one page at a time, so the shown page is found by matching the
        // current caption against each child's description view. No match fails the test.
        String caption = slider.getCurrentSlider().getDescription();
        ViewGroup pager = (ViewGroup) slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            TextView description = (TextView) page.findViewById(com.daimajia.slider.library.R.id.description);
            if (caption.equals(description.getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page shows " + caption);
    }

    @Test
    public void sliderCyclesEveryFourSecondsUntilStopped() throws Exception {
        SliderLayout slider = (SliderLayout) dashboard.findViewById(R.id.slider);
        // The cycle runs on a real timer, so real time has to pass. Restarting it moves one slide
        // after a second, and then one each period.
        slider.startAutoCycle();
        // Idling once runs what startAutoCycle posted. The first wait absorbs the short first
        // delay, and the second measures one full period, which must fall between 3.5 and 5.5
        // seconds.
        shadowOf(Looper.getMainLooper()).idle();
        waitForNextSlide(slider);
        long took = waitForNextSlide(slider);
        assertTrue("cycled after " + took + " ms", took > 3500 && took < 5500);

        // onStop must halt the cycle: after 4.5 seconds, longer than one period, the position must
        // not have moved.
        dashboard.onStop();
        int stopped = slider.getCurrentPosition();
        Thread.sleep(4500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stopped, slider.getCurrentPosition());
    }

    long waitForNextSlide(SliderLayout slider) throws InterruptedException {
        // Polls every 20 ms, draining the main looper each time, until the position changes or six
        // seconds pass. It returns the elapsed milliseconds, so a result near 6000 means the slide
        // never moved.
        int position = slider.getCurrentPosition();
        long started = System.currentTimeMillis();
        while (slider.getCurrentPosition() == position && System.currentTimeMillis() - started < 6000) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return System.currentTimeMillis() - started;
    }

    @Test
    public void gridShowsTheTenTilesAndEachTitleOpensItsPage() {
        RecyclerView grid = (RecyclerView) dashboard.findViewById(R.id.card_recycler_view);
        // The grid must use two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // All ten tiles must be laid out as children at once, so getChildAt(i) is tile i.
        assertEquals(10, grid.getChildCount());
        for (int i = 0; i < 10; i++) {
            View row = grid.getChildAt(i);
            TextView title = (TextView) row.findViewById(R.id.txtMenuItem);
            assertEquals(TITLES[i], title.getText().toString());
            assertEquals(colour(ICONS[i]), colour(((ImageView) row.findViewById(R.id.imgIcon)).getDrawable()));

            // Clicking the title view starts the page. The intent is read from the application's
            // shadow, and it must name WebViewActivity, carry the tile's title and URL as the
            // "title" and "url" extras, and set FLAG_ACTIVITY_NEW_TASK.
            title.performClick();
            Intent intent = shadowOf(application).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(TITLES[i], intent.getStringExtra("title"));
            assertEquals(URLS[i], intent.getStringExtra("url"));
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    PopupMenu openPopup() {
        // Clicks the more icon and returns the PopupMenu that Robolectric last created.
        dashboard.findViewById(R.id.imgTopRight).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    @Test
    public void popupSharesTheStoreLinkAndOpensAboutDoctor() {
        PopupMenu popup = openPopup();
        assertTrue(shadowOf(popup).isShowing());

        // Share wraps a plain-text ACTION_SEND intent in a chooser titled "Share using". Only the
        // end of the text is checked: the store link after a space.
        popup.getMenu().performIdentifierAction(R.id.menu_share, 0);
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(" https://play.google.com/store/apps/details?id=com.app.thepainclinic"));

        popup.getMenu().performIdentifierAction(R.id.menu_about_doctor, 0);
        assertEquals(AboutDoctorActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareWithNoAppToTakeItShowsTheAlert() {
        // checkActivities(true) makes a start fail when no activity resolves the intent, which
        // drives share into the alert path; the alert text is asserted as it stands.
        shadowOf(application).checkActivities(true);
        openPopup().getMenu().performIdentifierAction(R.id.menu_share, 0);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("No Email client installed on device", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // The first press only shows the exit toast, and a second press straight after must finish
        // the activity.
        dashboard.onBackPressed();
        assertEquals(application.getString(R.string.exit_message), ShadowToast.getTextOfLatestToast());
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void backAfterMoreThanTwoSecondsAsksAgain() throws Exception {
        dashboard.onBackPressed();
        // Clearing the toasts means the later check can only see a toast raised by the second
        // press.
        ShadowToast.reset();
        // The app reads the wall clock, so real time has to pass.
        Thread.sleep(2100);
        // After 2.1 seconds, just over the two-second window, the second press counts as a first
        // press again.
        dashboard.onBackPressed();
        assertEquals(application.getString(R.string.exit_message), ShadowToast.getTextOfLatestToast());
        assertFalse(dashboard.isFinishing());
    }
}
