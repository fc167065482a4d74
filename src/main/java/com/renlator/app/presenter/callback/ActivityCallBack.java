/*
 * Adds resetting and Bundle-based restoring of state, plus deleting senders by id and reloading
 * them.
 */
package com.renlator.app.presenter.callback;

import android.os.Bundle;

public interface ActivityCallBack extends BaseCallBack {
    void resetState();
    void deleteSender(Long id);
    void reloadSenders();
    void restoreState(Bundle savedInstanceState);
}
