/*
 * Shows the preview and detail screen for a trip order and acts as the view for a
 * RequestOrderPresenter. In initView the presenter loads the order from the intent extras and then
 * fills the screen through the OrderDetailCallBack methods below; taps, long presses and
 * swipe-to-refresh are handed back to the presenter. Several small pieces of state tie these
 * callbacks together. The mBottom_rel tag starts at 1 and drops to 0 once the bottom bar is
 * hidden, which picks the popup mode in showRequestStatusFlag. An mInvite tag of 0 allows the
 * accept dialog, isOrderMode (set by setRefreshEnabled) decides whether bottom_xy1 may be shown,
 * and isInitBanner limits banner setup to one run.
 */
package com.renlator.app.view.activity.carrier;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.fans_foll.MeFollowInfo;
import com.renlator.app.model.dto.ExpressDto;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.OrderDetailCallBack;
import com.renlator.app.presenter.controller.RequestOrderPresenter;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.SelectRequestDetailsPopupWindow;
import com.renlator.app.view.costom.SelectTripPopupWindow;
import com.renlator.app.view.costom.StautsRefundView;
import com.renlator.app.view.costom.StautsView;
import com.renlator.app.view.costom.ViewPageImgView;
import com.renlator.app.view.costom.dialog.VerifyTruthDialog;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;
import com.renlator.app.view.costom.CancelReasonPopup;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;
import com.renlator.app.view.widget.banner.BannerImageLoader;
import com.renlator.app.view.widget.banner.widget.PointIndicator;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path. Callers pass the extras that initView reads: mTrip,
 * isOrderTrip, isNew, mTripId, id, from, InviteCode and iswebsocket.
 */
