/*
 * Shows an order-confirmation screen for one product and turns it into a paid order. initData
 * reads the product details, the chosen SKU list and a starting address from the launching Intent,
 * then fills the product, price, subtotal and rebate rows. Whenever an address is shown and a SKU
 * exists, it asks the presenter for postage, and showConfirmation stores the result in
 * postageInfo. Submitting needs userAddress, a SKU and postageInfo. onTimeout takes the new order
 * id and opens the pay popup for goods plus postage, and the pay callbacks then close the flow. A
 * new address can arrive through the RxBus tag or through onActivityResult.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.ConfirmationYFInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.SkuStockItemInfo;
import com.renlator.app.model.dto.WeChatResponseDto;
import com.renlator.app.model.request.other.home.epidemicarea.OrderCommitRequest;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.balance.ConfirmationPayCallBack;
import com.renlator.app.presenter.controller.balance.ConfirmationOrderPresenter;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.manager.PayManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.dialog.pay.PayPopup;
import com.orhanobut.logger.Logger;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The presenter field used throughout is typed by this generic argument and built by
 * createPresenter; only the first entry of skuStockItems is ever priced, shown or ordered.
 */
public class ConfirmationOfOrderActivity extends BaseActivity<ConfirmationOrderPresenter> implements ConfirmationPayCallBack {

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;

    //==================UI
    @BindView(R.id.image_sp)
    ImageView image_sp;//商品图片

    @BindView(R.id.tv_sp_title)
    TextView tv_sp_title;//商品标题
    @BindView(R.id.tv_sp_colors)
    TextView tv_sp_colors;//商品颜色

    @BindView(R.id.tv_sp_price)
    TextView tv_sp_price;//商品价格
    @BindView(R.id.tv_sp_number)
    TextView tv_sp_number;//商品数量
    @BindView(R.id.tv_sp_xiaoji)
    TextView tv_sp_xiaoji;//小计
    @BindView(R.id.tv_xiaoji_price)
    TextView tv_xiaoji_price;//底部小计

    //hint
    @BindView(R.id.tv_hint_top_left)
    TextView tv_hint_top_left;

    //地址
    @BindView(R.id.relative_hint_location)
    RelativeLayout relative_hint_location;
    @BindView(R.id.tv_location_user_name)
    TextView tv_location_user_name;
    @BindView(R.id.tv_location_phone)
    TextView tv_location_phone;
    @BindView(R.id.tv_location_details)
    TextView tv_location_details;

    //运费
    @BindView(R.id.tv_yunfei_price)
    TextView tv_yunfei_price;
    @BindView(R.id.tv_zj_price)
    TextView tv_zj_price;//总计

    @BindView(R.id.tv_sp_fanli)
    TextView tv_sp_fanli;//商品返利
    @BindView(R.id.tv_bottom_fanli_msg)
    TextView tv_bottom_fanli_msg;



//============================

    //商品信息
    private EpidemicAreaDetailsInfo epidemicAreaDetails = null;
    //商品数量
    private String quantity = "1";
    //默认地址
    private UserAddressBean userAddress = null;
    /**
     * Holds at most one pay popup: showPayDialog replaces any earlier one, and onDestroy dismisses
     * it after detaching nothing else.
     */
    private PayPopup payDialog = null;
    //订阅新的默认地址
    private Observable<UserAddressBean> addressSubscription = null;
    private boolean isSubmitting = false;

    //选中的商品信息
    private ArrayList<SkuStockItemInfo> skuStockItems = null;

    //运费数据
    private ConfirmationYFInfo postageInfo = null;

