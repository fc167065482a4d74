/*
 * Shows stamp pages: title, total page count, each page's list with its number, and empty or error
 * states.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.StampDto;

import java.util.List;

public interface StampListCallBack extends BaseCallBack {
    void showStampTitle(String title);

    void showStampCount(int totalPage);

    void showStampEmpty();

    void showStampPage(List<StampDto> list, int currentPage);

    void showStampError(String msg);
}
