/*
 * Feeds the home epidemic section its banners, categories, an area group tagged with a product
 * type, the area details, and a status change.
 */
package com.renlator.app.presenter.callback.ui.home.epidemic;

import com.renlator.app.model.bean.other.home.HomeProductBannerInfo;
import com.renlator.app.model.bean.other.home.NewHomeCategoryAllInfo;
import com.renlator.app.model.bean.other.home.epidemicarea.EpidemicAreaGroupInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.List;

public interface HomeEpidemicCallBack extends BaseCallBack {
    void showBanners(List<HomeProductBannerInfo> homeProductBannerInfos);
    void showCategories(List<NewHomeCategoryAllInfo> newHomeCategoryAllInfos);
    void showAreaGroup(EpidemicAreaGroupInfo epidemicAreaGroupInfo, int productType);
    void showAreaDetails(EpidemicAreaDetailsInfo epidemicAreaDetailsInfo);
    /**
     * Takes a product type rather than a page number, so failures are reported per product type,
     * matching the productType passed to showAreaGroup.
     */
    void onError(int productType);
    void onStatusChanged(int type);
}
