/*
 * View contract for an order preview: the presenter pushes user, trip, price, images, note, date
 * and addresses, then chooses which action to offer (kuaidi, pingjia, accept, wuliu, invite,
 * reject, finish) by calling the matching show method with the order or status code.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.Express;

import java.util.ArrayList;

public interface OrderPreviewCallBack extends BaseCallBack {

    void showUser(String realName,String headeUrl, int ratingCount);

    void showTrip(String startPlace,String endPlace);

    void showPrice(String price, String unit);

    /**
     * This boolean overload only enables or disables the button; the String overload below sets it
     * from a status instead.
     */
    void showButton(boolean enable);

    void showImages(ArrayList<String> urls);

    void showImage(String goodsType, String nameOfGoods);

    void showNote(String note);

    void showDate(String date);

    void showAddress(String splitSendAddress, String splitReceiveAddress);

    void showkuaidi(String orderCode, Express express);

    void showpingjia(String orderCode, Express express);

    void showaccept(String orderCode, String code);

    void showEndPeopleAndPhone(String name, String Phone, String code);

    void showwuliu(String code);

    void showinvite(int score);

    void show28();

    void showButton(String status);

    void showfinish();

    void showselecttip();

    void showInvite(String code);

    void showReject(String code);

    void showButtonTip(CARequest.colortext colortext);
}
