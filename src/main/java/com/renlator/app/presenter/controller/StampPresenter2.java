/*
 * Shows a paged stamp list for two tabs, shares stamp content, and exchanges stamps. attachView
 * builds StampDataSupport with three tagged observers. loadStamps requests a page for the current
 * tab, and the TAG_MONEYSTAMP observer appends it, advances pageIndex, broadcasts the total and
 * sets the view state. pageIndex, isRefreshing and stamps are shared between the request side and
 * that observer. setSharePlatform and the TAG_SHARE_CONTENT observer together fill shareRequest,
 * and a successful exchange reloads the list from page 1.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;

import com.renlator.app.R;
import com.renlator.app.model.bean.ShareRequest;
import com.renlator.app.model.bean.StampData;
import com.renlator.app.model.datasupport.StampDataSupport;
import com.renlator.app.model.dto.ShareplatformDto;
import com.renlator.app.model.dto.StampDto;
import com.renlator.app.model.dto.StampShareDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.StampListCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ShareUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.synofen.xlib.eventbus.AppEventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 盖章
 */
public class StampPresenter2 extends BasePresenter<StampListCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener {

    /**
     * Created in attachView, which must run before any load, share or exchange call.
     */
    private StampDataSupport dataSupport;
    /**
     * Total from the latest page response; showTotalMoney treats it as hundredths.
     */
    int totalPoints;
    /**
     * Grows across pages and is cleared only when a refresh response arrives, so the old list
     * stays visible until new data is in.
     */
    List<StampDto> stamps = new ArrayList<>();
    /**
     * 1-based page to request next: reset by a refresh and advanced after each page that arrives.
     */
    int pageIndex = 1;
    int pageSize = 20;
    int tabPosition;
    /**
     * Tells the response observer whether the pending request was a refresh; a single flag serves
     * every request.
     */
    boolean isRefreshing = false;
    /**
     * Filled in two steps: the platform by setSharePlatform, and the rest by the share content
     * observer.
     */
    ShareRequest shareRequest = new ShareRequest<>();

    @Override
    public void onLoadMore() {
        loadStamps(false);
    }

    public void loadStamps(boolean isRefresh) {
        isRefreshing = isRefresh;
        if (isRefresh) {
            pageIndex = 1;
        }
        // Tab 0 passes 1 and tab 1 passes 4 as the second argument, with the other arguments the
        // same; any other tab position sends no request.
        switch (tabPosition) {
            case 0:
                dataSupport.getMoneyStamp(2, 1, pageIndex, pageSize, false);
                break;

            case 1:
                dataSupport.getMoneyStamp(2, 4, pageIndex, pageSize, false);
                break;

        }
    }


