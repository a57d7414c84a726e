package com.telnero.bahareshariatmaktaba.customizations;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's Urdu input field, set in the same font as StyledTextView.
 */
public class StyledEditText extends EditText {

    public StyledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Jameel_Noori_Nastaleeq.ttf"));
    }
}
