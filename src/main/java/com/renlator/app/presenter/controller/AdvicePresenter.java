/*
 * Sends user feedback text and reports the outcome to a PageCallBack view. attachView must run
 * first, since it creates the data support and registers the observer that later receives the
 * submit result; submitAdvice only marks the page end, shows a loading state and starts the
 * request. On status 0 the view is set to Success and returned to its first page; any other status
 * sets Error and shows a short failure tip.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.model.datasupport.AdviceDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.PageCallBack;
import com.renlator.app.presenter.utils.AppUtils;

public class AdvicePresenter extends BasePresenter<PageCallBack> {
    AdviceDataSupport adviceSupport;

    /**
     * 设置为callBack 返回数据
     *
     * @param adviceCallBack
     */
    @Override
    public void attachView(PageCallBack adviceCallBack) {
        super.attachView(adviceCallBack);
        adviceSupport = new AdviceDataSupport()
                .addObserver("TAG_ACVICE", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse data) {
                        if (data.status == 0) {
                            //成功
                            AdvicePresenter.this.view.onStateChanged(BaseCallBack.State.Success);
                            AdvicePresenter.this.view.onFirstPage();
                        } else {
                            AdvicePresenter.this.view.onStateChanged(BaseCallBack.State.Error);
                            AppUtils.showShortTip("提交失败");
                        }
                    }
                });
    }

    /**
     * 处理action
     *
     * @param content
     */
    public void submitAdvice(String content) {
        view.onPageEnd();
        // The loading state is set before the request starts, so the observer's Success or Error
        // state replaces it when the result arrives.
        view.onStateChanged(BaseCallBack.State.Lodding);
        adviceSupport.CommitAdvice(content);
    }
}
