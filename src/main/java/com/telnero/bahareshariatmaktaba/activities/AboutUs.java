/*
 * Sets up a toolbar-topped info screen whose one text view shows the string resource returned by
 * getInfoText, so a subclass such as ContactUs shows other text on the same layout by overriding
 * only that method.
 */
package com.telnero.bahareshariatmaktaba.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnero.bahareshariatmaktaba.R;

/**
 * Shows the about text under a toolbar with a back arrow. ContactUs shows its own text the same
 * way.
 */
public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, hence the check. The toolbar's own back arrow and
        // click listener below are set either way.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.txtInfo)).setText(getInfoText());
    }

    /**
     * Read once, in onCreate, as a string resource id. Override it to change the text shown.
     */
    protected int getInfoText() {
        return R.string.about_us;
    }
}
