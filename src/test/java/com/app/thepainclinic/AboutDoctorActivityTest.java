/*
 * Checks the About Doctor screen under Robolectric, starting from the app's launch. Start.launch
 * reaches the dashboard, its popup's About Doctor item is picked, and the activity is built from
 * the intent the dashboard started. The test then checks the header title and renders the
 * CircleImageView into a bitmap: the doctor picture must fill the centre and top edge while the
 * corners stay transparent. Finally it checks that the back arrow finishes the screen.
 */
package com.app.thepainclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.PopupMenu;

import com.app.thepainclinic.widget.CircleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * NATIVE graphics mode gives real Canvas drawing and real Bitmap pixels, which the pixel checks
 * below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutDoctorActivityTest {

    @Test
    public void popupOpensTheDoctorDrawnAsACircleAndTheBackArrowReturns() throws Exception {
        Activity dashboard = Start.launch();
        dashboard.findViewById(R.id.imgTopRight).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(R.id.menu_about_doctor, 0);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        Activity about = Robolectric.buildActivity(AboutDoctorActivity.class, intent).setup().get();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.about_doctor), WebViewActivityTest.title(about));

        CircleImageView doctor = (CircleImageView) about.findViewById(R.id.imgDoc);
        // The bitmap matches the view's own size and starts fully transparent, so any pixel left
        // out by the circular clip reads as Color.TRANSPARENT.
        Bitmap shown = Bitmap.createBitmap(doctor.getWidth(), doctor.getHeight(), Bitmap.Config.ARGB_8888);
        doctor.draw(new Canvas(shown));
        // The picture's top-left pixel stands for its colour; a point inside the circle must show
        // exactly that colour.
        int picture = BitmapFactory.decodeResource(about.getResources(), R.drawable.doctor).getPixel(0, 0);
        // The centre and (width/2, 2) lie inside the inscribed circle, while points two or three
        // pixels in from opposite corners lie outside it. For example, a 100x100 view has a circle
        // of radius 50 about (50, 50), and (2, 2) is about 68 from that centre.
        assertEquals(picture, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(picture, shown.getPixel(shown.getWidth() / 2, 2));
        assertEquals(Color.TRANSPARENT, shown.getPixel(2, 2));
        assertEquals(Color.TRANSPARENT, shown.getPixel(shown.getWidth() - 3, shown.getHeight() - 3));

        about.findViewById(R.id.imgTopBack).performClick();
        assertTrue(about.isFinishing());
    }
}
