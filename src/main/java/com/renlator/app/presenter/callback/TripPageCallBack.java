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
     * emptyText is an int and loadMore is a boxed Boolean, which may be null.
     */
    void showTripPage(List<TripDto> tripDtos, int emptyText, Boolean loadMore);

    void showPair2(String name, String startItem);

    void showPair3(String name, String startItem);

    void showImageThumbnail(String thumbnailUrl, String imageCount);

    void showRoute(String startAddressId, String endAddressId);
}
