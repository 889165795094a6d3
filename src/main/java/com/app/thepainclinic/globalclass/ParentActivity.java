package com.app.thepainclinic.globalclass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * Base of every screen. The screens override the set-up steps they need and register themselves
 * as the click listener of their views; the helpers here are shared by all of them.
 */
public class ParentActivity extends Activity implements View.OnClickListener {

    public void initObjects() {
    }

    public void initUIComponents() {
    }

    public void registerForListener() {
    }

    public void setUIData() {
    }

    public void setAdapter() {
    }

    public void getIntentData() {
    }

    /**
     * Returns to the screen before this one.
     */
    public void onPreviousView() {
        finish();
    }

    /**
     * Returns true when the system reports a connected network.
     */
    public boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void showInternetConnectionLossMsg(Context context) {
        showAlert(context, "No internet connection. Please check your connection and try again.");
    }

    /**
     * Shows the message in a dialog that the reader dismisses with OK.
     */
    public void showAlert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void onClick(View v) {
    }
}
