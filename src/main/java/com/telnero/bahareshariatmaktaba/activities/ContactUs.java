package com.telnero.bahareshariatmaktaba.activities;

import com.telnero.bahareshariatmaktaba.R;

/**
 * Shows the contact text on AboutUs's screen.
 */
public class ContactUs extends AboutUs {

    @Override
    protected int getInfoText() {
        return R.string.contact_us;
    }
}
