/*
 * Implements the QQ SDK's three callbacks with logging only, so no screen is told the outcome.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.presenter.utils.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Result of a QQ share; the outcome is only logged.
 */
public class QqShareListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
        Logger.logMessage("QQ share done: " + response);
    }

    @Override
    public void onError(UiError error) {
        // A null error is logged as the text null instead of being dereferenced.
        Logger.logMessage("QQ share failed: " + (error == null ? null : error.errorMessage));
    }

    @Override
    public void onCancel() {
        Logger.logMessage("QQ share cancelled");
    }
}
