/*
 * Pages through a user's comments. setParams, which onLoadMore also runs, asks EvaluateDataSupport
 * for the current user's comments starting at the count already held. Each response appends parsed
 * EvaluateBean items to one growing list, and the reported total then decides whether the view
 * sees no data, the last page or more to load.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.model.bean.EvaluateBean;
import com.renlator.app.model.datacallback.EvaluateDataCallBack;
import com.renlator.app.model.datasupport.EvaluateDataSupport;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.EvaluateCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.LogUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EvaluateController extends BaseController<EvaluateCallBack> implements EvaluateDataCallBack, LoadMoreRecyclerAdapter.OnLoadMoreListener {
    EvaluateDataSupport mEvaluateDataSupport;

    @Override
    public void attachView(EvaluateCallBack callback) {
        super.attachView(callback);
        mEvaluateDataSupport=new EvaluateDataSupport(this);
    }

    /**
     * Shared accumulator: its size is the next request's offset, and the same list is handed to
     * setAdapter each time.
     */
    List<EvaluateBean> EvaluateBeans=new ArrayList<>();
    @Override
    public void netError(int... statusCode) {

    }

    @Override
    public void onEvaluateResponse(JSONObject response) {
        // This runs before the try, so a null response throws instead of reaching the NoData path.
        LogUtils.SetLog(response.toString());
        try {
            JSONObject dataJson=response.getJSONObject("data");
            JSONArray commentJson = dataJson.getJSONArray("comments");
            int comments_length=dataJson.getInt("comments_length");
            for(int i=0;i<commentJson.length();i++){
                JSONObject json=commentJson.getJSONObject(i);
                EvaluateBean mEvaluateBean=new EvaluateBean(json);
                EvaluateBeans.add(mEvaluateBean);
            }

            // Example: with a total of 25 and pages of 10, the state is Success at 10 and 20, then
            // LastPage at 25.
            if(comments_length==0){
                mCallBack.onStateChanged(BaseCallBack.State.NoData);
            }else if(comments_length==EvaluateBeans.size()){
                ((EvaluateCallBack)mCallBack).setAdapter(EvaluateBeans);
                mCallBack.onStateChanged(BaseCallBack.State.LastPage);
            }else {
                ((EvaluateCallBack)mCallBack).setAdapter(EvaluateBeans);
                mCallBack.onStateChanged(BaseCallBack.State.Success);
            }
        } catch (Exception e) {
            // Items added before a parse failure stay in the list.
            mCallBack.onStateChanged(BaseCallBack.State.NoData);
            e.printStackTrace();
        }
    }


    public void setParams(){
        mEvaluateDataSupport.
                getEvaluateForId(
                        UserInfoManager.getInstance().getUserInfo().getUid(),
                        EvaluateBeans.size());
    }

    @Override
    public void onLoadMore() {
        setParams();
    }
}
