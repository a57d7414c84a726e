/*
 * Callback that hands a single int value back to its implementer.
 */
package com.telnero.bahareshariatmaktaba.interfaces;

public interface ActivityDialogBridge {
    public void onValueReceived(int val);
}
