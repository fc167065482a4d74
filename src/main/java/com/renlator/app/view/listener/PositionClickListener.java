/*
 * Wraps one callback and a fixed id, passing both the id and the clicked view on each click, so a
 * single callback can tell which of several views was tapped.
 */
package com.renlator.app.view.listener;

import android.view.View;

/** Click listener that reports the id it was made with, so one callback serves several views. */
public final class PositionClickListener implements View.OnClickListener {
    private final ItemClickCallback callback;
    private final int sourceId;

    public PositionClickListener(ItemClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The id passed on is the one given at construction, not one read from the view.
        callback.onItemClick(sourceId, view);
    }

    public interface ItemClickCallback {
        void onItemClick(int sourceId, View view);
    }
}
