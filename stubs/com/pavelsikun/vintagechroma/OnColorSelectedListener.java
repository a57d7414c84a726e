// Stand-in for the vintage-chroma colour dialog library, which no registry serves: written from
// this app's calls.
package com.pavelsikun.vintagechroma;

import androidx.annotation.ColorInt;

public interface OnColorSelectedListener {
    void onColorSelected(@ColorInt int color);
}
