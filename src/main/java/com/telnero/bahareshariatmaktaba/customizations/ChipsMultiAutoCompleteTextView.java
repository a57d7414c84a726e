package com.telnero.bahareshariatmaktaba.customizations;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

/**
 * Word-wise search field. Each word closed by a space is shown as a chip, a coloured span over
 * the word, so the text itself stays the plain space-separated words that the search splits.
 */
public class ChipsMultiAutoCompleteTextView extends MultiAutoCompleteTextView {

    public ChipsMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                for (BackgroundColorSpan chip : text.getSpans(0, text.length(), BackgroundColorSpan.class)) {
                    text.removeSpan(chip);
                }
                int wordStart = 0;
                for (int i = 0; i < text.length(); i++) {
                    if (text.charAt(i) == ' ') {
                        if (i > wordStart) {
                            text.setSpan(new BackgroundColorSpan(0xFFB2DFDB), wordStart, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        wordStart = i + 1;
                    }
                }
            }
        });
    }
}
