package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.UserStatus;
import com.renlator.app.model.bean.fans_foll.MeFollowInfo;
import com.renlator.app.model.dto.LocationDto;
import com.renlator.app.model.response.data.GPSData;

/**
 * View hooks for a user profile screen covering counts, follow state, status, location, GPS data
 * and logout.
 */
public interface UserProfileCallBack extends BaseCallBack {
    void showUserInfoText(String userInfo);

    void showCounts(int tripCount, int followingCount);

    /**
     * The follow count arrives together with the new state so both can be shown in one update.
     */
    void updateFollowState(boolean isFollowing, int followCount);

    /**
     * The avatar's address and the name to show arrive beside the UserStatus object, ready for display.
     */
    void showUserStatus(UserStatus userStatus, String imageUrl, String name);

    void showLocation(LocationDto location);

    void toggleBusy(boolean busy);

    void showGpsData(GPSData data);

    void showGender(String gender);

    void showRealCert(int realCert);

    /**
     * Called when a follow or unfollow request succeeds. Takes Object, so an implementation has to
     * check the runtime type before using it.
     */
    void onFollowSuccess(Object data);

    void onLogout();

    void showFollowInfo(MeFollowInfo info);
}