    /**
     * Fills the product rows. The unit price comes from the first SKU when there is one, otherwise
     * from details.getPrice(). For example, SKU price 12.5 with quantity "3" gives a subtotal of
     * 37.5, which is written to both the line row and the bottom row. Spec pairs are joined as
     * "Colour：Red，Size：M", and the rebate is commission times quantity.
     */
    private void showProductInfo(EpidemicAreaDetailsInfo details) {
        // With no details, every product view keeps its layout default.
        if(details == null) return;
        //图片
        GlideHelper.loadUrl(this, details.getPic(), image_sp);
        //标题
        tv_sp_title.setText(details.getName());
        // Without a SKU the price label is not set here, so it keeps whatever the layout holds.
        if( skuStockItems != null && skuStockItems.size() > 0) {
            //设置价格
            tv_sp_price.setText(getResources().getString(R.string.currency_value)+ AppUtils.formatDecimal(skuStockItems.get(0).getPrice()+""));
        }
        //数量
        tv_sp_number.setText("x"+quantity);
        try{
            // The subtotal uses the SKU price shown above when there is one, else details.getPrice().
            // A non-numeric quantity throws here and the catch skips the rest of this
            // block, so colours and rebate stay unset.
            double unitPrice = details.getPrice();
            if( skuStockItems != null && skuStockItems.size() > 0) {
                unitPrice = Double.parseDouble(skuStockItems.get(0).getPrice()+"");
            }
            // Appending "" turns the double product into a String, because formatDecimal takes
            // text.
            String xiaoji = AppUtils.formatDecimal(unitPrice * Integer.parseInt(quantity)+"");
            //小计
            tv_sp_xiaoji.setText(getResources().getString(R.string.currency_value)+  xiaoji);
            tv_xiaoji_price.setText(getResources().getString(R.string.currency_value)+  xiaoji);

            // Only the first SKU's spec pairs are shown; other selected SKUs are ignored.
            if( skuStockItems != null && skuStockItems.size() > 0) {

                SkuStockItemInfo itemInfo = skuStockItems.get(0);
                if(itemInfo !=null) {
                    List<SkuStockItemInfo.SpDataBean> spDataBeans = itemInfo.getSpData();
                    if(spDataBeans != null && spDataBeans.size() > 0 ) {
                        String colors = "";
                        for (int j = 0; j < spDataBeans.size(); j++) {
                            SkuStockItemInfo.SpDataBean bean = spDataBeans.get(j);
                            // The last pair gets no trailing separator, so two pairs produce
                            // exactly one "，".
                            if (j == spDataBeans.size() - 1) {
                                colors = colors + bean.getKey() + "："+ bean.getValue();
                            } else {
                                colors = colors + bean.getKey() + "："+ bean.getValue() + "，";
                            }
                        }
                        if (TextUtils.isEmpty(colors)) {
                            tv_sp_colors.setText("");
                        } else {
                            tv_sp_colors.setText(colors);
                        }
                    }
                }
            }else{
                tv_sp_colors.setText("");
            }


            if (!TextUtils.isEmpty(quantity)) {
                //设置返利
                String xiaoji2 = AppUtils.formatDecimal(details.getCommission() * Integer.parseInt(quantity)+"");
                tv_sp_fanli.setText(getResources().getString(R.string.currency_value)+ xiaoji2 );
                // The fan_values_msg resource is a format string that receives the same rebate
                // text shown in tv_sp_fanli.
                tv_bottom_fanli_msg.setText(String.format(getResources().getString(R.string.fan_values_msg), xiaoji2));
            }

        }catch (Exception e){
            e.printStackTrace();
            Logger.d("");
        }
    }
    /**
     * Registers on the "userAddressBeanObservable" tag only once, and forwards each posted bean to
     * onAddressReceived. onDestroy unregisters it and resets the field to null.
     */
    private void subscribeAddress(){
        if (addressSubscription == null){
            addressSubscription = RxBus.getInstance().register("userAddressBeanObservable",UserAddressBean.class);
            addressSubscription.subscribe((bean) -> {
                onAddressReceived(bean);
            });
        }
    }


    /**
     * A null bean shows only the add-address hint. Otherwise it fills name, address text and
     * phone, then requests postage for this address, product, quantity and first SKU.
     * epidemicAreaDetails must already be set, because its id is read whenever a SKU exists.
     */
    private void showAddress(UserAddressBean bean) {
        if((bean == null)){
            //显示添加地址
            tv_hint_top_left.setVisibility(View.VISIBLE);
            relative_hint_location.setVisibility(View.GONE);
        }else{
            tv_hint_top_left.setVisibility(View.GONE);
            relative_hint_location.setVisibility(View.VISIBLE);

            //设置名字
            tv_location_user_name.setText(bean.consignee );

            // A region at level 1 is shown as its own name plus the street detail. A deeper region
            // is shown as country name, short region name and detail, for example
            // "<country>,<region short>,<detail>". An unknown addressId falls back to the detail
            // alone.
            AddressData data = AddressManager.getInstance().selectAddressId(bean.addressId+"");
            String addre = "";
            if(data != null) {
                if (data.lv == 1) {
                    RenlaTorApplication.getInstance();
                    // isEnglish is read as a static field and picks the en or cn name columns.
                    if(RenlaTorApplication.isEnglish){
                        addre = data.en + "," +  bean.detail ;
                    }else{
                        addre = data.cn + "," +  bean.detail;
                    }
                } else {
                    // A country code with no match shows only the street detail.
                    AddressData data2 = AddressManager.getInstance().selectCountrys(data.countryCode);
                    RenlaTorApplication.getInstance();
                    if(data2 == null){
                        addre = bean.detail;
                    }else if(RenlaTorApplication.isEnglish){
                        addre = data2.en + "," + data.enShort + ","  + bean.detail ;
                    }else{
                        addre = data2.cn + "," + data.cnShort + ","  + bean.detail;
                    }
                }
            }else{
                addre = bean.detail;
            }
            //设置详细地址
            tv_location_details.setText(addre);
            // A country code is put in front with a "+": code "1" and phone "5550100" show as
            // "+15550100".
            if (AppUtils.isValidString(bean.countryCode)) {
                tv_location_phone.setText("+"+bean.countryCode+bean.phone);
            } else {
                tv_location_phone.setText(bean.phone);
            }


            if( skuStockItems != null && skuStockItems.size() > 0) {
                //设置运费

                presenter.loadPostageFee(""+bean.addressId,""+epidemicAreaDetails.getId(),quantity,""+skuStockItems.get(0).getId());
            }
        }
    }

