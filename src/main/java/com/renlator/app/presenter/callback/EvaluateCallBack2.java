/*
 * Receives evaluation data for display: tag strings, a user's status, a list of evaluations, their
 * total count and the comment type.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.EvaluateDto;
import com.renlator.app.model.bean.UserStatus;

import java.util.List;

public interface EvaluateCallBack2 extends BaseCallBack {
    void showTags(List<String> list);

    void showUserState(UserStatus user);

    void showEvaluations(List<EvaluateDto> list);

    void showEvaluateCount(int total);

    void setCommentType(int type);
}
