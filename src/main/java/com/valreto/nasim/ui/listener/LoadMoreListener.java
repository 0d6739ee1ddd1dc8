/*
 * Callback asking for more data, identified by an int request number.
 */
package com.valreto.nasim.ui.listener;

public interface LoadMoreListener {
    void onRequestMoreData(int requestNumber);
}
