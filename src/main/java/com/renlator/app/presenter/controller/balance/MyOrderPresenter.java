/*
 * Runs the my-orders list. It pages through orders filtered by a status string, reacts to order
 * taps according to the order's status, and opens the express tracking screen when express data
 * comes back. selectedOrder links these steps: the tap and query methods store the order,
 * loadExpressInfo sends its id, and onExpressResult reads the stored order when the result is
 * passed in. If no order is stored, the result is ignored. The data support object is created in
 * attachView, which must run first.
 */
package com.renlator.app.presenter.controller.balance;

import com.renlator.app.R;
import com.renlator.app.model.bean.KuaiDiGroupRespones;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderInfo;
import com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea.MyOrderDataSupport;
import com.renlator.app.model.dto.ExpressDto;
import com.renlator.app.presenter.callback.balance.MyOrderGroupCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;

import java.util.ArrayList;

public class MyOrderPresenter extends BasePresenter<MyOrderGroupCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener {

    private MyOrderDataSupport myOrderDataSupport;
    /**
     * An empty string means no status filter; setFilterByPosition changes it.
     */
    private String orderFilter = "";
    private boolean refreshing;
    private int page=1;
    /**
     * Last order tapped or queried; onExpressResult needs it to know which order the tracking
     * result belongs to.
     */
    private MyOrderInfo selectedOrder=null;
    @Override
    public void onLoadMore() {
        loadOrders(false);
    }

    public void loadExpressInfo(String requestId){
        myOrderDataSupport.PostKuaiDi(requestId);
    }
    public void onExpressResult(KuaiDiGroupRespones mData){
        if(selectedOrder==null){
            return;
        }
        ExpressDto expressDto=new ExpressDto();
        expressDto.companyCode=mData.getCompanyCode();
        expressDto.status=mData.getState();
        expressDto.expressNo=mData.getNo();
        // A null or empty progress list is replaced with a new empty list, so the tracking screen
        // always receives a non-null list.
        if(mData.getProgressList()==null||mData.getProgressList().size()==0){
            display.openKuaiDiShow(-1L,selectedOrder.getId(),new ArrayList<>(),getExpressName(expressDto),expressDto.expressNo,false,expressDto.companyCode+"");
        }else{
            display.openKuaiDiShow(-1L,selectedOrder.getId(),mData.getProgressList(),getExpressName(expressDto),expressDto.expressNo,false,expressDto.companyCode+"");
        }
    }
    @Override
    public void attachView(MyOrderGroupCallBack myOrderCallBack) {
        super.attachView(myOrderCallBack);
        myOrderDataSupport = new MyOrderDataSupport(myOrderCallBack);
    }

    /**
     * Finds the company code in the code array and returns the name at the same index in the name
     * array, so the two resources must match in length and order. Returns an empty string when no
     * code matches.
     */
    public String getExpressName(ExpressDto expressDto){
        String[] kuaidi=display.getContext().getResources().getStringArray(R.array.kuaidicode);
        String[] kuaidiname=display.getContext().getResources().getStringArray(R.array.kuaidiname);
        for(int i=0;i<kuaidi.length;i++){
            if(kuaidi[i].equals(expressDto.companyCode)){
                return kuaidiname[i];
            }
        }
        return "";
    }

    public void openOrderDetail(MyOrderInfo myOrderInfo){
        selectedOrder=myOrderInfo;
        display.openMyOrderDetails(myOrderInfo);
    }

    /**
     * Sends an express lookup only for "VERIFY" orders; any other type is still stored as
     * selectedOrder, but no request is made.
     */
    public void queryVerifyExpress(MyOrderInfo orderInfo){
        if (orderInfo == null) {
            return;
        }
        selectedOrder=orderInfo;
        switch (orderInfo.getOrderType()){
            case "VERIFY":{
                loadExpressInfo(""+orderInfo.getId());
            }
            break;
        }
    }

    /**
     * Same as queryVerifyExpress, but only "NOTARIZE" orders trigger the lookup.
     */
    public void queryNotarizeExpress(MyOrderInfo orderInfo){
        if (orderInfo == null) {
            return;
        }
        selectedOrder=orderInfo;
        switch (orderInfo.getOrderType()){
            case "NOTARIZE":{
                loadExpressInfo(""+orderInfo.getId());
            }
            break;
        }
    }

    /**
     * "WAIT_SHIPMENT" sends a reminder request, while "WAIT_PAYMENT" and "VERIFY" open the order
     * details; any other status only updates selectedOrder.
     */
    public void onOrderClick(MyOrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }
        selectedOrder=orderInfo;
        switch (orderInfo.getOrderType()) {

            case "WAIT_SHIPMENT":
                remindOrder(orderInfo.getId());
                break;

            case "WAIT_PAYMENT":
                openOrderDetail(orderInfo);
                break;

            case "VERIFY":
                openOrderDetail(orderInfo);
                break;
        }
    }

    /**
     * Example: with page at 3, a refresh requests page 1, and a following load-more requests page
     * 2.
     */
    public void loadOrders(boolean refresh) {
        refreshing = refresh;
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        requestOrderList(page);
    }

    public void requestOrderList(int page) {
        myOrderDataSupport.mallOrderList(page, orderFilter);
    }

    public void remindOrder(long id) {
        myOrderDataSupport.mallOrderRemind(id);
    }

    /**
     * Positions 0 to 5 map to no filter, "WAIT_PAYMENT", "WAIT_SHIPMENT", "VERIFY", "NOTARIZE" and
     * "REFUND"; any other position leaves the filter unchanged. The new filter applies from the
     * next list request.
     */
    public void setFilterByPosition(int position) {
        switch (position) {
            case 0:
                orderFilter = "";
                break;
            case 1:
                orderFilter = "WAIT_PAYMENT";
                break;
            case 2:
                orderFilter = "WAIT_SHIPMENT";
                break;
            case 3:
                orderFilter = "VERIFY";
                break;
            case 4:
                orderFilter = "NOTARIZE";
                break;
            case 5:
                orderFilter = "REFUND";
                break;
        }
    }
}
