package com.app.thepainclinic.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.app.thepainclinic.DashboardActivity;
import com.app.thepainclinic.R;
import com.app.thepainclinic.globalclass.ParentActivity;

/**
 * Plays the title animation, then moves on to the dashboard.
 */
public class SplashActivity extends ParentActivity {

    // How long the splash stays after its animation ends, and again after it is left and back.
    static final long HAND_OVER_DELAY_MS = 2000;

    TextView txtPain;
    final Handler handler = new Handler();
    Runnable openDashboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        txtPain = findViewById(R.id.txtPain);
        final Animation scaleAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.splashanimation);
        txtPain.startAnimation(scaleAnimation);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Waits 2000 ms after the animation ends, so total splash time is the animation
                // length plus two seconds.
                handler.postDelayed(openDashboard = new Runnable() {
                    @Override
                    public void run() {
                        Intent dashboardIntent = new Intent(SplashActivity.this, DashboardActivity.class);
                        startActivity(dashboardIntent);
                        // Finishing removes the splash from the back stack, so Back from the
                        // dashboard does not return here.
                        finish();
                    }
                }, HAND_OVER_DELAY_MS);


            }
        });
    }

    @Override
    protected void onStop() {
        // Takes the pending hand-over off the queue, so a splash that is left or closed does not
        // open the dashboard; onRestart waits the two seconds again.
        handler.removeCallbacks(openDashboard);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (openDashboard != null) {
            handler.postDelayed(openDashboard, HAND_OVER_DELAY_MS);
        }
    }
}
