/*
 * Callback for a click carrying an int value plus its section and page.
 */
package com.telnero.bahareshariatmaktaba.interfaces;

public interface ItemClick {
    void onItemClick(int val, int section, int page);
}
