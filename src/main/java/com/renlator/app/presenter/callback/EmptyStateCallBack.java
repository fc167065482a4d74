package com.renlator.app.presenter.callback;

/**
 * Paired hooks; an implementation should undo in hideEmptyView what showEmptyView sets.
 */
public interface EmptyStateCallBack extends BaseCallBack {
    void showEmptyView();

    void hideEmptyView();
}
