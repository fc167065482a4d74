/*
 * Lets the user pick one saved address. onResume and pull-to-refresh ask
 * SelectReceivingAddressController to load the addresses, and showAddresses either fills the list
 * or shows the empty view. The id passed in as "idAddress" marks the preselected entry. Choosing
 * an address that has an idCard returns it as "userAddressBean" with RESULT_OK; editing or adding
 * an address goes through presenter.selectAddress. An RxBus registration made in initViews and
 * removed in onDestroy lets a "finishSelectReceivingAddressActivity" event trigger onRetry here.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.balance.AddressListCallBack;
import com.renlator.app.presenter.controller.balance.SelectReceivingAddressController;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.other.shopping_mall.epidemicarea.SelectReceivingAddressAdapter;
import com.renlator.app.view.costom.CTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收货地址
 */

public class SelectReceivingAddressActivity extends BaseActivity<SelectReceivingAddressController> implements AddressListCallBack,SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;

    @BindView(R.id.SwipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.relative_location_empty)
    RelativeLayout relative_location_empty;

    private SelectReceivingAddressAdapter addressAdapter;
    private List<UserAddressBean> addressList;

    /**
     * -1 means no id was passed; showAddresses then leaves each address's itemSelect flag as
     * received.
     */
    private long selectedAddressId = -1;

    // 关闭当前界面的事件
    private rx.Observable<Boolean> finishSubscription;

    @Override
    public void initViews() {
        mCTitleBar.setupWithText(true, getResources().getString(R.string.select_receiving_address_value), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {

            }
        },"");
        // Read before the list is built, so the first showAddresses call can already mark the
        // preselected entry.
        selectedAddressId = getIntent().getLongExtra("idAddress",-1);
        initAddressList();
        initListeners();
        subscribeFinishEvent();
    }

    /**
     * 初始化数据
     */
    private void initAddressList(){
        addressList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new SelectReceivingAddressAdapter(addressList, mRecyclerView,this);
        mRecyclerView.setAdapter(addressAdapter);
        // The presenter serves as the adapter's load-more listener.
        addressAdapter.setLoadMoreListener(presenter);
        addressAdapter.setHideFooter(true);
    }

    /**
     *  初始化监听器
     */
    private void initListeners(){
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light);
        addressAdapter.setCallback(new SelectReceivingAddressAdapter.AddressActionListener() {
            @Override
            public void onAddressSelected(UserAddressBean bean) {
                // An address without an idCard cannot be chosen: a tip asks the user to edit it,
                // and no result is set.
                if(TextUtils.isEmpty(bean.idCard)){
                    AppUtils.showShortTip(getResources().getString(R.string.edit_locations_values));
                    return;
                }
                // The launching intent is reused, so the result carries its original extras plus
                // the chosen address.
                Intent intent = getIntent();
                intent.putExtra("userAddressBean",bean);
                SelectReceivingAddressActivity.this.setResult(RESULT_OK, intent);
                // The result is set before onRetry runs.
                onRetry();
            }

            @Override
            public void onAddressEdit(UserAddressBean bean) {
                // Editing passes the existing bean; the add button passes null to the same method.
                presenter.selectAddress(bean);
            }
        });
    }

    @Override
    protected SelectReceivingAddressController createPresenter() {
        return new SelectReceivingAddressController();
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_receiving_address;
    }

    /**
     * 显示地址列表
     */
    @Override
    public void showAddresses(List<UserAddressBean> addressBeans) {
        mSwipeRefreshLayout.setRefreshing(false);
        // A null or empty result hides the list and shows the empty view; addressList keeps its
        // earlier entries.
        if (addressBeans == null || addressBeans.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            relative_location_empty.setVisibility(View.VISIBLE);
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
            relative_location_empty.setVisibility(View.GONE);
            addressList.clear();
            // With idAddress 12, the address whose id is 12 gets itemSelect true and every other
            // address false, so exactly one row is marked if that id is present.
            if(selectedAddressId != -1){
                for(int  i = 0 ;i < addressBeans.size(); i++){
                    UserAddressBean info = addressBeans.get(i);
                    if( info.id == selectedAddressId){
                        info.itemSelect = true;
                    }else{
                        info.itemSelect = false;
                    }
                }
            }
            addressList.addAll(addressBeans);
            addressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onRefresh() {
        presenter.loadAddresses();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The first load happens here rather than in initViews, and the list reloads each time
            // the screen returns to the front, for example after editing an address. showAddresses
            // turns the spinner off.
            mSwipeRefreshLayout.setRefreshing(true);
            presenter.loadAddresses();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.tv_commodity_popup_commit})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.tv_commodity_popup_commit:
                AnalyticsHelper.logEvent(this, UMEvent.address_new_address.name());
                presenter.selectAddress(null);
                break;
        }
    }

    /**
     * 订阅关闭当前界面的事件
     */
    private void subscribeFinishEvent(){
        // The key must match the one passed to unregister in onDestroy.
        finishSubscription = RxBus.getInstance().register("finishSelectReceivingAddressActivity",Boolean.class);
        finishSubscription.subscribe(finish -> onFinishEvent(finish));
    }

    /**
     *  关闭当前界面的事件
     */
    private void onFinishEvent(Boolean finish){
        // Only a true value triggers onRetry; false is ignored.
        if(finish){
            onRetry();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            if(finishSubscription != null){
                // Removing the registration stops later events from reaching this destroyed
                // activity.
                RxBus.getInstance().unregister("finishSelectReceivingAddressActivity", finishSubscription);
                finishSubscription = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
