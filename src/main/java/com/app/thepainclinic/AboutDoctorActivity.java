/*
 * Shows a fixed doctor-profile screen whose only action is the top-bar back arrow. onCreate sets
 * the layout first and then runs the ParentActivity hooks in order: views are looked up before the
 * listener is attached and before the title is set, because both read those fields. A tap on the
 * back arrow reaches onClick and calls onPreviousView.
 */
package com.app.thepainclinic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.thepainclinic.globalclass.ParentActivity;
import com.app.thepainclinic.widget.CircleImageView;

public class AboutDoctorActivity extends ParentActivity {

    ImageView imgTopBack, imgTopRight;
    TextView txtTopTitle;

    CircleImageView imgDoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUIComponents, because findViewById searches this
        // content view.
        setContentView(R.layout.activity_about_doctor);
        initObjects();
        initUIComponents();
        registerForListener();
        setUIData();
    }

    @Override
    public void initObjects() {

    }

    @Override
    public void initUIComponents() {
        imgTopBack = findViewById(R.id.imgTopBack);
        imgTopRight = findViewById(R.id.imgTopRight);
        txtTopTitle = findViewById(R.id.txtTopTitle);
        imgDoc=findViewById(R.id.imgDoc);

    }

    @Override
    public void registerForListener() {
        // Only the back arrow gets a listener, so onClick handles that one id alone.
        imgTopBack.setOnClickListener(this);
    }

    @Override
    public void setUIData() {
        txtTopTitle.setText(getResources().getString(R.string.about_doctor));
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
