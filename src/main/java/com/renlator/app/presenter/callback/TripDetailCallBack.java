/*
 * Shows a trip's detail: time, info, note, rating, counts, contact, certificate status with its
 * CertDto, related requests and photo previews. It can also ask for confirmation through a
 * two-button dialog and switch the trip control on or off.
 */
package com.renlator.app.presenter.callback;

import android.view.View;

import com.renlator.app.model.bean.dto.CertDto;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

public interface TripDetailCallBack extends BaseCallBack {
    void showTripTime(String type);

    void showTripInfo(TripDto dto);

    /**
     * buttonCallBack lets the dialog hand the user's choice back to the caller.
     */
    void showTripConfirm(String str1, TwoButtonDialog.ButtonCallBack buttonCallBack);

    void setTripEnabled(boolean agree);

    void showTripDetail(String order, String suggestId);

    void showTripRating(float userRate, boolean isMe);

    void showTripCount(int openedNum, int followNum);

    void showTripNote(String orderNote);

    void showCertStatus(boolean certStatus, CertDto certDto);

    void showTripContact(String name, String userName, String phone);

    void showPhotoPreview(ArrayList<String> preViewImgList, View tv);

    void showTripRequests(List<RequestDto> list);
}
