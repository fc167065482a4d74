/*
 * Feeds an evaluation view its items, tags, empty state, total count, user type changes and user
 * status, each through its own method.
 */
package com.renlator.app.presenter.callback.ui.evaluation;

import com.renlator.app.model.bean.EvaluateDto;
import com.renlator.app.model.bean.UserStatus;
import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.List;

public interface EvaluateCallBack extends BaseCallBack {
    void showEvaluations(List<EvaluateDto> evaluations);
    void showTags(List<String> tags);
    /**
     * Takes a flag, so the same call can both show and hide the empty state.
     */
    void showEmptyState(boolean isEmpty);
    void onUserTypeChanged(int userType);
    /**
     * Receives the total number of evaluations.
     */
    void showEvaluationCount(int total);
    void showUserStatus(UserStatus userStatus);
}
