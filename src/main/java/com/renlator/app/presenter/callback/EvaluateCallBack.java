package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.EvaluateDto;

/**
 * Callback for evaluations.
 */
public interface EvaluateCallBack extends BaseCallBack{
    /**
     * isEmpty reports that there is no evaluation to show.
     */
    void showRequestEvaluation(boolean isEmpty, EvaluateDto dto);

    void showTripEvaluation(boolean isEmpty, EvaluateDto dto);

    /**
     * The two totals decide which tab comes first.
     */
    void showEvaluateCounts(int requestCount, int tripCount);
}
