/*
 * Shows the details of one shop order and lets the user act on it. initView reads a MyOrderInfo
 * from the launching intent and asks MyOrderDetailsController to load the full order; showOrder
 * then renders the sub-items, amounts, address, and a header and bottom bar chosen by the order
 * type string. Bottom-bar taps and adapter item callbacks are dispatched on that same type, either
 * straight to the presenter or through one of four confirmation dialogs whose callbacks send the
 * request. After refunds, updates and successful payments the activity posts
 * "MyOrderDetailsListCheck" on RxBus and reloads the order. An address change can arrive through
 * an RxBus subscription or through onActivityResult with request code 18, and both send an address
 * update for the held order.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.KuaiDiGroupRespones;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderDetailsItemInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderInfo;
import com.renlator.app.model.dto.WeChatResponseDto;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.balance.MyOrderCallBack;
import com.renlator.app.presenter.controller.balance.MyOrderDetailsController;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.manager.PayManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.presenter.utils.click.clipboard.ClipboardUtils;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.other.shopping_mall.epidemicarea.MyOrderDetaiilsItemAdapter;
import com.renlator.app.view.costom.dialog.BaseAlertDialog;
import com.renlator.app.view.costom.dialog.pay.PayPopup;
import com.synofen.xlib.image.GlideHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Serves as the MyOrderDetailsCallBack view for the inherited presenter field, which is used as a
 * MyOrderDetailsController throughout.
 */
public class MyOrderDetailsActivity extends BaseActivity<MyOrderDetailsController> implements MyOrderCallBack {
    @BindView(R.id.recycler_details_item_list)
    RecyclerView mRecyclerView;
    /**
     * Hidden together with the list whenever the order has no sub-items, so the price block only
     * shows next to items.
     */
    @BindView(R.id.relative_order)
    RelativeLayout relative_order;

