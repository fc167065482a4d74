/*
 * Runs the checkout screen for shopping cart items. It lists the ordered items taken from the
 * intent, shows the delivery address, postage and totals, then submits the order and drives
 * payment. initViews binds the item group and any passed address, then refreshLocation asks the
 * presenter for postage, which comes back through showPaymentYfInfo and fills postageInfo. A new
 * address can come from the RxBus subscription or from onActivityResult with request code 18; each
 * path stores it and requests postage again. Submitting needs an address, non-empty adapter items
 * and postageInfo; onOrderCreated then opens the pay popup, and a successful setPayResult closes
 * the page.
 */
package com.renlator.app.view.activity.other.shopping_mall.shopping_cart;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.other.home.share.LocationInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartOrderItemGroupInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartTopInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartYFInfo;
import com.renlator.app.model.dto.WeChatResponseDto;
import com.renlator.app.model.request.other.home.epidemicarea.OrderCommitRequest;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.refund.PaymentCallBack;
import com.renlator.app.presenter.controller.shopping.ShoppingCartOrderConfirmationPresenter;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.manager.PayManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.other.shopping_mall.shopping_cart.ShoppingCartOrderConfirmationAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.dialog.pay.PayPopup;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ShoppingCartOrderConfirmationActivity extends BaseActivity<ShoppingCartOrderConfirmationPresenter> implements PaymentCallBack{
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.shopping_cart_order_recycler)
    RecyclerView shopping_cart_order_recycler;
    @BindView(R.id.tv_hint_top_left)
    TextView tv_hint_top_left;
    @BindView(R.id.relative_hint_location)
    RelativeLayout relative_hint_location;
    @BindView(R.id.tv_location_user_name)
    TextView tv_location_user_name;
    @BindView(R.id.tv_location_details)
    TextView tv_location_details;
    @BindView(R.id.tv_location_phone)
    TextView tv_location_phone;
    @BindView(R.id.tv_yunfei_price)
    TextView tv_yunfei_price;
    @BindView(R.id.tv_zj_price)
    TextView tv_zj_price;
    @BindView(R.id.tv_bottom_fanli_msg)
    TextView tv_bottom_fanli_msg;
    @BindView(R.id.tv_xiaoji_price)
    TextView tv_xiaoji_price;
    //list
    private ShoppingCartOrderConfirmationAdapter adapter;
    /**
     * Backing list handed to the adapter in initRecyclerView; bindItemGroup clears and refills
     * this same instance so the adapter sees the change, so it must not be replaced by a new list.
     */
    private List<ShoppingCartTopInfo> cartList;
    private Observable<UserAddressBean> addressObservable = null;
    /**
     * Set only by showPaymentYfInfo and null until the presenter answers; while null, submit
     * requests postage instead of committing and showPayDialog shows nothing.
     */
    private ShoppingCartYFInfo postageInfo = null;
    /**
     * Chosen delivery address; null means none yet, which makes refreshLocation request postage by
     * coordinates and blocks submit.
     */
    private UserAddressBean address = null;
    private PayPopup payDialog = null;
    /**
     * True while the list is dragged or settling, so the idle state resumes Glide only after it
     * was paused.
     */
    private boolean isScrolling = false;
    private ShoppingCartOrderItemGroupInfo itemGroupInfo = null;

    //绑定数据
    private void bindItemGroup(ShoppingCartOrderItemGroupInfo groupInfo) {
        // Items are replaced only when the group has a non-empty list and initRecyclerView has
        // already created cartList and adapter; otherwise the old list and labels stay. The
        // subtotal sums price times quantity and the contribution value sums commission times
        // quantity, e.g. items at 10 x 2 and 5.5 x 1 give a subtotal of 25.5.
        if (groupInfo != null) {
            List<ShoppingCartTopInfo> list = groupInfo.getListData();
            if (list != null && list.size() > 0 && cartList != null && adapter != null) {
                cartList.clear();
                cartList.addAll(list);
                adapter.notifyDataSetChanged();
                double zjPrice = 0;
                double fl_price = 0;
                for (int a = 0; a < list.size(); a++) {
                    ShoppingCartTopInfo sinfo = list.get(a);
                    zjPrice = zjPrice + sinfo.getPrice() * sinfo.getQuantity();
                    fl_price = fl_price + sinfo.getCommission() * sinfo.getQuantity();
                }
                // formatDecimal takes the string form of the double; fan_values_msg is a format
                // string that receives the formatted contribution.
                String fm_price = AppUtils.formatDecimal("" + fl_price);//贡献值
                tv_bottom_fanli_msg.setText(String.format(getResources().getString(R.string.fan_values_msg), fm_price));
                fm_price = AppUtils.formatDecimal("" + zjPrice);//小计
                tv_xiaoji_price.setText(getResources().getString(R.string.currency_value) + fm_price);
            }
        }

    }

    /**
     * Must run before bindItemGroup because it creates cartList and adapter; the scroll listener
     * pauses image loading on drag or settle and resumes it when the list goes idle.
     */
    private void initRecyclerView() {
        cartList = new ArrayList<>();
        shopping_cart_order_recycler.setLayoutManager(new LinearLayoutManager(this));
        shopping_cart_order_recycler.setAdapter(adapter = new ShoppingCartOrderConfirmationAdapter(cartList, shopping_cart_order_recycler, this));
        shopping_cart_order_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (isScrolling) {
                            GlideHelper.resumeLoading(ShoppingCartOrderConfirmationActivity.this);
                        }
                        isScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isScrolling = true;
                        GlideHelper.pauseLoading(ShoppingCartOrderConfirmationActivity.this);
                        break;
                }
            }
        });
        adapter.setHideFooter(true);
    }

    private void subscribeAddress() {//订阅，地址
        // Registers only once; addressObservable stays non-null until onDestroy unregisters it, so
        // repeated calls add no second subscriber. Each UserAddressBean posted under the tag goes
        // to onAddressSelected.
        if (addressObservable == null) {
            addressObservable = RxBus.getInstance().register("userAddressBeanObservable", UserAddressBean.class);
            addressObservable.subscribe((UserAddressBean address) -> {
                onAddressSelected(address);
            });
        }
    }

    private void showAddress(UserAddressBean bean) {
        // A null bean shows the hint and hides the address block. Otherwise the text is built from
        // the region found by addressId: a level 1 region gives region name and detail, a deeper
        // one goes through its country, and an unknown region gives the detail alone; English or
        // Chinese names follow the app language.
        if (bean == null) {
            tv_hint_top_left.setVisibility(View.VISIBLE);
            relative_hint_location.setVisibility(View.GONE);
        } else {
            tv_hint_top_left.setVisibility(View.GONE);
            relative_hint_location.setVisibility(View.VISIBLE);
            tv_location_user_name.setText(bean.consignee);
            String address_st = "";
            AddressData data = AddressManager.getInstance().selectAddressId("" + bean.addressId);
            if (data != null) {
                if (data.lv == 1) {
                    address_st = RenlaTorApplication.getInstance().isEnglish ? data.en + "," + bean.detail : data.cn + "," + bean.detail;
                } else {
                    // For a non top level region the country comes from its countryCode, and the
                    // text becomes country, short region name, detail; with no country found, the
                    // detail alone.
                    AddressData cdata = AddressManager.getInstance().selectCountrys(data.countryCode);
                    if (cdata == null) {
                        address_st = bean.detail;
                    } else {
                        address_st = RenlaTorApplication.getInstance().isEnglish ? cdata.en + "," + data.enShort + "," + bean.detail : cdata.cn + "," + data.cnShort + "," + bean.detail;
                    }
                }
            } else {
                address_st = bean.detail;
            }
            tv_location_details.setText(address_st);
            // The country code is joined to the phone with no separator, e.g. code 86 and phone
            // 123 show +86123.
            if (AppUtils.isValidString(bean.countryCode)) {
                tv_location_phone.setText("+" + bean.countryCode + bean.phone);
            } else {
                tv_location_phone.setText(bean.phone);
            }
        }
    }

    private void onAddressSelected(UserAddressBean address) {
        // Null is ignored, so a null posted on the bus keeps the current address and postage.
        if (address != null) {
            this.address = address;
            showAddress(address);
            refreshLocation();
        }
    }


    @Override
    public void onWeChatPayResponse(WeChatResponseDto weChatResponseDto) {//微信付款回来
        // Passes the prepay fields of the response straight to PayManager.wxPay; any exception is
        // printed, not rethrown.
        if (weChatResponseDto == null) return;
        try {
            PayManager.wxPay(weChatResponseDto.appid, weChatResponseDto.partnerid, weChatResponseDto.prepayid, weChatResponseDto.packages, weChatResponseDto.noncestr, weChatResponseDto.timestamp, weChatResponseDto.sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPayError(String aliPaySource) {
        // The argument is an Alipay order string; empty input is ignored, otherwise Alipay is
        // started with this activity as its callback.
        if (TextUtils.isEmpty(aliPaySource)) return;
        PayManager.aliPayOrder(aliPaySource, this);
    }

    @Override
    public void setPayResult(boolean isPayRes) {
        // On success the presenter is told, the pay popup is dismissed and the page finishes; on
        // failure only a tip is shown, so the popup stays open for another try.
        if (isPayRes) {
            AppUtils.showShortTip(getString(R.string.tip_pay_success_message));
            presenter.onPaySuccess();
            if (payDialog != null) {//付款成功
                if (payDialog.isShowing()) {
                    payDialog.dismiss();
                }
            }
            finishPage();
        } else {
            AppUtils.showShortTip(getString(R.string.tip_failure_to_pay_message));
        }
    }

    public void refreshLocation() {
        // Without an address it sends latitude,longitude from the app location, or an empty string
        // when none is known, and an empty address id; with one it sends an empty location and the
        // addressId. The answer arrives through showPaymentYfInfo.
        if (address == null) {
            LocationInfo info = RenlaTorApplication.getInstance().getLocation();
            String location = "";
            if (info != null) {
                location = info.getmLatitude() + "," + info.getmLongitude();
            }
            presenter.requestPostage(location, "");
        } else {
            presenter.requestPostage("", address.addressId + "");
        }
    }

    @Override
    protected ShoppingCartOrderConfirmationPresenter createPresenter() {
        return new ShoppingCartOrderConfirmationPresenter();
    }

    public void showPayDialog() {//付款选择
        try {
            // Any earlier popup is dismissed and its listener cleared before a new one is made, so
            // only one is kept.
            if (payDialog != null) {
                payDialog.dismiss();
                payDialog.setDismissListener(null);
                payDialog = null;
            }
            payDialog = new PayPopup(this, presenter);
            View v = findViewById(R.id.rootview);
            // The popup is shown only when the root view exists and postage is known; the total is
            // amount plus postage, e.g. 25.5 + 8 = 33.5, rounded through formatDecimal before
            // being parsed back to a double.
            if (v != null && postageInfo != null) {
                double total_price = postageInfo.getAmount() + postageInfo.getPostage();//总价
                total_price = Double.parseDouble(AppUtils.formatDecimal("" + total_price));
                payDialog.showWithPrice(v, true, total_price);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onOrderCreated(long orderId) {//订单结果,付款
        AnalyticsHelper.logEvent(this, UMEvent.confirm_order_page_submit_order.name());
        // The order id is stored on the presenter before the popup opens, since the popup is built
        // with that presenter.
        presenter.setOrderId(orderId);
        showPayDialog();
        try {
            // Posts true under the cart and cart count tags for their subscribers.
            RxBus.getInstance().postToTag("updateShoppingCart", true);
            RxBus.getInstance().postToTag("mallCartCountObservable", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    @OnClick({R.id.relative_select_location, R.id.tv_commit})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.relative_select_location:

                AnalyticsHelper.logEvent(this, UMEvent.order_add_receiving_address.name());
                //选择收货地址
                if (address != null) {
                    // Request code 18 matches onActivityResult; the current address id is passed,
                    // or -1 when none is chosen. Selection uses id while postage uses addressId.
                    presenter.selectAddress(18, address.id);
                } else {
                    presenter.selectAddress(18, -1L);
                }
                break;
            case R.id.tv_commit:
                // Checks run in order: address, items, then postage. Missing postage triggers a
                // new request and ends this tap, so the user must tap again.
                if (address == null) {//请选择收货地址
                    AnalyticsHelper.logEvent(this, UMEvent.confirm_order_page_submit_order1.name());
                    AppUtils.showShortTip(getResources().getString(R.string.sh_location_msg_values));
                    return;
                }
                if (adapter == null) return;
                List<ShoppingCartTopInfo> sd = adapter.getItems();
                if (sd == null || sd.size() <= 0) {
                    return;
                }
                if (postageInfo == null) {
                    refreshLocation();
                    return;
                }
                try {
                    OrderCommitRequest request = new OrderCommitRequest();
                    request.setRemark("");
                    // Payment type is fixed at 2 with an empty remark, and the address id is
                    // narrowed to int.
                    request.setPaymentType(2);
                    request.setUserAddressId((int) address.id);
                    List<OrderCommitRequest.ProductBean> productBeans = new ArrayList<>();
                    // One product entry per list item, carrying product id, sku id and quantity.
                    for (int a = 0; a < sd.size(); a++) {
                        ShoppingCartTopInfo ss = sd.get(a);
                        OrderCommitRequest.ProductBean bean = new OrderCommitRequest.ProductBean();
                        bean.setProductId(ss.getProductId());
                        bean.setCount(ss.getQuantity());
                        bean.setSkuId(ss.getSkuId());
                        productBeans.add(bean);
                    }
                    request.setProduct(productBeans);
                    presenter.commitOrder(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //初始化
    @Override
    public void initViews() {
        mCTitleBar.setupWithText(true, getResources().getString(R.string.commit_request_value), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                ShoppingCartOrderConfirmationActivity.this.onBackPressed();
            }

            @Override
            public void onFunctionClick() {

            }
        }, "");
        // Order matters: the list must exist before bindItemGroup fills it.
        initRecyclerView();
        subscribeAddress();//订阅
        // If reading the extras throws, the remaining steps in this block are skipped, but postage
        // is still requested below.
        try {

            itemGroupInfo = (ShoppingCartOrderItemGroupInfo) getIntent().getSerializableExtra("shoppingCartOrderItemGroupInfo");
            bindItemGroup(itemGroupInfo);
            address = (UserAddressBean) getIntent().getSerializableExtra("userAddressBean");
            showAddress(address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshLocation();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart_order_confirmation;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts only on request code 18 with RESULT_OK and an intent; a missing userAddressBean
        // extra sets address to null, so the hint shows again and postage is requested by
        // location.
        if (intent != null && requestCode == 18) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    address = (UserAddressBean) intent.getSerializableExtra("userAddressBean");
                    refreshLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showAddress(address);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregisters with the same tag used at registration and drops the pay popup together
            // with its listener.
            if (addressObservable != null) {
                //订阅解除
                RxBus.getInstance().unregister("userAddressBeanObservable", addressObservable);
                addressObservable = null;
            }
            if (payDialog != null) {
                payDialog.dismiss();
                payDialog.setDismissListener(null);
                payDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPaymentYfInfo(ShoppingCartYFInfo postageInfo) {//运费信息
        // Null is stored too, which makes submit request postage again; labels change only for a
        // non-null value, so older figures stay shown. The total label shows amount plus postage,
        // e.g. 25.5 + 8 gives 33.5 after the currency symbol.
        this.postageInfo = postageInfo;
        if (postageInfo != null) {
            String yf_price = AppUtils.formatDecimal("" + postageInfo.getPostage());
            tv_yunfei_price.setText(getResources().getString(R.string.currency_value) + yf_price);
            String totalPrice = AppUtils.formatDecimal("" + (postageInfo.getAmount() + postageInfo.getPostage()));//总计金额
            tv_zj_price.setText(getResources().getString(R.string.currency_value) + totalPrice);
        }
    }
}
