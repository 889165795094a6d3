/*
 * Shows a list of menu entries as rows, each with the entry's text and an icon chosen by the row's
 * position. Tapping the text opens WebViewActivity with the entry's title and link as extras,
 * animating the text view from the dashboard. The shared field model is written both while binding
 * and on each tap, so it holds whichever entry was touched last.
 */
package com.app.thepainclinic.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.thepainclinic.DashboardActivity;
import com.app.thepainclinic.Model.MenuModel;
import com.app.thepainclinic.R;
import com.app.thepainclinic.WebViewActivity;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {

    String TAG = "MenuAdapter";
    Context context;
    ArrayList<MenuModel> menuModelArrayList;
    /**
     * Holds the entry most recently bound or tapped, not any fixed row.
     */
    MenuModel model;
    DashboardActivity activityContext;

    /**
     * The plain context inflates rows and reads resources; the dashboard is the activity the
     * transition animates from and the one that starts the page.
     */
    public MenuAdapter(
            Context context, ArrayList<MenuModel> menuModelArrayList, DashboardActivity dashboardActivity) {
        this.context = context;
        this.menuModelArrayList = menuModelArrayList;
        activityContext = dashboardActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row takes its layout params from the parent but is not attached to it, since the
        // RecyclerView attaches rows itself.
        View itemLayoutView = LayoutInflater.from(context).inflate(R.layout.row_layout, parent, false);

        return new MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        model = menuModelArrayList.get(position);
        holder.txtMenuItem.setText(model.getMenuItem());
        // The icon depends only on position, so reordering the list moves text but not icons.
        setDrawableAccordingToPosition(position, holder.imgIcon);

        holder.txtMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the entry for this row, because the shared field may by now hold another
                // row's entry; with rows 0 to 3 bound it holds row 3, and a tap on row 1 reads
                // index 1 here.
                model = menuModelArrayList.get(position);
                // The tapped text view is the shared element, matched by the transition_title
                // string.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activityContext,
                        holder.txtMenuItem,
                        context.getResources().getString(R.string.transition_title));
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", model.getMenuItem());
                intent.putExtra("url", model.getLink());
                // The app's screens share one task, so NEW_TASK puts the page on top of the
                // dashboard there.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The transition is started from the dashboard, whose views it animates.
                activityContext.startActivity(intent, options.toBundle());
            }
        });
    }

    private void setDrawableAccordingToPosition(int position, ImageView imgIcon) {

        // Only positions 0 to 9 have icons; any other position sets nothing, so a recycled holder
        // keeps the icon of the row it last showed.
        switch (position) {

            case 0:
                imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.home));
                break;
            case 1:
                imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.aboutpain));
                break;
            case 2:
                imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.about));
                break;
            case 3:
                imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.detoxin));
                break;
            case 4:
                imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.deaddiction));
                break;
            case 5:
                imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.gallrey));
                break;
            case 6:
                imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.feedback));
                break;
            case 7:
                imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.inquiry));
                break;
            case 8:
                imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.inquiry2));
                break;
            case 9:
                imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.contactus));
                break;
        }
    }

    /**
     * Returns false for null or "", but true for a string of only spaces such as " ".
     */
    public boolean isStrNotNull(String string) {
        if (string != null && !string.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as an empty menu of zero rows.
        return (menuModelArrayList != null) ? menuModelArrayList.size() : 0;
    }

    /**
     * Looks up the row's text and icon views once per inflated row, so binding does not search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        private TextView txtMenuItem;

        public MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            txtMenuItem = itemLayoutView.findViewById(R.id.txtMenuItem);
            imgIcon = itemLayoutView.findViewById(R.id.imgIcon);
        }
    }
}