    @BindView(R.id.tv_details_zprice)
    TextView tv_details_zprice;
    @BindView(R.id.tv_sp_zprice_number)
    TextView tv_sp_zprice_number;
    @BindView(R.id.tv_sp_yunf_number)
    TextView tv_sp_yunf_number;
    @BindView(R.id.tv_order_number_value)
    TextView tv_order_number_value;
    @BindView(R.id.tv_order_time_value)
    TextView tv_order_time_value;
    /**
     * Reset to hidden on every render before the order-type switch decides whether to show it.
     */
    @BindView(R.id.lin_order_details_bottom)
    LinearLayout lin_order_details_bottom;
    /**
     * The three bottom buttons have no fixed meaning; showOrderInfo sets their text and onclick
     * picks the action from the current order type.
     */
    @BindView(R.id.tv_bottom_left_type1)
    TextView tv_bottom_left_type1;
    @BindView(R.id.tv_bottom_left_type2)
    TextView tv_bottom_left_type2;
    @BindView(R.id.tv_bottom_left_type3)
    TextView tv_bottom_left_type3;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.tv_user_location)
    TextView tv_user_location;

    /**
     * Built in initRecyclerView; the dialog wiring and showOrderInfo dereference it, so they must
     * run after that.
     */
    private MyOrderDetaiilsItemAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is refilled in place and never
     * reassigned.
     */
    private List<MyOrderDetailsItemInfo> itemInfos;
    @BindView(R.id.image_order_details_top_type)
    ImageView image_order_details_top_type;
    @BindView(R.id.tv_details_order_type_title)
    TextView tv_details_order_type_title;
    /**
     * True once a drag or fling has started since the last idle state, so Glide is resumed only
     * after a real scroll.
     */
    private boolean scrolling = false;

    /**
     * Shown only for WAIT_PAYMENT orders; tapping it opens the address picker with request code
     * 18.
     */
    @BindView(R.id.tv_update_location)
    TextView tv_update_location;

    private BaseAlertDialog cancelDialog;//取消未付款订单
    private BaseAlertDialog refundDialog;//单个申请退款
    private BaseAlertDialog confirmShipperDialog;//确认收货
    private BaseAlertDialog deleteDialog;//删除订单
    /**
     * Set by onSubItemAction before its null check, so it can hold null after a tap on an empty
     * row.
     */
    private MyOrderDetailsItemInfo selectedItem = null;
    /**
     * Index into orderInfo's sub-list for the pending refund; -1 means no row chosen, and
     * refundSubItem then sends nothing.
     */
    private int selectedSubPosition = -1;
    /**
     * Starts as the intent copy and is replaced by each showOrder; most handlers return early
     * while it is null.
     */
    private MyOrderInfo orderInfo = null;
    /**
     * Comes from the loaded order's address or from the user's latest pick; its id goes into
     * cancel, update and address-picker calls.
     */
    private UserAddressBean addressBean = null;
    /**
     * At most one popup is kept; showPayPopup dismisses the old one before building a new one.
     */
    private PayPopup payPopup = null;
    /**
     * Non-null once registered, which stops a second registration, and set back to null when
     * onDestroy unregisters it.
     */
    private Observable<UserAddressBean> addressSubscription = null;

    /**
     * Cleared by onPayDisabled and set again by onRefreshed; while false, the pay button shows a
     * tip instead of starting payment.
     */
    private boolean payEnabled = true;
    /**
     * Set when a comment is written so that the next onResume reloads the order once and then
     * clears the flag.
     */
    private boolean refreshOnResume = false;


    /**
     * Null input is ignored. With an empty sub-list the list and price block are hidden, and the
     * old amounts and adapter order type are left as they were. The order number, time, header and
     * bottom bar are still updated.
     */
    private void showOrderInfo(MyOrderInfo info) {
        if(info == null){return;}
        List<MyOrderDetailsItemInfo> items = info.getSubList();
        if(items == null || items.size() == 0){
            mRecyclerView.setVisibility(View.GONE);
            relative_order.setVisibility(View.GONE);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
            relative_order.setVisibility(View.VISIBLE);
            // Cleared and refilled rather than replaced, because the adapter keeps a reference to
            // this list.
            itemInfos.clear();
            itemInfos.addAll(items);
            adapter.setOrderType(info.getOrderType());
            adapter.notifyDataSetChanged();
            //金额数字
            tv_sp_zprice_number.setText(getResources().getString(R.string.currency_value)+info.getRealAmount());
            tv_sp_yunf_number.setText(getResources().getString(R.string.currency_value)+info.getPostageAmount());
            // The total is the sum of the two amounts, e.g. 10.5 real plus 2.0 postage shows the
            // currency string followed by 12.5. The sum is taken in decimal arithmetic, so
            // no rounding is applied.
            tv_details_zprice.setText(getResources().getString(R.string.currency_value)+BigDecimal.valueOf(info.getRealAmount()).add(BigDecimal.valueOf(info.getPostageAmount())).toPlainString());
        }
        //底部订单显示 订单编号 下单时间
        tv_order_number_value.setText(info.getTradeNo());
        // The creation time is formatted with the year-month-day hour:minute:second pattern passed
        // here.
        tv_order_time_value.setText(DateUtils.formatTime(info.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
        //订单流程图
        image_order_details_top_type.setVisibility(View.VISIBLE);
        tv_details_order_type_title.setVisibility(View.VISIBLE);
        //底部状态  默认隐藏
        lin_order_details_bottom.setVisibility(View.GONE);
        tv_update_location.setVisibility(View.GONE);

        // The order type must be non-null here, since a switch on a null String throws
        // NullPointerException.
        switch (info.getOrderType()){
            // Awaiting payment: the middle button becomes cancel (confirmed through cancelDialog),
            // the right one becomes pay, and the change-address link is shown.
            case "WAIT_PAYMENT"://待付款
                image_order_details_top_type.setImageResource(R.mipmap.order_details_top_type_icon1);
                tv_details_order_type_title.setText(getResources().getString(R.string.dfk_value));
                tv_bottom_left_type1.setVisibility(View.GONE);
                tv_bottom_left_type2.setVisibility(View.VISIBLE);
                tv_bottom_left_type3.setVisibility(View.VISIBLE);
                lin_order_details_bottom.setVisibility(View.VISIBLE);
                tv_bottom_left_type2.setText(getResources().getString(R.string.transaction_carrier_cancel));
                tv_bottom_left_type3.setText(getResources().getString(R.string.qu_fukuan_values));
                tv_update_location.setVisibility(View.VISIBLE);
                break;

            // The middle button text maps to showLogistics in onclick, and the right one opens the
            // confirm-receipt dialog.
            case "VERIFY"://待验证
                image_order_details_top_type.setImageResource(R.mipmap.order_details_top_type_icon3);
                tv_details_order_type_title.setText(getResources().getString(R.string.dsh_value));
                tv_bottom_left_type1.setVisibility(View.GONE);
                tv_bottom_left_type2.setVisibility(View.VISIBLE);
                tv_bottom_left_type3.setVisibility(View.VISIBLE);
                lin_order_details_bottom.setVisibility(View.VISIBLE);
                tv_bottom_left_type2.setText(getResources().getString(R.string.select_wl_value));
                tv_bottom_left_type3.setText(getResources().getString(R.string.tip_shouhuo));
                break;

            // Only the right button is shown; onclick maps it to remindShipment.
            case "WAIT_SHIPMENT"://待发货
                image_order_details_top_type.setImageResource(R.mipmap.order_details_top_type_icon2);
                tv_details_order_type_title.setText(getResources().getString(R.string.dfh_value));
                tv_bottom_left_type1.setVisibility(View.GONE);
                tv_bottom_left_type2.setVisibility(View.GONE);
                tv_bottom_left_type3.setVisibility(View.VISIBLE);
                lin_order_details_bottom.setVisibility(View.VISIBLE);
                tv_bottom_left_type3.setText(getResources().getString(R.string.tixingfahuo_value));
                break;

            case "NOTARIZE"://已完成
                image_order_details_top_type.setImageResource(R.mipmap.order_details_top_type_icon5);
                tv_details_order_type_title.setText(getResources().getString(R.string.yiwc_value));

                // When the order has sub-items, the middle button opens logistics. Without them,
                // the bar stays visible with all three buttons hidden.
                if(items !=null&& items.size()>0){
                    tv_bottom_left_type1.setVisibility(View.GONE);
                    tv_bottom_left_type2.setVisibility(View.VISIBLE);
                    tv_bottom_left_type3.setVisibility(View.GONE);
                    lin_order_details_bottom.setVisibility(View.VISIBLE);
                    tv_bottom_left_type2.setText(getResources().getString(R.string.select_wl_value));
                }else {
                    tv_bottom_left_type1.setVisibility(View.GONE);
                    tv_bottom_left_type2.setVisibility(View.GONE);
                    tv_bottom_left_type3.setVisibility(View.GONE);
                    lin_order_details_bottom.setVisibility(View.VISIBLE);
                }

                break;

            // Refunded orders offer no actions, so the bar is hidden.
            case "REFUND"://已退款
                image_order_details_top_type.setImageResource(R.mipmap.order_details_top_type_icon4);
                tv_details_order_type_title.setText(getResources().getString(R.string.yituikuan_value));
                tv_bottom_left_type1.setVisibility(View.GONE);
                tv_bottom_left_type2.setVisibility(View.GONE);
                tv_bottom_left_type3.setVisibility(View.GONE);
                lin_order_details_bottom.setVisibility(View.GONE);

                break;

            // Cancelled orders keep only the right button, which onclick routes to the delete
            // confirmation.
            case "CLOSE"://已取消
                image_order_details_top_type.setImageResource(R.mipmap.order_details_top_type_icon6);
                tv_details_order_type_title.setText(getResources().getString(R.string.yicacel_value));
                tv_bottom_left_type1.setVisibility(View.GONE);
                tv_bottom_left_type2.setVisibility(View.GONE);
                tv_bottom_left_type3.setVisibility(View.VISIBLE);
                lin_order_details_bottom.setVisibility(View.VISIBLE);
                tv_bottom_left_type3.setText(getResources().getString(R.string.deleta_order_value));
                break;

            // REFUND_OF hides the header image and title as well as the bar, the same as an
            // unknown type.
            case "REFUND_OF"://退款
                image_order_details_top_type.setVisibility(View.GONE);
                tv_details_order_type_title.setVisibility(View.GONE);
                tv_bottom_left_type1.setVisibility(View.GONE);
                tv_bottom_left_type2.setVisibility(View.GONE);
                tv_bottom_left_type3.setVisibility(View.GONE);
                lin_order_details_bottom.setVisibility(View.GONE);

                break;
            default:
                image_order_details_top_type.setVisibility(View.GONE);
                tv_details_order_type_title.setVisibility(View.GONE);
                tv_bottom_left_type1.setVisibility(View.GONE);
                tv_bottom_left_type2.setVisibility(View.GONE);
                tv_bottom_left_type3.setVisibility(View.GONE);
                lin_order_details_bottom.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Must run after initView has built the dialogs and initRecyclerView has built the adapter,
     * because each is dereferenced here.
     */
    private void initDialogActions() {
        // A confirmed cancel runs changeOrderAddress, which sends the cancel request together with
        // the held address id.
        cancelDialog.setCallBack(()->changeOrderAddress());
        deleteDialog.setCallBack(()->deleteOrder());
        refundDialog.setCallBack(()->refundSubItem());
        confirmShipperDialog.setCallBack(()->confirmReceipt());

        // Adapter arguments arrive as order type, comment status, item status, item and position,
        // and are forwarded in the same order.
        adapter.setCallback((orderType,string,type,item,posi)->onSubItemAction(orderType,string,type,item,posi));
    }

    /**
     * A null bean leaves the previous name, phone and location text on screen.
     */
    private void showAddress(UserAddressBean bena) {
        if(bena != null) {
            tv_user_name.setText(bena.consignee);

            // With a valid country code the phone gets a plus sign and the code in front, e.g.
            // code 86 and phone 12345 show as +8612345.
            if(AppUtils.isValidString(bena.countryCode)){
                tv_user_phone.setText("+"+bena.countryCode+bena.phone);
            }else{
                tv_user_phone.setText(bena.phone);
            }

            //省市
            String pStr = "";
            // The address id is converted to a string for the lookup. A result with lv 1 is shown
            // as its own name plus the street detail, e.g. name X and detail Road 5 give "X,Road
            // 5"; any other level is prefixed by the name found for its countryCode and its short
            // name.
            AddressData province = AddressManager.getInstance().selectAddressId(bena.addressId+"");
            if(province != null){
                if(province.lv == 1){
                    // The English or Chinese name is chosen from the application-wide isEnglish
                    // flag.
                    pStr = RenlaTorApplication.getInstance().isEnglish ? province.en+","+bena.detail :  province.cn+","+bena.detail ;
                }else{
                    // A region whose country code is not found in AddressManager shows only the
                    // street detail.
                    AddressData city = AddressManager.getInstance().selectCountrys(province.countryCode);
                    if (city == null) {
                        pStr = bena.detail;
                    } else {
                        pStr = RenlaTorApplication.getInstance().isEnglish ? city.en+","+province.enShort+","+bena.detail :  city.cn+","+province.cnShort+","+bena.detail ;
                    }
                }
            }else{
                // An address id unknown to AddressManager falls back to the street detail alone.
                pStr = bena.detail;
            }
            tv_user_location.setText(pStr);

        }

    }

    /**
     * Must run before showOrderInfo and initDialogActions, since it creates both the backing list
     * and the adapter they use.
     */
    private void initRecyclerView() {
        itemInfos = new ArrayList<MyOrderDetailsItemInfo>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter = new MyOrderDetaiilsItemAdapter(itemInfos,mRecyclerView,this));
        // The type from the intent copy is applied first, so the rows use a type before the loaded
        // order arrives.
        if(orderInfo != null){
            adapter.setOrderType(orderInfo.getOrderType());
        }
        // Glide image loading is paused while the list is dragged or settling and resumed once it
        // is idle after a scroll.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //正在滚动
                        scrolling = true;
                        GlideHelper.pauseLoading(MyOrderDetailsActivity.this);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrolling = true;
                        GlideHelper.pauseLoading(MyOrderDetailsActivity.this);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (scrolling)
                            GlideHelper.resumeLoading(MyOrderDetailsActivity.this);
                        scrolling = false;
                        break;
                }
            }
        });
        // The footer is hidden, and load-more events go to the presenter.
        adapter.setHideFooter(true);
        adapter.setLoadMoreListener(presenter);
    }

    /**
     * Registers only once under the tag "userAddressBeanObservable"; every bean posted there goes
     * through onAddressSelected.
     */
    private void subscribeAddress() {

        if(addressSubscription == null){
            addressSubscription = RxBus.getInstance().register("userAddressBeanObservable", UserAddressBean.class);
            addressSubscription.subscribe(
                    (userAddressBean)->{
                        onAddressSelected(userAddressBean);
                    }
            );
        }
    }

    /**
     * Reached from the cancel confirmation. The request is sent only when both an address and an
     * order are held, with the address id passed after the order id.
     */
    private void changeOrderAddress() {
        if(addressBean != null && orderInfo != null){
            presenter.cancelOrder(orderInfo.getId(),addressBean.id);
        }
    }

    private void deleteOrder() {
        if(orderInfo != null){
            presenter.deleteOrder(orderInfo.getId());
        }
    }

    /**
     * Looks up the row at selectedSubPosition in the current sub-list; an out-of-range index after
     * a reload throws inside the try and is only printed.
     */
    private void refundSubItem() {
        if(orderInfo == null){return;}
        try{
            List<MyOrderDetailsItemInfo> items = orderInfo.getSubList();
            if(items == null || items.size() == 0 || selectedSubPosition < 0){return;}
            presenter.refundSubOrder(orderInfo.getId(),items.get(selectedSubPosition).getId());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fired by the confirm-receipt dialog; the result comes back through a presenter callback, not
     * here.
     */
    private void confirmReceipt() {
        if(orderInfo == null){return;}
        presenter.confirmReceipt(orderInfo.getId());
    }

    /**
     * Records the tapped row first, then acts on the order type. Under VERIFY and WAIT_SHIPMENT,
     * item status INIT or REFUSE opens the refund confirmation. Under NOTARIZE, any status other
     * than REFUND_OF, REFUND_APPLY or COMPLETE opens the comment screen. Other order types do
     * nothing.
     */
    private void onSubItemAction(String orderType,int commentStatus,String type,MyOrderDetailsItemInfo info,int positon){
        selectedItem = info;
        selectedSubPosition = positon;
        if(info == null){return;}

        if(!TextUtils.isEmpty(orderType)){
            switch (orderType){

                case "VERIFY"://待验证
                    lin_order_details_bottom.setVisibility(View.VISIBLE);
                    if(type.equals("INIT")){//退款
                        if(refundDialog != null){
                            // A dialog already showing is dismissed first, so repeated taps leave
                            // one dialog with the current message.
                            if(refundDialog.isShowing()){refundDialog.dismiss();}
                            refundDialog.showMessageWithTitle(getResources().getString(R.string.queren_refund_values),false);
                        }
                    }else if(type.equals("REFUSE")){//拒绝退款 可再次退款
                        if(refundDialog != null){
                            if(refundDialog.isShowing()){refundDialog.dismiss();}
                            refundDialog.showMessageWithTitle(getResources().getString(R.string.queren_refund_values),false);
                        }
                    }

                    break;

                case "WAIT_SHIPMENT"://待发货 可申请退款
                    lin_order_details_bottom.setVisibility(View.VISIBLE);
                    if(type.equals("INIT")){//退款
                        if(refundDialog != null){
                            if(refundDialog.isShowing()){refundDialog.dismiss();}
                            refundDialog.showMessageWithTitle(getResources().getString(R.string.queren_refund_values),false);
                        }
                    }else if(type.equals("REFUSE")){//拒绝退款 可再次退款
                        if(refundDialog != null){
                            if(refundDialog.isShowing()){refundDialog.dismiss();}
                            refundDialog.showMessageWithTitle(getResources().getString(R.string.queren_refund_values),false);
                        }
                    }
                    break;

                case "NOTARIZE"://已完成
                    // Items that are refunding, refund-applied or complete take no comment action.
                    if(type.equals("REFUND_OF")||type.equals("REFUND_APPLY")||type.equals("COMPLETE")){
                    }else {
                        //评论
                        if(commentStatus==1){
                            presenter.viewComment(info);
                        }else {
                            // The flag is set before the comment screen opens, so returning to
                            // this activity reloads the order.
                            refreshOnResume = true;
                            presenter.writeComment(info);
                        }

                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Called for each bean posted on the address tag. The bean is stored and sent for the held
     * order, and it is displayed even if the update call throws.
     */
    private void onAddressSelected(UserAddressBean bean) {
        if(bean != null){
            try{
                addressBean = bean;
                if(orderInfo != null){
                    presenter.updateOrderAddress(orderInfo.getId(),bean.id);
                }
            }catch (Exception e){e.printStackTrace();}
            showAddress(bean);
        }
    }


    /**
     * Each case checks its own preconditions; the bottom buttons read the current order type, so
     * their action follows the latest loaded order.
     */
    @OnClick({R.id.image_back, R.id.tv_bottom_left_type1, R.id.tv_bottom_left_type2,
            R.id.tv_bottom_left_type3,R.id.tv_order_number_value_copy,R.id.image_kefu,
            R.id.tv_update_location})
    public void onclick(View view){
        switch (view.getId()){

            case R.id.image_back:
                // Finishing with the transition lets any shared-element exit animation run.
                finishAfterTransition();
                break;

            case R.id.tv_bottom_left_type1:
                // Returns early with no order; only a NOTARIZE order opens logistics, and its id
                // is passed as a string.
                if(orderInfo == null){return;}
                if(orderInfo.getOrderType().equals("NOTARIZE")){
                    presenter.showLogistics(orderInfo.getId()+"");
                }
                break;

            case R.id.tv_bottom_left_type2:

                if(orderInfo == null){return;}
                // WAIT_PAYMENT asks for cancel confirmation; VERIFY and NOTARIZE open logistics.
                // The other types show no middle button.
                switch (orderInfo.getOrderType()){

                    case "WAIT_PAYMENT"://待付款
                        if(cancelDialog != null){
                            if(cancelDialog.isShowing()){cancelDialog.dismiss();}
                            cancelDialog.showMessageWithTitle(getResources().getString(R.string.queren_cancel_values),false);
                        }
                        break;

                    case "VERIFY"://待验证

                        presenter.showLogistics(orderInfo.getId()+"");
                        break;

                    case "NOTARIZE"://已完成

                        presenter.showLogistics(orderInfo.getId()+"");
                        break;

                    default:

                        break;
                }

                break;

            case R.id.tv_bottom_left_type3:
                // The switch only decides whether payment is wanted; payment itself runs after it
                // under the payEnabled check.
                boolean payClick = false;
                if(orderInfo == null){return;}
                switch (orderInfo.getOrderType()){

                    case "WAIT_PAYMENT"://待付款
                        payClick = true;
                        break;

                    case "VERIFY"://待验证
                        if(confirmShipperDialog != null){
                            if(confirmShipperDialog.isShowing()){confirmShipperDialog.dismiss();}
                            confirmShipperDialog.showMessageWithTitle(getResources().getString(R.string.transaction_confirm_shipper_confirm2),false);
                        }
                        break;

                    case "WAIT_SHIPMENT"://待发货
                        presenter.remindShipment(orderInfo.getId());
                        break;

                    case "CLOSE"://已取消
                        if(deleteDialog != null){
                            if(deleteDialog.isShowing()){deleteDialog.dismiss();}
                            deleteDialog.showMessageWithTitle(getResources().getString(R.string.queren_delete_values),false);
                        }
                        break;

                    default:

                        break;
                }
                if(payClick){
                    if(payEnabled){
                        try{
                            // The payment request is sent before the popup is shown, and the popup
                            // receives the presenter to choose the pay method.
                            presenter.requestPayment(orderInfo.getId());
                            showPayPopup();
                            AnalyticsHelper.logEvent(this, UMEvent.To_be_paid_to_be_paid.name());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        AppUtils.showShortTip(getResources().getString(R.string.quyu_pad_value));
                    }
                }
                break;

            case R.id.tv_order_number_value_copy:
                // Copies the text shown on screen, so nothing is copied before an order number has
                // been displayed.
                String number = tv_order_number_value.getText().toString();
                if(TextUtils.isEmpty(number)){return;}
                ClipboardUtils.copyText(this,number);
                AppUtils.showShortTip(getString(R.string.tip_copysucc));
                AnalyticsHelper.logEvent(this, UMEvent.My_order_copy_No.name());
                break;

            case R.id.image_kefu:
                presenter.contactService();
                AnalyticsHelper.logEvent(this, UMEvent.My_order_customer_service.name());
                break;

            case R.id.tv_update_location:
                if(addressBean != null){
                    // 18 is the request code that onActivityResult checks; -1L is passed when no
                    // address is held yet.
                    presenter.selectAddress(18,addressBean.id);
                }else{
                    presenter.selectAddress(18,-1L);
                }
                break;
        }
    }


    @Override
    public void onWeChatPay(WeChatResponseDto responseDto) {
        if(responseDto == null){return;}
        try{
            PayManager.wxPay(responseDto.appid,responseDto.partnerid,responseDto.prepayid,responseDto.packages,
                    responseDto.noncestr,responseDto.timestamp,responseDto.sign);
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onRefund() {
        // The tag post asks order lists elsewhere to refresh; the reload then redraws this screen.
        RxBus.getInstance().postToTag("MyOrderDetailsListCheck",true);
        if(orderInfo != null){
            presenter.loadOrderDetails(orderInfo.getId());
        }
    }

    @Override
    public void onPayUrl(String url) {
        // An empty URL is ignored; otherwise the order string goes to PayManager.aliPayOrder with
        // this activity.
        if(TextUtils.isEmpty(url)){return;}
        PayManager.aliPayOrder(url,this);
    }

    @Override
    public void onDeleted() {
        RxBus.getInstance().postToTag("MyOrderDetailsListCheck",true);//  刷新个人中心订单
        onRetry();
    }

    @Override
    public void onCancelled() {
        RxBus.getInstance().postToTag("MyOrderDetailsListCheck",true);//  刷新个人中心订单
        onRetry();//刷新当前页面
    }

    @Override
    public void showOrder(MyOrderInfo info) {
        if(info != null){
            orderInfo = info;
            if(info.getAddressVo() != null){
                addressBean = info.getAddressVo();
                showAddress(addressBean);
            }
            showOrderInfo(info);
        }
    }

    @Override
    public void onPayResult(boolean success) {
        // On success the popup is closed after the reload is requested. On failure only a tip is
        // shown and the popup stays as it is.
        if(success){
            AppUtils.showShortTip(getString(R.string.tip_pay_success_message));
            RxBus.getInstance().postToTag("MyOrderDetailsListCheck",true);
            if(orderInfo != null){
                presenter.loadOrderDetails(orderInfo.getId());
            }
            if(payPopup != null && payPopup.isShowing()){payPopup.dismiss();}
        }else{
            AppUtils.showShortTip(getString(R.string.tip_failure_to_pay_message));
        }
    }



    @Override
    protected MyOrderDetailsController createPresenter() {
        return new MyOrderDetailsController();
    }

    @Override
    public void onRefreshed() {
        payEnabled = true;
        if(orderInfo != null){
            presenter.loadOrderDetails(orderInfo.getId());
        }
    }

    /**
     * Without the rootview anchor or an order, the new popup is built but not shown. Its price is
     * the real amount plus postage added as doubles, not the BigDecimal sum used for the total
     * label.
     */
    public void showPayPopup() {
        try{
            if(payPopup != null){
                payPopup.dismiss();
                payPopup = null;
            }
            payPopup = new PayPopup(this,presenter);
            View anchor = findViewById(R.id.rootview);
            if(anchor != null){
                if(orderInfo != null){
                    double price = orderInfo.getRealAmount()+orderInfo.getPostageAmount();
                    payPopup.showWithPrice(anchor,true,price);
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data == null){return;}
        if(requestCode == 18 && resultCode == Activity.RESULT_OK){
            try{
                UserAddressBean addressBean = (UserAddressBean) data.getSerializableExtra("userAddressBean");
                this.addressBean = addressBean;
                if(orderInfo != null){
                    if(addressBean != null){
                        presenter.updateOrderAddress(orderInfo.getId(),this.addressBean.id);
                    }
                }
            }catch (Exception e){e.printStackTrace();}
            showAddress(addressBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            if(addressSubscription != null){
                RxBus.getInstance().unregister("userAddressBeanObservable",addressSubscription);
                addressSubscription = null;
            }
        }catch (Exception e){e.printStackTrace();}
        try{

            if(payPopup != null){
                payPopup.dismiss();
                payPopup = null;
            }
            if(cancelDialog != null){
                cancelDialog.cancel();
                cancelDialog = null;
            }
            if(confirmShipperDialog != null){
                confirmShipperDialog.cancel();
                confirmShipperDialog = null;
            }
            if(refundDialog != null){
                refundDialog.cancel();
                refundDialog = null;
            }
            if(deleteDialog != null){
                deleteDialog.cancel();
                deleteDialog = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(refreshOnResume){
            refreshOnResume = false;
            if(orderInfo != null){
                presenter.loadOrderDetails(orderInfo.getId());
            }
        }
    }

    @Override
    public void onLogisticsGroups(KuaiDiGroupRespones kuaiDiGroupRespones) {
        if(orderInfo != null){
            presenter.openLogisticsGroups(kuaiDiGroupRespones,orderInfo);
        }
    }

    @Override
    public void onOrderUpdated() {
        RxBus.getInstance().postToTag("MyOrderDetailsListCheck",true);
        if(orderInfo != null){
            presenter.loadOrderDetails(orderInfo.getId());
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarDarkTheme(this,false);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this,false);
        try{
            orderInfo = (MyOrderInfo) getIntent().getSerializableExtra("myOrderInfo");
        }catch (Exception e){
            e.printStackTrace();
            orderInfo = null;
        }
        cancelDialog = new BaseAlertDialog(this);
        refundDialog = new BaseAlertDialog(this);
        confirmShipperDialog = new BaseAlertDialog(this);
        deleteDialog = new BaseAlertDialog(this);
        initRecyclerView();
        if(orderInfo != null){
            presenter.loadOrderDetails(orderInfo.getId());
        }
        initDialogActions();
        subscribeAddress();
    }

    @Override
    public void onPayDisabled() {
        payEnabled = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_details;
    }

    /**
     * State changes from the presenter are ignored on this screen.
     */
    @Override
    public void onStateChanged(BaseCallBack.State state) {}
}
