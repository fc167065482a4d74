package com.renlator.app.presenter.callback.ui.classification;

import com.renlator.app.model.bean.other.center.BandClassificationInfo;
import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.List;

/**
 * View callback that hands the loaded classifications to the view.
 */
public interface BandClassificationCallBack extends BaseCallBack {
    void showClassifications(List<BandClassificationInfo> infos);
    /**
     * Receives the page that failed to load.
     */
    void onError(int currentPage);
}
