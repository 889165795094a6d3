/*
 * Tests the splash screen named by the launcher intent: after its animation it waits two seconds,
 * then starts DashboardActivity and finishes. The first test places the hand-over between 1.9 and
 * 2.1 seconds of looper time and then builds the dashboard from the started intent. The second
 * shows that stopping the splash holds the hand-over back, and that after a restart the hand-over
 * comes within 2.1 seconds of resuming.
 */
package com.app.thepainclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.app.thepainclinic.widget.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherSplashHandsOverToTheDashboardTwoSecondsAfterItsAnimationEnds() {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // The manifest's launcher entry must name the splash, since that is where the app starts.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // Robolectric plays the animation on txtPain through in one pass of the looper; its end
        // starts the two seconds after which the dashboard opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // Nothing may start before the two seconds are up. Peek leaves the queue untouched, so the
        // next check can still take the intent.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        assertEquals(application.getString(R.string.app_name), WebViewActivityTest.title(dashboard));
    }

    @Test
    public void aSplashThatIsLeftOpensNothingUntilItIsBackForTwoSeconds() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is stopped one second in and then idled three more seconds, past the
        // two-second mark, yet it must start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());

        // Restarting and resuming brings the hand-over back: 2.1 seconds later the dashboard
        // intent must be waiting.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