    @Override
    public void attachView(StampListCallBack CallBack) {
        super.attachView(CallBack);
        dataSupport = new StampDataSupport()
                .addObserver("TAG_MONEYSTAMP", new Observer<StampData>() {
                    @Override
                    public void onDataChange(BaseResponse<StampData> tBaseResponse) {
                        // A null response or a status other than 0 or 701 means Error; 701 means
                        // NoData, plus a tab-specific message on a refresh.
                        if (tBaseResponse == null ||
                                (tBaseResponse.status != 0 && tBaseResponse.status != 701)) {
                            view.onStateChanged(BaseCallBack.State.Error);
                            return;
                        }
                        if (tBaseResponse.status == 701) {
                            view.onStateChanged(BaseCallBack.State.NoData);

                            if (isRefreshing == true) {
                                if (tabPosition == 0) {
                                    StampPresenter2.this.view.showStampError(getString2(R.string.tip_duhuanmsg));
                                } else if (tabPosition == 1) {
                                    StampPresenter2.this.view.showStampError(getString2(R.string.tip_dhuanmsg2));
                                }
                            }
                            return;
                        }

                        // Clearing here, on a refresh response, replaces the list instead of
                        // appending to it.
                        if (isRefreshing == true && stamps != null && stamps.size() != 0) {
                            stamps.clear();
                        }

                        StampData stampData = tBaseResponse.data;
                        totalPoints = stampData.parValue;
                        StampPresenter2.this.view.showStampCount(totalPoints);

                        // Broadcasts the total under "count" and the tab under "mpos" in message
                        // 8567.
                        Message msg_bus = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putInt("count", totalPoints);
                        bundle.putInt("mpos", tabPosition);
                        msg_bus.what = 8567;
                        msg_bus.setData(bundle);
                        AppEventBus.getInstance().post(msg_bus);

                        pageIndex++;
                        stamps.addAll(stampData.data);
                        StampPresenter2.this.view.showStampPage(stamps, tabPosition);

                        // A short page marks the end: with pageSize 20, seven items give NoData
                        // (plus a tip when loading more), while a full 20 gives Success so more
                        // can load.
                        if (tBaseResponse.data.data.size() < pageSize) {
                            if (!isRefreshing) {
                                AppUtils.showShortTip(getString2(R.string.tip_no_more));
                                view.onStateChanged(BaseCallBack.State.NoData);
                            } else {
                                StampPresenter2.this.view.onStateChanged(BaseCallBack.State.NoData);
                            }
                        } else {
                            StampPresenter2.this.view.onStateChanged(BaseCallBack.State.Success);
                        }

                    }
                })
                .addObserver("TAG_SHARE_CONTENT", new Observer<StampShareDto>() {
                    @Override
                    public void onDataChange(BaseResponse<StampShareDto> tBaseResponse) {
                        // This returns early on a null response or null data, like the other
                        // observers.
                        if (null == tBaseResponse || null == tBaseResponse.data) {
                            return;
                        }
                        if (tBaseResponse.status == 0) {
                            try {
                                StampShareDto stampShareDto = tBaseResponse.data;
                                shareRequest.title = stampShareDto.title;
                                shareRequest.desc = stampShareDto.desc;
                                // The share link is the content url followed by "?code=" and the
                                // user id, so url U and id 42 give U?code=42.
                                String shareCode = "?code=" + UserInfoManager.getInstance().getUserInfo().userId;
                                shareRequest.jump_url = tBaseResponse.data.url + shareCode;
                                shareRequest.ShareIconUrls = tBaseResponse.data.iconUrl;
                                shareRequest.isMiniPragram = false;
                                // Event names for the four platforms and for a cancelled share.
                                shareRequest.fabricnames = new ShareplatformDto(UMEvent.stamp_wechat_share.name(), UMEvent.stamp_moment_share.name(), UMEvent.stamp_weibo_share.name(), UMEvent.stamp_qq_share.name(), "Stamp-share-cancel");
                                shareRequest.isShowDialog = false;
                                ShareUtils.share(shareRequest, StampPresenter2.this.display.getContext());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .addObserver("TAG_DUIHUAN", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse tBaseResponse) {
                        if (tBaseResponse == null) {
                            return;
                        }
                        // A successful exchange empties the view and reloads the current tab from
                        // page 1.
                        if (tBaseResponse.status == 0) {
                            StampPresenter2.this.view.showStampEmpty();
                            loadStamps(true);
                        }
                    }
                });
    }

    /**
     * 当前平台
     */
    public void setSharePlatform(int position) {
        // Positions 0 to 3 map to platform names; other positions keep the previous platform but
        // still request share content.
        switch (position) {
            case 0:
                shareRequest.platform = "wechat";
                break;
            case 1:
                shareRequest.platform = "moment";
                break;
            case 2:
                shareRequest.platform = "sina";
                break;
            case 3:
                shareRequest.platform = "qq";
                break;
        }
        dataSupport.getStampShareContent();
    }

    /**
     * 显示总金额
     */
    public void showTotalMoney() {
        // totalPoints is divided by 100 to two decimals, so 1234 shows 12.34 and 5 shows 0.05; an
        // integer over 100 always fits two decimals, so RoundingMode.UP never changes the result.
        BigDecimal amountMoney = new BigDecimal(totalPoints);
        BigDecimal point = BigDecimal.valueOf(100);
        BigDecimal showStr = amountMoney.divide(point, 2, RoundingMode.UP);
        view.showStampTitle(showStr + "");
    }


    /**
     * 领取全部盖章
     */
    public void exchangeToMoney() {
        // The response reaches the TAG_DUIHUAN observer, which refreshes the list.
        dataSupport.postStampToMoney();
    }

    /**
     * 切换tab
     *
     * @param position
     */
    public void switchTab(int position) {
        // A tab switch always reloads from page 1 as a refresh.
        tabPosition = position;
        loadStamps(true);
    }
}
