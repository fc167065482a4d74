/*
 * Drives an evaluation thread view with a total count, a praise flag, a first list and later
 * appended lists, and like changes by list position. It also shows an evaluate popup, clears the
 * input and signals after submitting.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.BbsEvaluateBean;
import com.renlator.app.view.costom.EvaluatePopup;

import java.util.List;

public interface BbsEvaluateCallBack extends BaseCallBack {
    void showEvaluateCount(int totalElements);
    void clearEvaluateInput();
    void showPraised(boolean praised);
    void showEvaluations(List<BbsEvaluateBean> content);
    void showEvaluatePopup(EvaluatePopup evaluatePopup);
    /**
     * position is the list position of the evaluation whose like state changed.
     */
    void showEvaluateLike(int position, boolean isPraise);
    void appendEvaluations(List<BbsEvaluateBean> content);
    void onEvaluateSubmitted();
}
