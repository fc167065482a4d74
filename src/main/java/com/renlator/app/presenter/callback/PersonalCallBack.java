/*
 * Feeds a personal page from its presenter: nickname, avatar, cover, bio and signature, rating and
 * verified flag. It also shows follow count and state, a stamp list, a location or its denial, and
 * phone binding results.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.fans_foll.MeFollowInfo;
import com.renlator.app.model.dto.StampDto;
import com.renlator.app.model.response.data.GPSData;

import java.util.List;

public interface PersonalCallBack extends BaseCallBack {
    void showNickname(String str);

    void showFollowCount(int count);

    void showRating(double credit);

    void showSignature(String str);

    void setVerified(boolean verify);

    void showAvatar(String avatar);

    void showPhoneBinding(String phone, String avatar);

    /**
     * index picks the list item whose follow state is set.
     */
    void setFollowState(int index, boolean isFollowed);

    void setAvatarVisible(boolean visible );

    void showFollowEmpty();

    void hidePersonalInfo();

    void showStamps(List<StampDto> list);

    /**
     * Called with the GPS result.
     */
    void showLocation(GPSData gps);

    void showBio(String bio);

    void showPhoneBound();

    void showLocationDenied();

    void showCity(String city);

    void showFollowInfo(MeFollowInfo info);

    /**
     * errorMsg comes with bindRes as the phone binding result.
     */
    void showBindResult(boolean bindRes, String errorMsg);

    void showCover(String url);
}
