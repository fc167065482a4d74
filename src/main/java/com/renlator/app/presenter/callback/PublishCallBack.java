package com.renlator.app.presenter.callback;

import com.renlator.app.view.costom.dialog.TipDialog;

/**
 * Callback for the publish form.
 */
public interface PublishCallBack extends BaseCallBack {
    void validTitle(String title);
    void showWarning(int code, String message);
    void showSubmitSuccess();
    /**
     * The TipDialog callback receives the user's choice in the confirm dialog.
     */
    void showPostConfirm(String userMessage, String errorMsg, TipDialog.Callback2 tipDialog);
    void showPostDetails(String weightString, String dimensionString, String goodsDesc, boolean hasParcel);
    void showPriceSuggestion(int price);
    void clearForm();

}