@Route(path = "/trip/order/detail")
public class OrderPreviewActivity extends BaseActivity<RequestOrderPresenter> implements OrderDetailCallBack, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.container)
    QMUILinearLayout mLayout;
    @BindView(R.id.container2)
    QMUILinearLayout mLayout2;
    @BindView(R.id.status_tip)
    TextView mStatus_tip;
    @BindView(R.id.container0)
    LinearLayout mLayout0;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.sex_image)
    ImageView mSexImg;
    @BindView(R.id.rating)
    ImageView mRating;
    @BindView(R.id.char_img)
    ImageView mCharImg;
    @BindView(R.id.user_icon)
    ImageView mUserIcon;
    /**
     * The "tops" views (icon, rating, gender, frame) are filled from bean.trip in
     * showRequestDetail, not from the order's own user.
     */
    @BindView(R.id.user_icon_tops)
    ImageView user_icon_tops;
    @BindView(R.id.rating_tops)
    ImageView rating_top;
    @BindView(R.id.end_address)
    TextView mEndAddress;
    @BindView(R.id.link_tv)
    TextView mLinkTv;
    @BindView(R.id.note)
    TextView mNote;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.end_phone)
    TextView mEndPhone;
    @BindView(R.id.end_people)
    TextView mPeople;
    @BindView(R.id.tip_tv)
    TextView mTip;
    @BindView(R.id.tip_tv2)
    TextView mTip2;
    @BindView(R.id.income_tv)
    TextView mIncome;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.start_address)
    TextView mStartAddress;
    @BindView(R.id.invite)
    TextView mInvite;
    @BindView(R.id.bukuan_price)
    TextView mBukuantext;
    @BindView(R.id.Reject)
    TextView mReject;
    @BindView(R.id.f2fjiaofu)
    TextView mF2fDeliver;
    /**
     * The "_top" views mirror the main user, route, price and income fields; each callback writes
     * the same value to both copies.
     */
    @BindView(R.id.user_icon_top)
    ImageView user_icon_top;
    @BindView(R.id.start_address_top)
    TextView start_address_top;
    @BindView(R.id.end_address_top)
    TextView end_address_top;
    @BindView(R.id.date_top)
    TextView date_top;
    @BindView(R.id.trip_price_top)
    TextView trip_price_top;
    @BindView(R.id.income_tv_top)
    TextView income_tv_top;
    @BindView(R.id.user_name_top)
    TextView user_name_top;
    @BindView(R.id.sex_image_top)
    ImageView sex_image_top;
    @BindView(R.id.sex_image_tops)
    ImageView sex_image_tops;
    @BindView(R.id.first_page)
    ViewPageImgView mViewPageImgView;
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.trip_price)
    TextView mTripPrice;
    @BindView(R.id.wulzuizhong)
    TextView mWulzuizhong;
    @BindView(R.id.SwipeRefresh)
    VpSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.sendcert)
    TextView mSendCerTV;
    /**
     * Its tag holds 1 while the bottom bar is in use and 0 after showPayState or dismissOrder
     * hides it; showRequestStatusFlag reads the tag.
     */
    @BindView(R.id.bottom_rel)
    RelativeLayout mBottom_rel;
    @BindView(R.id.wuliutv)
    TextView mWuliutv;
    @BindView(R.id.wuliudate)
    TextView mWuliudate;
    @BindView(R.id.fl_icon)
    FrameLayout mFLayout;
    @BindView(R.id.fl_icon_tops)
    FrameLayout fl_icon_tops;
    @BindView(R.id.fl_icon_top)
    FrameLayout fl_icon_top;
    @BindView(R.id.myrefundstatusview)
    StautsRefundView mRefundStatusView;
    @BindView(R.id.daimaibt)
    TextView mDaiMaiTv;
    @BindView(R.id.mystatusview)
    StautsView mStatusView;
    @BindView(R.id.bukuan_rel)
    LinearLayout mBuKuRel;
    @BindView(R.id.point_circle)
    PointIndicator point_circle;
    @BindView(R.id.send_lly)
    RelativeLayout send_lly;
    @BindView(R.id.emptyTip)
    TextView mEmptyTip;
    @BindView(R.id.include_toolbar)
    View include_toolbar;
    @BindView(R.id.lin_container)
    LinearLayout lin_container;
    @BindView(R.id.tip_tv3)
    TextView mTip3;
    @BindView(R.id.banner)
    Banner mHomeBanner;
    @BindView(R.id.view_bangdai)
    View view_bangdai;
    @BindView(R.id.relative_address)
    RelativeLayout relative_address;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.tv_to)
    TextView tv_to;
    @BindView(R.id.lin_bangdai)
    LinearLayout lin_bangdai;
    @BindView(R.id.tv_bd_time)
    TextView tv_bd_time;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.kuaidirel)
    RelativeLayout kuaidirel;
    @BindView(R.id.tv_yg_lable)
    TextView tv_yg_lable;
    @BindView(R.id.tv_number)
    TextView tv_number;
    /**
     * Outside order mode, showOrderStep shows this button and showOrderId, showExpressInfo and
     * dismissOrder hide it; in order mode setRefreshEnabled hides it and those callbacks leave it
     * alone.
     */
    @BindView(R.id.bottom_xy1)
    TextView bottom_xy1;
    @BindView(R.id.bottom_xy2)
    TextView bottom_xy2;
    @BindView(R.id.bottom_rel2)
    RelativeLayout mBottonRel2;
    @BindView(R.id.tv_jiedan)
    TextView mJieDanTv;
    @BindView(R.id.tv_daimai)
    TextView tv_daimai;
    @BindView(R.id.addressic)
    ImageView mAddressIc;
    @BindView(R.id.address_tag)
    ImageView mAddress_tag;
    /**
     * Copied from the returning intent's extras in onActivityReenter and cleared the next time
     * shared elements are mapped on exit.
     */
    private Bundle reenterBundle;
    /**
     * Read from the "mTrip" extra, so it is null when the caller passes none; dispatchTripAction
     * and the invite tap check for null before using it.
     */
    private TripDto mTrip = null;
    /**
     * Defaults to -1; only the value 1 sends invite taps through the certification-status checks
     * in onClick.
     */
    private int isOrderTrip = -1;
    /**
     * From the "isNew" extra; setFollowEnabled acts only when this is 1.
     */
    private int isNewOrder = -1;
    /**
     * True until initBanner has configured the banner once; initView resets it.
     */
    private boolean isInitBanner = true;
    /**
     * Set to the photo list the banner was built from, so banner taps can open the same list at
     * the tapped index.
     */
    private ArrayList<String> bannerList = null;
    private VerifyTruthDialog mDialog;
    /**
     * Mirrors the last setRefreshEnabled argument; other callbacks check it before changing
     * bottom_xy1.
     */
    private boolean isOrderMode = false;

    /**
     * Registers an exit shared-element callback on the given activity that drops any saved
     * re-enter bundle as soon as the elements are mapped. initView calls it once with this
     * activity.
     */
    public void setExitSharedElementCallback(Activity activity) {
        ActivityCompat.setExitSharedElementCallback(activity, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (reenterBundle != null) {
                    reenterBundle = null;
                }
            }
        });
    }

    /**
     * Runs when a launched activity returns with a shared-element transition; data must be
     * non-null, since its extras are copied into a new Bundle.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        reenterBundle = new Bundle(data.getExtras());
    }

    /**
     * A new popup is created on every showOrderBadge call and replaces the previous reference.
     */
    CancelReasonPopup floatPopup;
    /**
     * Built on first use with that call's dto and reused afterwards, so later calls to
     * showTripPopup only show it again.
     */
    SelectTripPopupWindow tripPopup;
    /**
     * Replaced by each showRequestStatusFlag call; onClick dismisses it first when it is visible.
     */
    SelectRequestDetailsPopupWindow requestDetailsPopup;

    /**
     * Supplies the presenter type named in the BaseActivity generic; the rest of the class reaches
     * it through the presenter field.
     */
    @Override
    protected RequestOrderPresenter createPresenter() {
        return new RequestOrderPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_orderpreview2;
    }


    /**
     * Runs once the layout is bound. It reads the intent extras, styles the cards, asks the
     * presenter to load the order and wires up listeners.
     */
    @Override
    public void initView() {
        isInitBanner = true;
        isNewOrder = getIntent().getIntExtra("isNew", -1);
        // Starts at 1 so showRequestStatusFlag always finds an Integer tag, even before any
        // callback has hidden the bottom bar.
        mBottom_rel.setTag(1);
        StatusBarUtils.setStatusBarColor(this, -1);
        RenlaTorApplication.getInstance().addSettingsActivity(this);
        // The title-bar function icon shares the request, and its back icon behaves like the
        // system back key.
        mCTitleBar.setupWithIcon(true, getString(R.string.OrderPreView), new CTitleBar.TitleBarCallback() {
            @Override
            public void onFunctionClick() {
                presenter.shareRequest();
            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        }, R.drawable.meunicon);
        // Both cards get a 5 dp corner radius, a 5 dp shadow elevation and a shadow alpha of 0.25.
        mLayout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 5), com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 5), 0.25F);
        mLayout2.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 5), com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 5), 0.25F);
        mTrip = (TripDto) getIntent().getSerializableExtra("mTrip");
        isOrderTrip = getIntent().getIntExtra("isOrderTrip", -1);
        // Defaults when extras are missing: both ids are 0, from and iswebsocket are false, and
        // InviteCode is 2. If loadOrder throws, the exception is only logged, and the
        // shared-element callback and refresh listener in the same block are never set.
        try {
            presenter.loadOrder(getIntent().getLongExtra("mTripId", 0), getIntent().getLongExtra("id", 0), getIntent().getBooleanExtra("from", false), getIntent().getIntExtra("InviteCode", 2), getIntent().getBooleanExtra("iswebsocket", false));
            setExitSharedElementCallback(this);

            mSwipeRefreshLayout.setOnRefreshListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.logMessage("-------->" + ex.toString());
        }
        // Must be created before bindListeners, which attaches the action callback to this dialog.
        mDialog = new VerifyTruthDialog(this);
        bindListeners();


    }

    /**
     * Routes dialog choices to dispatchTripAction and banner taps to onBannerClick through method
     * references.
     */
    private void bindListeners() {
        mDialog.setCallback(this::dispatchTripAction);
        mHomeBanner.setOnBannerListener(this::onBannerClick);
    }

    /**
     * Called with the type chosen in the verification dialog. Types 0, 1 and 3 all open trip
     * certification for mTrip; any other type, or a null mTrip, does nothing.
     */
    private void dispatchTripAction(int type) {
        if (mTrip != null) {
            switch (type) {
                case 0: {
                    presenter.openTripCert(mTrip);
                    break;
                }
                case 1: {
                    presenter.openTripCert(mTrip);
                    break;
                }
                case 3: {
                    presenter.openTripCert(mTrip);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Ignores taps until initBanner has stored a non-empty photo list.
     */
    private void onBannerClick(int position) {
        if (bannerList != null && bannerList.size() > 0) {
            showPhotoList(bannerList, position);
        }
    }

    @Override
    public void showPhotoList(ArrayList<String> photos, int position) {
        SparseArray<String> array = new SparseArray<>();
        for (int i = 0; i < photos.size(); i++) {
            array.put(i, photos.get(i));
        }
        // Opens the photo browser at the given index, using mViewPageImgView as the view the
        // browser launches from.
        PhotoBrowseActivity.launchWithView(this, photos, position, mViewPageImgView);
    }


    private void showTripPopup(final RequestDto dto) {
        if (tripPopup == null) {
            tripPopup = new SelectTripPopupWindow(this, dto, presenter);
        }
        // Anchored at the bottom of the root R.id.Layout view with no offset.
        tripPopup.showAtLocation((View) findViewById(R.id.Layout), Gravity.BOTTOM, 0, 0);
    }

    @OnClick({
            R.id.char_img, R.id.f2fjiaofu, R.id.user_icon, R.id.invite, R.id.wulzuizhong,
            R.id.Reject, R.id.char_img_top, R.id.user_icon_tops, R.id.user_icon_top, R.id.sendcert, R.id.image_back,
            R.id.link_tv, R.id.tip_tv3, R.id.bottom_xy1, R.id.kuaidirel, R.id.bottom_xy2, R.id.image_shared
    })
    public void onClick(View v) {
        // Any open request-details popup is closed before the tapped action runs.
        if (requestDetailsPopup != null && requestDetailsPopup.isVisible()) {
            requestDetailsPopup.dismiss();
        }
        switch (v.getId()) {
            case R.id.char_img_top:
            case R.id.char_img:
                presenter.openUserProfile();
                break;
            case R.id.f2fjiaofu:
                presenter.onCameraClick2();
                break;
            case R.id.user_icon:
            case R.id.user_icon_top:
                presenter.previewUserAvatar();
                break;
            case R.id.user_icon_tops:
                presenter.previewTripAvatar();
                AnalyticsHelper.logEvent(this, UMEvent.home_page_request_preview_helping_people.name());
                break;
            case R.id.link_tv:
                presenter.openLink(mLinkTv.getText().toString());
                break;
            case R.id.invite:
                // For trip orders (isOrderTrip == 1) the result depends on mTrip.certStatus. For
                // example, certStatus 0 opens the verification dialog with type 0, and its
                // callback then reaches dispatchTripAction. Status 2 behaves like a non-trip
                // order, and other values do nothing.
                if (isOrderTrip == 1) {
                    if (mTrip == null) {
                        return;
                    }
                    switch (mTrip.certStatus) {
                        case 0:
                        case 1:
                            mDialog.showForType(mTrip.certStatus);
                            break;
                        case 3:
                            mDialog.showForType(mTrip.certStatus);
                            break;
                        case 2:
                            // The accept dialog opens only when a callback has set the invite tag
                            // to 0; a null tag skips it.
                            if (v.getTag() != null && ((int) v.getTag()) == 0) {
                                presenter.showAcceptDialog(true);
                            }
                            break;
                    }
                } else {
                    if (v.getTag() != null && ((int) v.getTag()) == 0) {
                        presenter.showAcceptDialog(true);
                    }
                }
                break;
            case R.id.wulzuizhong:
                presenter.remindShipping();
                break;
            case R.id.Reject:
                // The same dialog as accept, opened with false for the reject path.
                presenter.showAcceptDialog(false);
                break;
            case R.id.sendcert:
                presenter.openTripByCert(mTrip);
                break;
            case R.id.tip_tv3:
                presenter.onInviteSuccess();
                break;
            // bottom_xy1 and bottom_xy2 run the same confirm action and log the same analytics
            // event.
            case R.id.bottom_xy1:
                presenter.onConfirm();
                AnalyticsHelper.logEvent(this, UMEvent.home_page_request_preview_want.name());
                break;
            case R.id.bottom_xy2:
                presenter.onConfirm();
                AnalyticsHelper.logEvent(this, UMEvent.home_page_request_preview_want.name());
                break;
            case R.id.kuaidirel:
                presenter.deliverExpress();
                break;
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.image_shared:
                presenter.shareRequest();
                break;
        }
    }

    /**
     * Copies the tapped text to the clipboard and returns true so the long press counts as
     * handled. The success tip is shown even when no clipboard service is available.
     */
    @OnLongClick({R.id.end_people, R.id.end_phone, R.id.desc, R.id.link_tv, R.id.note})
    public boolean onLongClick(View v) {
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        switch (v.getId()) {
            case R.id.end_people:
            case R.id.end_phone:
            case R.id.desc: {
                // The copytext format receives three values in this order: contact name, phone and
                // address.
                String data = String.format(getString(R.string.copytext),
                        mPeople.getText().toString(), mEndPhone.getText().toString(), mDesc.getText().toString());
                if (manager != null) {
                    manager.setPrimaryClip(ClipData.newPlainText("", data));
                }

            }
            break;
            case R.id.link_tv: {
                // Text that already starts with "http" is copied whole; any other text goes
                // through AppUtils.extractUrl, and only its result is copied.
                if (mLinkTv.getText().toString().startsWith("http")) {
                    if (manager != null) {
                        manager.setPrimaryClip(ClipData.newPlainText("", "" + mLinkTv.getText().toString()));
                    }
                } else {
                    if (manager != null) {
                        String linkvalue = AppUtils.extractUrl("" + mLinkTv.getText().toString());

                        manager.setPrimaryClip(ClipData.newPlainText("", linkvalue));
                    }
                }
            }
            break;
            case R.id.note: {
                if (manager != null) {
                    String linkvalue = "" + mNote.getText().toString();
                    manager.setPrimaryClip(ClipData.newPlainText("", linkvalue));
                }
            }
            break;
        }
        AppUtils.showShortTip(getString(R.string.tip_copysucc));
        return true;
    }


    /**
     * No-op; this screen does not react to presenter state changes.
     */
    @Override
    public void onStateChanged(final BaseCallBack.State state) {

    }

    /**
     * Asks the presenter to reload the request; showOrderLoading later stops the spinner.
     */
    @Override
    public void onRefresh() {
        presenter.refreshRequestInfo();
    }


    /**
     * A null amount is treated as zero. The row shows only when the amount is above zero, cut down
     * to 2 decimal places: 12.349 becomes 12.34 before formatDecimal. Zero or a negative amount
     * hides the row.
     */
    @Override
    public void showAmount(BigDecimal tipAmount) {
        if (tipAmount == null) {
            tipAmount = BigDecimal.ZERO;
        }

        // compareTo returns -1, 0 or 1, so ">= 1" means strictly greater than zero.
        if (tipAmount.compareTo(BigDecimal.ZERO) >= 1) {

            mBuKuRel.setVisibility(View.VISIBLE);
            mBukuantext.setText(AppUtils.formatDecimal(tipAmount.setScale(2, RoundingMode.DOWN).toPlainString()));
        } else {
            mBuKuRel.setVisibility(View.GONE);
        }
    }

    /**
     * Always hides Reject and sets the invite tag to 0. Status 2 styles the button as invite and
     * status 1 as cancel invite; any other status keeps the current text and style.
     */
    @Override
    public void showOrderStep(int orderStatus) {
        mReject.setVisibility(View.GONE);
        mInvite.setTag(0);
        if (orderStatus == 2) {
            mInvite.setTextColor(ContextCompat.getColor(this, R.color.white_ffffff));
            mInvite.setBackgroundResource(R.drawable.shape_trip_tag_bg_normal);
            mInvite.setText(R.string.match_request_invite);
        } else if (orderStatus == 1) {
            mInvite.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            mInvite.setBackgroundResource(R.drawable.shape_rounded_corner2);
            mInvite.setText(R.string.match_request_cancel_invite);
        }
        if (!isOrderMode) {
            bottom_xy1.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Swaps the bottom bar for the second bar showing content. The tag 0 makes later
     * request-details popups open in the non-bottom mode.
     */
    @Override
    public void showPayState(String content) {
        mBottom_rel.setVisibility(View.GONE);
        mBottom_rel.setTag(0);
        mBottonRel2.setVisibility(View.VISIBLE);
        mJieDanTv.setText(content);
        mCharImg.setVisibility(View.GONE);
    }

    @Override
    public void showAcceptAndReject(String acceptText, String rejectText) {
        mInvite.setText(acceptText);
        mInvite.setTag(0);
        mReject.setVisibility(View.VISIBLE);
        mReject.setText(rejectText);

    }

    @Override
    public void showOrderRefund() {
        send_lly.setVisibility(View.GONE);
    }

    @Override
    public void hideOrderActions() {
        mLayout0.setVisibility(View.GONE);
    }

    @Override
    public void showOrderActions() {
        mLayout0.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStatusStep(int step, int status, boolean hasExpress) {
        mStatusView.updateDetailStatus(false, step, status, hasExpress);
    }

    @Override
    public void showOrderProgress(int requestStatus, int paystatus) {
        mStatusView.updateStatus(false, requestStatus, paystatus);
    }

    @Override
    public void showOrderDone() {
        RenlaTorApplication.getInstance().finishAllExceptRoot();
    }

    @Override
    public void showOrderEmptyState() {
        showOrderMenu();
    }

    /**
     * Uses the Reject view as a right-aligned label 26 dp from the edge and hides the invite
     * button. The new layout params start as a copy of Reject's current params.
     */
    @Override
    public void showOrderId(String name) {
        mReject.setVisibility(View.VISIBLE);
        mReject.setText(name);
        mInvite.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mReject.getLayoutParams());
        layoutParams.rightMargin = DensityUtils.dp2px(this, 26.0F);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mReject.setLayoutParams(layoutParams);
        if (!isOrderMode) {
            bottom_xy1.setVisibility(View.GONE);
        }
    }

    /**
     * Posted to the root view so the popup appears after pending layout work on the UI thread. The
     * presenter must implement CancelReasonPopup.ReasonListener, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void showOrderBadge(final int type) {
        findViewById(R.id.Layout).post(new Runnable() {
            @Override
            public void run() {
                floatPopup = new CancelReasonPopup(OrderPreviewActivity.this, (CancelReasonPopup.ReasonListener) presenter, type);
                floatPopup.showAtLocation((View) findViewById(R.id.Layout), Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Posted for the same reason as showOrderBadge, before the trip popup is shown at the bottom.
     */
    @Override
    public void showRequestInfo(final RequestDto bean) {
        findViewById(R.id.Layout).post(new Runnable() {
            @Override
            public void run() {
                showTripPopup(bean);
            }
        });
    }

    /**
     * In the empty case only the icon and tip change, so the name, phone and address views keep
     * whatever they showed before.
     */
    @Override
    public void showDeliveryInfo(String ContactPersonName, String phone, String address, int addressId) {
        send_lly.setVisibility(View.VISIBLE);
        // All three fields must be missing for the empty tip; null and empty count alike, and any
        // field may be null without breaking the later checks. The literal "null" text is treated
        // like a missing value.
        if ((ContactPersonName == null && phone == null && address == null) || (TextUtils.isEmpty(ContactPersonName) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(address)) || ("null".equals(ContactPersonName) && "null".equals(phone) && "null".equals(address))) {
            mAddressIc.setVisibility(View.GONE);
            mEmptyTip.setVisibility(View.VISIBLE);
        } else {
            mEmptyTip.setVisibility(View.GONE);
            mAddressIc.setVisibility(View.VISIBLE);
            mDesc.setVisibility(View.VISIBLE);
            mPeople.setText(ContactPersonName);
            mEndPhone.setText(phone);
            // The numeric id is turned into a string key. When the address is found and has a
            // short name for the current language, it is prefixed: short name "AB" and address "X"
            // give "(AB)X".
            AddressData addressBySubId = AddressManager.getInstance().selectAddressId(addressId + "");
            if (addressBySubId != null) {
                String shortName = RenlaTorApplication.getInstance().isEnglish ? addressBySubId.enShort : addressBySubId.cnShort;
                if (!TextUtils.isEmpty(shortName)) {
                    mDesc.setText("(" + shortName + ")" + address);
                } else {
                    mDesc.setText(address);
                }
            }else{
                mDesc.setText(address);
            }

        }
    }

    /**
     * Shows payUrl in the link row; null, empty or the literal "null" hides the row.
     */
    @Override
    public void showOrderError(String payUrl) {
        if (TextUtils.isEmpty(payUrl) || payUrl.equals("null")) {
            mLinkTv.setVisibility(View.GONE);
        } else {
            mLinkTv.setVisibility(View.VISIBLE);
            mLinkTv.setText(payUrl);
        }
    }

    /**
     * Only stops a running swipe-refresh spinner; it never starts one.
     */
    @Override
    public void showOrderLoading() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showOrderTitle(String TotalIncome) {
    }

    /**
     * Text that fails AppUtils.isValidString leaves both income views unchanged.
     */
    @Override
    public void showIncome(String Income) {
        if (AppUtils.isValidString(Income)) {
            mIncome.setText(AppUtils.formatDecimal(Income));
            income_tv_top.setText(AppUtils.formatDecimal(Income));
        }

    }


    @Override
    public void showOrderCancelled() {
        mF2fDeliver.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrderEmpty() {
        mTip3.setVisibility(View.GONE);
    }

    /**
     * Passes the root layout as the anchor for the refund-progress display; showOrderEmptyState
     * reaches this method.
     */
    public void showOrderMenu() {
        presenter.showRefundProgress(findViewById(R.id.Layout));
    }

    /**
     * Turns the invite button into an outlined action with actionLabel and hides both Reject and
     * the shipping-reminder button.
     */
    @Override
    public void showExpressTracking(String actionLabel, ExpressDto dto) {
        kuaidirel.setVisibility(View.VISIBLE);
        mInvite.setTag(0);
        mInvite.setText(actionLabel);
        mInvite.setBackgroundResource(R.drawable.shape_rounded_corner2);
        mInvite.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        mReject.setVisibility(View.GONE);
        mWulzuizhong.setVisibility(View.GONE);
    }

    /**
     * Like showExpressTracking, but it keeps the reminder button visible, with the reminder text,
     * accent outline and 12 dp horizontal padding.
     */
    @Override
    public void showExpress(String actionLabel, ExpressDto dto) {
        kuaidirel.setVisibility(View.VISIBLE);
        mInvite.setTag(0);
        mInvite.setText(actionLabel);
        mReject.setVisibility(View.GONE);
        mWulzuizhong.setVisibility(View.VISIBLE);
        mWulzuizhong.setText(R.string.tip_wuliu_message);
        mWulzuizhong.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        mWulzuizhong.setBackgroundResource(R.drawable.shape_rounded_corner2);
        mWulzuizhong.setPadding(DensityUtils.dp2px(this, 12.0F), 0, DensityUtils.dp2px(this, 12.0F), 0);
    }

    /**
     * The tracking row shows only for a non-null dto. The reminder button becomes a filled label
     * placed right-aligned 26 dp from the edge, and the invite and reject buttons are hidden.
     */
    @Override
    public void showExpressInfo(ExpressDto dto) {
        if (dto == null) {
            kuaidirel.setVisibility(View.GONE);

        } else {
            kuaidirel.setVisibility(View.VISIBLE);
        }
        mWulzuizhong.setVisibility(View.VISIBLE);
        mWulzuizhong.setText(getString(R.string.tx_ta_value));
        mWulzuizhong.setTextColor(ContextCompat.getColor(this, R.color.white_ffffff));
        mWulzuizhong.setBackgroundResource(R.drawable.shape_trip_tag_bg_normal);
        mInvite.setVisibility(View.GONE);
        mReject.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWulzuizhong.getLayoutParams());
        layoutParams.rightMargin = DensityUtils.dp2px(this, 26.0F);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mWulzuizhong.setLayoutParams(layoutParams);
        if (!isOrderMode) {
            bottom_xy1.setVisibility(View.GONE);

        }
    }

    /**
     * The express number goes into the two date views.
     */
    @Override
    public void showExpressNo(String ExpressNo) {
        mDate.setText(ExpressNo);
        date_top.setText(ExpressNo);

    }


    @Override
    public void showTimeRange(int requestStatus, int paystatus) {
        mRefundStatusView.updateStatus(false, requestStatus, paystatus);
    }

    @Override
    public void showFollowerInfo(MeFollowInfo info) {
    }

    @Override
    public void showAddressInfo(String url, String uname, int rid) {
        // Shows today's date as a placeholder until showLatestTracking supplies the real date.
        mWuliudate.setText(DateFormat.format("yyyy-MM-dd", new Date())
                .toString());
        // The same avatar URL is loaded into the main user icon and its top copy.
        AppUtils.loadHeadImage(this, url, mUserIcon, mFLayout);
        mUserName.setText(uname);
        mRating.setImageResource(rid);
        AppUtils.loadHeadImage(this, url, user_icon_top, fl_icon_top);
        user_name_top.setText(uname);
    }

    @Override
    public void showRefundInfo(String url, String count) {
    }

    /**
     * Any exception is printed and swallowed, so a failure partway through leaves the later views
     * unset.
     */
    @Override
    public void showPhotosWithPrice(ArrayList<String> photos, String price, double weight) {
        try {
            // A weight of 0 is passed as "0"; any other weight uses Java's double text, e.g. 2.5
            // becomes "2.5".
            mViewPageImgView.setImages(photos, presenter, weight == 0 ? "0" : "" + weight);
            if (AppUtils.isValidString(price)) {
                mTripPrice.setText(AppUtils.formatDecimal(price));
            }
            initBanner(photos, price);

            // Only a positive weight shows the label and value; 2.5 is shown as
            // formatDecimal("2.5") followed by "kg".
            if (weight > 0) {
                String str = (weight == 0 ? "" : (AppUtils.formatDecimal(weight + "") + "kg"));
                tv_number.setText(str);
                tv_yg_lable.setVisibility(View.VISIBLE);
                tv_number.setVisibility(View.VISIBLE);
            } else {
                tv_yg_lable.setVisibility(View.GONE);
                tv_number.setVisibility(View.GONE);
            }
            // Unlike mTripPrice, this copy is set without the isValidString check.
            trip_price_top.setText(AppUtils.formatDecimal(price));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void showRoute(String sAddressIds, String eAddressId) {

        // Both address ids are turned into localized short names for the main route row and the
        // from and to labels.
        mStartAddress.setText(AppUtils.getLocalizedAddressShortName(sAddressIds));
        mEndAddress.setText(AppUtils.getLocalizedAddressShortName(eAddressId));
        tv_from.setText(AppUtils.getLocalizedAddressShortName(sAddressIds));
        tv_to.setText(AppUtils.getLocalizedAddressShortName(eAddressId));
        relative_address.setVisibility(View.VISIBLE);
    }

    /**
     * A null bean changes nothing. The bean.trip section appears only when a trip is attached.
     */
    @Override
    public void showRequestDetail(final RequestDto bean) {

        if (bean == null) {
            return;
        }
        if (bean.billingType == true) {
            tv_daimai.setVisibility(View.VISIBLE);
        } else {
            tv_daimai.setVisibility(View.GONE);
        }
        tv_note.setText(String.format(getResources().getString(R.string.note2), bean.note));
        if (bean.trip != null) {
            view_bangdai.setVisibility(View.VISIBLE);
            lin_bangdai.setVisibility(View.VISIBLE);

            rating_top.setImageResource(bean.trip.getRatingDrawable());
            // pickupDate must be non-null; it is read as epoch milliseconds and shown as month and
            // day.
            tv_bd_time.setText(DateFormat.format("MM月dd日", bean.trip.pickupDate.longValue()).toString());
            start_address_top.setText(AppUtils.getLocalizedAddressShortName(bean.trip.startAddressId + ""));
            end_address_top.setText(AppUtils.getLocalizedAddressShortName(bean.trip.endAddressId + ""));
            // getGender() must be non-null. Values other than "M" or "F" leave the gender icon as
            // it was.
            if (bean.trip.getGender().equals("M")) {
                sex_image_tops.setVisibility(View.VISIBLE);
                sex_image_tops.setBackgroundResource(R.drawable.maleicon);
            } else if (bean.trip.getGender().equals("F")) {
                sex_image_tops.setVisibility(View.VISIBLE);
                sex_image_tops.setBackgroundResource(R.drawable.femaleicon);
            }
            AppUtils.loadHeadImage(this, bean.trip.imageUrl, user_icon_tops, fl_icon_tops);
        }
    }

    /**
     * Replaces the today's-date placeholder that showAddressInfo wrote.
     */
    @Override
    public void showLatestTracking(String trackingText, String time) {
        mWuliutv.setText(trackingText);
        mWuliudate.setText(time);
    }

    @Override
    public void onOrderRefresh() {
        mF2fDeliver.setVisibility(View.GONE);
    }

    /**
     * Hides the whole bottom action area and sets the tag to 0, as showPayState does.
     */
    @Override
    public void dismissOrder() {
        mInvite.setVisibility(View.GONE);
        mReject.setVisibility(View.GONE);
        mBottom_rel.setVisibility(View.GONE);
        mBottom_rel.setTag(0);
        if (!isOrderMode) {
            bottom_xy1.setVisibility(View.GONE);
        }
    }

    @Override
    public void setShipEnabled(boolean enabled) {
        mSendCerTV.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPayEnabled(boolean enabled) {
        if (enabled) {
            mStatusView.setVisibility(View.VISIBLE);
        } else {
            mStatusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setReceiveEnabled(boolean enabled) {
        mRefundStatusView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * true switches to order-details mode: title bar shown, and preview toolbar, banner and both
     * bottom buttons hidden. false switches to preview mode: title bar and cards hidden, preview
     * toolbar and bottom_xy2 shown. Other callbacks read isOrderMode when they run, so they follow
     * whichever mode was set last.
     */
    @Override
    public void setRefreshEnabled(boolean enabled) {
        isOrderMode = enabled;
        if (enabled) {
            mCTitleBar.setTitle(getString(R.string.tip_order_details));
            mCTitleBar.setVisibility(View.VISIBLE);
            include_toolbar.setVisibility(View.GONE);
            include_toolbar.setVisibility(View.GONE);
            lin_container.setVisibility(View.GONE);
            mHomeBanner.setVisibility(View.GONE);
            bottom_xy2.setVisibility(View.GONE);
            bottom_xy1.setVisibility(View.GONE);
        } else {
            mCTitleBar.setTitle(getString(R.string.OrderPreView));
            mCTitleBar.setVisibility(View.GONE);
            include_toolbar.setVisibility(View.VISIBLE);
            lin_container.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
            mLayout0.setVisibility(View.GONE);
            mLayout2.setVisibility(View.GONE);
            bottom_xy2.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void setCommentEnabled(boolean enabled) {
        mDaiMaiTv.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideCharImage() {
        mCharImg.setVisibility(View.GONE);
    }

    /**
     * Empty or null photo lists are skipped without using up the one allowed setup. The price
     * argument does not affect the banner.
     */
    private void initBanner(ArrayList<String> photos, String strprice) {
        if (photos == null || photos.size() == 0) {
            return;
        }
        // the banner is only set up once
        if (!isInitBanner) {
            return;
        }
        point_circle.setVisibility(View.VISIBLE);
        bannerList = photos;
        mHomeBanner.setImageLoader(new BannerImageLoader());
        // Style 0 together with the separate PointIndicator, which is bound below to the same
        // banner and photo count.
        mHomeBanner.setBannerStyle(0);
        mHomeBanner.setImages(photos);
        mHomeBanner.setBannerAnimation(Transformer.CubeOut);
        mHomeBanner.setDelayTime(2000);

        mHomeBanner.isAutoPlay(false);

        mHomeBanner.setIndicatorGravity(7);


        point_circle.bindBanner(mHomeBanner, photos.size());
        mHomeBanner.start();

        isInitBanner = false;

    }

    @Override
    public void showOrderSuccess() {
        mInvite.setVisibility(View.VISIBLE);
        mWulzuizhong.setVisibility(View.GONE);

    }

    @Override
    public void showActionButton(String buttonText) {
        mInvite.setVisibility(View.VISIBLE);
        mInvite.setTag(0);
        mInvite.setText(buttonText);
        mReject.setVisibility(View.GONE);
    }

    @Override
    public void showGender(String gender) {
        // gender must be non-null. Any value other than "M" or "F" leaves both gender icons
        // unchanged.
        if (gender.equals("M")) {
            mSexImg.setVisibility(View.VISIBLE);
            mSexImg.setBackgroundResource(R.drawable.maleicon);
            sex_image_top.setVisibility(View.VISIBLE);
            sex_image_top.setBackgroundResource(R.drawable.maleicon);
        } else if (gender.equals("F")) {
            mSexImg.setVisibility(View.VISIBLE);
            mSexImg.setBackgroundResource(R.drawable.femaleicon);
            sex_image_top.setVisibility(View.VISIBLE);
            sex_image_top.setBackgroundResource(R.drawable.femaleicon);
        }
    }

    /**
     * Reads mBottom_rel's tag, 1 from initView or 0 after showPayState or dismissOrder. Tag 1
     * opens the popup with true and tag 0 with false. The popup is shown as a fragment tagged with
     * this class's simple name.
     */
    @Override
    public void showRequestStatusFlag(RequestDto bean, boolean isrequest) {
        if (((int) mBottom_rel.getTag()) == 1) {
            requestDetailsPopup = SelectRequestDetailsPopupWindow.newInstance(bean, isrequest, true);
        } else {
            requestDetailsPopup = SelectRequestDetailsPopupWindow.newInstance(bean, isrequest, false);
        }
        requestDetailsPopup.show(getSupportFragmentManager(), this.getClass().getSimpleName());
    }

    @Override
    public void showOrderDate(String confirm) {
        send_lly.setVisibility(View.GONE);
        mInvite.setText(confirm);
        mInvite.setTag(0);
    }

    /**
     * Null, empty or the literal "null" shows the placeholder; anything else is parsed as HTML.
     */
    @Override
    public void showOrderNote(String note) {
        if (note == null || note.length() == 0 || note.equals("null")) {
            mNote.setText(R.string.tip_nodes);
        } else {
            mNote.setText(Html.fromHtml(note));
        }
    }

    /**
     * Opens the accept dialog only for new orders (isNew == 1) whose invite tag is 0, the same
     * check the invite tap uses.
     */
    @Override
    public void setFollowEnabled(boolean enabled) {
        if (mInvite.getTag() != null && isNewOrder == 1) {
            if ((int) mInvite.getTag() == 0) {
                presenter.showAcceptDialog(true);
            }
        }
    }
}
