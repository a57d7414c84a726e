/*
 * Callback for a checked-state change and the position it applies to.
 */
package com.telnero.bahareshariatmaktaba.interfaces;

public interface OnCheckListener {
    void onCheck(boolean value, int position);
}
