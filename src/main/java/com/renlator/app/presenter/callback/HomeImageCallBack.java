/*
 * Shows home banners: a loading state, the banner list, and clicks reported by banner id.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.HomeImgBean;

import java.util.List;

public interface HomeImageCallBack extends BaseCallBack {
    void showBannerLoading();

    void showBanners(List<HomeImgBean> data);

    void onBannerClick(long id);
}
