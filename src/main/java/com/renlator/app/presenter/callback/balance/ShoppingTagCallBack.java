/*
 * Passes tag lists and selections, tag select and remove events by name, and evaluation success;
 * getCount is the one method that queries the receiver instead of notifying it.
 */
package com.renlator.app.presenter.callback.balance;

import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.List;

public interface ShoppingTagCallBack extends BaseCallBack {
    void showTags(List<String> tags);
    void showSelection(List<String> tags);
    void onSelected(String tagName);
    void onRemoved(String tagName);
    void onEvaluationSuccess();
    int getCount();
}
