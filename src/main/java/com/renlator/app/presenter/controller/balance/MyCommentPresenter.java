/*
 * Sends a comment request for a sub-order through a data support object, which attachView creates
 * with the attached callback; attachView must run before submitComment.
 */
package com.renlator.app.presenter.controller.balance;

import com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea.MyCommentDataSupport;
import com.renlator.app.presenter.callback.balance.MyCommentCallBack;
import com.renlator.app.presenter.controller.BasePresenter;

public class MyCommentPresenter extends BasePresenter<MyCommentCallBack>{

    private MyCommentDataSupport myCommentDataSupport;

    @Override
    public void attachView(MyCommentCallBack myCommentCallBack) {
        super.attachView(myCommentCallBack);
        myCommentDataSupport = new MyCommentDataSupport(myCommentCallBack);
    }

    public void submitComment(int suborderId){
        myCommentDataSupport.commentUserComment(suborderId);
    }
}