    //设置默认地址
    private void onAddressReceived(UserAddressBean bean){

        // A null bean is dropped, so the address already on screen stays.
        if (bean != null){
            this.userAddress = bean;
            showAddress(this.userAddress);
        }
    }

    /**
     * An empty or null source string starts no payment.
     */
    private void startPay(String source){
        if(TextUtils.isEmpty(source)) {
            return;
        }
        PayManager.aliPayOrder(source, this) ;
    }
    //完成订单后的操作
    private void onOrderFinished(){
        // Runs when the pay popup is dismissed. It posts "finishEpidemicAreaAll" so listeners on
        // that tag can close, and any exception is printed instead of thrown.
        try{
            presenter.openPosition(1);
            //触发这个界面的关闭动作
            RxBus.getInstance().postToTag("finishEpidemicAreaAll",true);

            this.onRetry();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onWeChatPay(WeChatResponseDto weChatResponseDto) {
        // A null response starts no payment; failures inside wxPay are caught and printed.
        if(weChatResponseDto == null ) {
            return;
        }
        try{
            PayManager.wxPay(weChatResponseDto.appid, weChatResponseDto.partnerid, weChatResponseDto.prepayid
                    , weChatResponseDto.packages, weChatResponseDto.noncestr, weChatResponseDto.timestamp, weChatResponseDto.sign);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onPayUrl(String aliPaySource) {
        this.startPay(aliPaySource);
    }
    @Override
    protected ConfirmationOrderPresenter createPresenter() {
        return new ConfirmationOrderPresenter();
    }

    @Override
    public void onPayResult(boolean success) {
        // On success it shows a tip, reloads the order detail, posts the same finish tag as
        // onOrderFinished and dismisses the popup if it is open. On failure it only shows a tip,
        // so the user stays on this screen.
        if (success){
            AppUtils.showShortTip(getString(R.string.tip_pay_success_message));
            presenter.loadOrderDetail();
            presenter.openPosition(2);
            //触发这个界面的关闭动作
            RxBus.getInstance().postToTag("finishEpidemicAreaAll",true);
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
            this.onRetry();
        }else {
            AppUtils.showShortTip(getString(R.string.tip_failure_to_pay_message));
        }
    }
    /**
     * Dismisses any earlier popup and clears its listener, then builds a new one whose dismissal
     * runs onOrderFinished. The popup is only shown once the root view exists and postage is
     * known; otherwise it is built but not displayed.
     */
    public void showPayDialog(){
        try{
            if (payDialog != null){
                payDialog.dismiss();
                payDialog.setDismissListener(null);
                payDialog =null;
            }
            payDialog = new PayPopup(this,presenter);
            payDialog.setDismissListener(() -> {
                onOrderFinished();
            });
            View layoutView = findViewById(R.id.rootview);
            if (layoutView != null&& postageInfo !=null){
                // The amount is goods plus postage, for example 37.5 + 8 = 45.5. It is formatted
                // first and then parsed back, so the popup gets the same rounded value as
                // tv_zj_price.
                double amount = Double.parseDouble(AppUtils.formatDecimal((postageInfo.getTotalAmount() + postageInfo.getPostageAmount()) + ""));
                payDialog.showWithPrice(layoutView,true,amount);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Receives the id of the order just created, stores it in the presenter for the pay calls, and
     * opens the pay popup.
     */
    @Override
    public void onTimeout(long orderId) {
        AnalyticsHelper.logEvent(this, UMEvent.confirm_order_page_submit_order.name());
        presenter.setOrderId(orderId);
        showPayDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 18 is handled, the code onclick passes to chooseArea,
        // and only when it comes with RESULT_OK and data.
        if (data == null || requestCode != 18 || resultCode != RESULT_OK) {
            return;
        }
        try{
            // A null extra sets userAddress to null, so showAddress then shows the hint. A failed
            // cast leaves the previous address, which is shown again.
            userAddress = (UserAddressBean) data.getSerializableExtra("userAddressBean");
        }catch (Exception e){
            e.printStackTrace();
        }
        showAddress(userAddress);
    }

    /**
     * Unregisters the RxBus subscription so this activity no longer receives posted addresses. It
     * also dismisses the popup, and exceptions are printed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            if (addressSubscription != null){
                RxBus.getInstance().unregister("userAddressBeanObservable",addressSubscription);
                addressSubscription = null;
            }
            if (payDialog != null){
                payDialog.dismiss();
                payDialog.setDismissListener(null);
                payDialog =null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Both ids are wired to this method by the generated binding, which filters repeated taps.
     */
    @OnClick({R.id.relative_select_location,
            R.id.tv_commit})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.relative_select_location:
                //选择地址
                AnalyticsHelper.logEvent(this, UMEvent.order_add_receiving_address.name());
                if (userAddress != null){
                    // Passes the current address id so the chooser can mark it, or -1L when none
                    // is set.
                    presenter.chooseArea(18,userAddress.id);
                }else {
                    presenter.chooseArea(18,-1L);
                }
                break;
            case R.id.tv_commit:
                // Without an address nothing is submitted; a separate analytics event records the
                // blocked attempt.
                if (userAddress == null){
                    AnalyticsHelper.logEvent(this, UMEvent.confirm_order_page_submit_order1.name());
                    AppUtils.showShortTip(getResources().getString(R.string.sh_location_msg_values));
                    return;
                }
                // Without a SKU the commit tap does nothing.
                if(skuStockItems != null && skuStockItems.size() > 0 ) {
                    try{
                        // Without postage the pay popup cannot open, so postage is asked for again
                        // and the order is not submitted yet.
                        if (postageInfo == null) {
                            presenter.loadPostageFee(""+userAddress.addressId,""+epidemicAreaDetails.getId(),quantity,""+skuStockItems.get(0).getId());
                            return;
                        }

                        //提交
                        OrderCommitRequest obj = new OrderCommitRequest();
                        obj.setRemark("");
                        // The long id is narrowed to int for the request, while postage is keyed
                        // by addressId instead.
                        obj.setUserAddressId((int)userAddress.id);
                        List<OrderCommitRequest.ProductBean> listData = new ArrayList<>();
                        OrderCommitRequest.ProductBean bean = new OrderCommitRequest.ProductBean();
                        bean.setProductId(epidemicAreaDetails.getId());
                        // A quantity that is not an integer throws here; the catch prints it and
                        // no order is sent.
                        bean.setCount(Integer.parseInt(quantity));

                        bean.setSkuId(skuStockItems.get(0).getId());

                        listData.add(bean);

                        obj.setProduct(listData);

                        presenter.commitOrder(obj);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    @Override
    public void initData() {

        // Back runs onBackPressed; the function slot gets an empty label and does nothing when
        // tapped.
        mCTitleBar.setupWithText(true, getResources().getString(R.string.commit_request_value), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                ConfirmationOfOrderActivity.this.onBackPressed();
            }

            @Override
            public void onFunctionClick() {

            }
        }, "");

        // A failed read leaves skuStockItems null, so pricing, specs, postage and submit all skip
        // their SKU paths.
        try{
            //选中的商品信息
            skuStockItems = getIntent().getParcelableArrayListExtra("selectMapListData");
        }catch (Exception e){
            e.printStackTrace();
            skuStockItems = null;
        }

        // The order matters: skuStockItems is already loaded, and quantity must be set before
        // showProductInfo and showAddress use it. If the details extra is null, getNumber throws
        // and the address is never read or shown.
        try{
            epidemicAreaDetails = (EpidemicAreaDetailsInfo) getIntent().getSerializableExtra("epidemicAreaDetailsInfo");
            quantity = epidemicAreaDetails.getNumber();
            //商品信息显示
            showProductInfo(epidemicAreaDetails);
            //显示收货地址
            userAddress = (UserAddressBean) getIntent().getSerializableExtra("userAddressBean");
            showAddress(userAddress);

        }catch (Exception e){
            e.printStackTrace();
        }
        //订阅
        subscribeAddress();

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_confirmation_of_order;
    }

    /**
     * State changes from the presenter are ignored.
     */
    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    /**
     * Storing info here is what lets the commit tap submit and lets the pay popup show. Goods 37.5
     * with postage 8 shows postage 8 and a total of 45.5.
     */
    @Override
    public void showConfirmation(ConfirmationYFInfo info) {
        postageInfo = info;
        tv_yunfei_price.setText(getResources().getString(R.string.currency_value)+AppUtils.formatDecimal((info.getPostageAmount() + "")));

        String zongji = AppUtils.formatDecimal(info.getTotalAmount()+info.getPostageAmount()+"");
        tv_zj_price.setText(getResources().getString(R.string.currency_value)+ zongji);

    }
}
