/*
 * Callback contract for a request detail view: an implementer receives the request, its album,
 * route, weight, note, price and title text, plus pager, selection and menu controls.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.RequestDto;

import java.util.ArrayList;

public interface RequestDetailCallBack2 extends BaseCallBack {
    void showAlbum(ArrayList<String> urls);

    void setPagerEnabled(boolean enabled);

    void showRequestById(Long requestId, RequestDto requestDto);

    void onCompleted();

    void showInfo(String info);

    void showRequestDetail(RequestDto requestDto);

    void showMenu();

    void showWeight(double weight);

    void showNote(String note);

    void setSelected(boolean isSelected);

    void showPrice(String price, String userInfo);

    void showRoute(String startAddressId, String endAddressId);

    void onClose();

    /**
     * imageCount arrives as a String, ready to show as text.
     */
    void showImageThumbnail(String thumbnailUrl, String imageCount);

    void showTitleText(String titleText);
}
