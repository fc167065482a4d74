package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.TripDto;

import java.util.ArrayList;
import java.util.List;

/**
 * View hooks for a trip page with an album, notices and paged trip results.
 */
public interface TripPageCallBack extends BaseCallBack {
    void showDate(String date);

    void showAlbumItems(ArrayList<String> albumUrls);

    void showNote(String note);

    /**
     * tripCount is the size of tripDtos, and noRequest is true when the presenter was given no request.
     */
    void showTripPage(List<TripDto> tripDtos, int tripCount, Boolean noRequest);

    void showPair2(String name, String startItem);

    void showPair3(String name, String startItem);

    void showImageThumbnail(String thumbnailUrl, String imageCount);

    void showRoute(String startAddressId, String endAddressId);
}
