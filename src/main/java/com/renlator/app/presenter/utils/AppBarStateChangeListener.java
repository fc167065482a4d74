/*
 * Maps AppBarLayout offsets to expanded, collapsed or in-between states and notifies the subclass
 * only when the state changes.
 */
package com.renlator.app.presenter.utils;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE,SCOLL100
    }

    /**
     * Starts IDLE, so a first in-between offset fires no callback.
     */
    private State currentState = State.IDLE;//初始状态

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // Offset 0 is expanded; with a scroll range of 300, an offset of -300 or beyond is
        // collapsed and -120 is IDLE.
        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED, verticalOffset);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, verticalOffset);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE, verticalOffset);
            }
            currentState = State.IDLE;
        }
    }

    /**
     * The third argument receives the raw vertical offset.
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state,int alpha);
}
