/*
 * Handles user actions on one band-taking trip request: opening a profile, sharing, copying the
 * request into a new sender order, loading details and browsing images. Most actions log an
 * analytics event through AnalyticsHelper and ask the attached view to navigate. The data support
 * built in attachView is used only by loadDetails, so loadDetails needs attachView to have run
 * first. onLoadMore is empty, so this presenter does no paging.
 */
package com.renlator.app.presenter.controller.home;

import android.util.SparseArray;
import android.view.View;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.bean.ShareRequest;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.bean.other.home.popular.HomeBandTakingChildInfo;
import com.renlator.app.model.datasupport.other.home.popular.HomeBandTakingChildDataSupport;
import com.renlator.app.model.dto.ShareplatformDto;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.home.HomeBandTakingChildCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeBandTakingChildPresenter extends BasePresenter<HomeBandTakingChildCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener {

    /**
     * Null until attachView runs, so calling loadDetails earlier fails.
     */
    private HomeBandTakingChildDataSupport dataSupport;

    /**
     * Opens the profile of the trip's user, not the request's own user fields. Nothing happens and
     * no event is logged when info, the trip, its image URL or its real name is null.
     */
    public void onHelpClick(HomeBandTakingChildInfo info) {
        if (info != null) {
            HomeBandTakingChildInfo.TripBean trip = info.getTrip();
            if (trip != null) {
                if (trip.getImageUrl() != null && trip.getRealName() != null) {
                    // The numeric userId is turned into a String by concatenating it with "".
                    display.openPersonal(trip.getUserId() + "", trip.getImageUrl(), trip.getRealName());
                    AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_content_helping.name());
                }
            }
        }
    }


    public void onPortraitClick(HomeBandTakingChildInfo info) {
        if (info == null) {
            return;
        }
        // Follows the same null rules as onHelpClick but uses the request's own user id, image and
        // name.
        if (info.getImageUrl() != null && info.getRealName() != null) {
            display.openPersonal(info.getUserId() + "", info.getImageUrl(), info.getRealName());
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_content_trip_portrait.name());
        }
    }

    @Override
    public void attachView(HomeBandTakingChildCallBack homeBandTakingChildCallBack) {
        super.attachView(homeBandTakingChildCallBack);
        dataSupport = new HomeBandTakingChildDataSupport(homeBandTakingChildCallBack);
    }

    @Override
    public void onLoadMore() {
    }


    /**
     * info is not null-checked here; it becomes the share payload. Each share platform gets its
     * own analytics event name, cancel uses a literal name, and reportvisibility is set to false
     * before getShareCode runs with the view's context.
     */
    public void shareTrip(HomeBandTakingChildInfo info) {
        AnalyticsHelper.logEvent(display.getContext(),
                UMEvent.order_content_share.name());
        ShareRequest<HomeBandTakingChildInfo> shareRequest = new ShareRequest();
        shareRequest.Class = info;
        shareRequest.fabricnames = new ShareplatformDto(UMEvent.order_request_wechat_share.name(),
                UMEvent.order_request_moment_share.name(),
                UMEvent.order_request_weibo_share.name(),
                UMEvent.order_request_qq_share.name(),
                "request-share-cancel");
        shareRequest.reportvisibility = false;
        shareRequest.getShareCode(display.getContext());
    }

    public void orderThisItem(HomeBandTakingChildInfo info) {
        if (info == null) {
            return;
        }
        // Any exception while the DTO is built is printed and swallowed, so the view receives
        // nothing. Examples are a null image list or a null amount before doubleValue. The
        // analytics event has already been logged by then.
        try {
            AnalyticsHelper.logEvent(display.getContext(),
                    UMEvent.order_content_me_want.name());

            List<HomeBandTakingChildInfo.ImagesBean> imagesBeanList = info.getImages();
            final SenderDTO dto = new SenderDTO();
            dto.startAddressId = info.getStartAddressId();
            dto.endAddressId = info.getEndAddressId();
            dto.mark = info.getNote();
            dto.weight = info.getWeight();

            // Thumbnail URLs are serialized with the application's Gson into a JSON array string,
            // e.g. two images give ["t1","t2"]. An empty image list gives [].
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < imagesBeanList.size(); i++) {
                urls.add(imagesBeanList.get(i).getThumbnailUrl());
            }
            dto.images = RenlaTorApplication.getInstance().getGson().toJson(urls);
            // Full image records (id, image URL, thumbnail URL) go into requestImages alongside
            // the JSON thumbnail string.
            List<ImageBean> imageBeanList = new ArrayList<>();
            for (int i = 0; i < imagesBeanList.size(); i++) {
                ImageBean bean = new ImageBean();
                bean.id = imagesBeanList.get(i).getId();
                bean.imageUrl = imagesBeanList.get(i).getImageUrl();
                bean.thumbnailUrl = imagesBeanList.get(i).getThumbnailUrl();
                imageBeanList.add(bean);
            }
            dto.requestImages = imageBeanList;

            dto.incloud = info.isBillingType();
            dto.flag = SenderDTO.FLAG.ORDEREDIT.getValue();
            // Source and target names differ: price takes getTotalValue, reward takes
            // getTransitFee, totalValue takes getPriceBySender, and suggestPrice takes
            // getPriceStd.
            dto.price = info.getTotalValue().doubleValue();
            dto.reward = info.getTransitFee().doubleValue();
            dto.totalValue = info.getPriceBySender().doubleValue();
            dto.suggestPrice = info.getPriceStd().doubleValue();
            dto.status = 1;
            dto.goodUrl = info.getGoodUrl();
            display.postSenderMessage(dto, null, 0, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadDetails(long id) {
        dataSupport.requestsSearchDetails(id);
    }

    /**
     * strings must be non-null, since the loop reads its size. position picks the image shown
     * first in the photo browser.
     */
    public void showImages(final ArrayList<String> strings, int position, View view) {
        //查看图片
        SparseArray<String> array = new SparseArray<>();
        for (int i = 0; i < strings.size(); i++) {
            array.put(i, strings.get(i));
        }
        PhotoBrowseActivity.launchWithView(display.getContext(), strings, position, view);
    }
}
