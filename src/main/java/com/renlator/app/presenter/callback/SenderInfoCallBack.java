/*
 * View contract for an order details screen: the presenter pushes the user, order info, images or
 * a thumbnail with count, route and date, consignee and status as CARequest.colortext. It then
 * decides which buttons, kuaidi or wuliu details and pay result the view shows.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.Express;

import java.util.ArrayList;

public interface SenderInfoCallBack extends BaseCallBack{

    void showNormal();

    void showUser(String headUrl,String realName, int ratingDrawable);

    void showOrderInfo(String orderNumber, String tripCode, String price, String goodsValue,String note);

    void showImages(ArrayList<String> urls);

    void showImage(String thumbnailUrl, String count);

    void showAddress(String startCity, String endCity, String date);

    void showkuaidi(String buttonText, Express express);

    void showwuliu(String latest);

    void showcode(String tripCode);

    void showStatus(CARequest.colortext colortext);

    void showButton(String status);

    void showaccept(String cancelText, String buttonText);

    void showPayRes(boolean result);

    void showPay();

    void showConsignee(String name, String phone, String address);

    void showRejectButton(String status);

    void showclose();

    /**
     * This overload of showkuaidi takes only the Express object, without button text.
     */
    void showkuaidi(Express express);
}
