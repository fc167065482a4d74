/*
 * Single-method callback that hands one MyCommentInfo object to the receiver for display.
 */
package com.renlator.app.presenter.callback.balance;

import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyCommentInfo;
import com.renlator.app.presenter.callback.BaseCallBack;

public interface MyCommentCallBack extends BaseCallBack {
   void showMyComment(MyCommentInfo myCommentInfo);
}
