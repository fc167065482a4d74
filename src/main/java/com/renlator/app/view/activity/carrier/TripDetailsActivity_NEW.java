/*
 * Shows the details of one carrier trip and lets the user refresh, lock, delete, share and verify
 * it. initData reads the intent extras, asks the presenter to load the trip, then wires the title
 * bar, pull-to-refresh, the app bar listener and three RxBus streams. The presenter answers
 * through the overridden callbacks, which fill the header views, rebuild the tab pager and set the
 * verification and income views. Refresh and exit post Messages on AppEventBus, with the code
 * chosen from the current tab or selectMode. The streams registered in initData are unregistered
 * in onDestroy under the same keys.
 */
package com.renlator.app.view.activity.carrier;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.WsBean;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.TripPostCallBack;
import com.renlator.app.presenter.controller.TripDetailsController;
import com.renlator.app.presenter.utils.AppBarStateChangeListener;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.presenter.utils.OrderTabManager;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.TripDetailsPagerAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.SelectTripDetailsPopupWindow;
import com.renlator.app.view.costom.ShareEditPopup;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;
import com.renlator.app.view.widget.other.AlertDialogHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.synofen.xlib.eventbus.AppEventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;

import rx.Observable;

/**
 * Activity reached by router path; the presenter comes from createPresenter and the layout from
 * getLayoutId, and every show or set method updates views that Butter Knife has already bound.
 */
@Route(path = "/trip/info")
public class TripDetailsActivity_NEW extends BaseActivity<TripDetailsController> implements OrderTabManager.OrderTabSelectListener, TripPostCallBack, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so it is shared by every instance and outlives this activity; showTripActive sets it
     * true only when the active value is 0.
     */
    public static boolean isFirstTabActive = false;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.year)
    TextView mYearText;
    @BindView(R.id.month)
    TextView mMonthText;
    @BindView(R.id.start_address)
    TextView mStartAdress;
    @BindView(R.id.end_address)
    TextView mEndAdress;
    @BindView(R.id.oparelock)
    ImageView mLock;
    @BindView(R.id.note)
    TextView mNote;
    @BindView(R.id.incometip)
    TextView mIncomeTip;
    @BindView(R.id.incometv)
    TextView mIncomeTv;
    @BindView(R.id.SwipeRefresh)
    VpSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.verilly)
    LinearLayout mVerifyLly;
    @BindView(R.id.verifytv)
    TextView mVerifyTv;
    @BindView(R.id.downdetails)
    ImageView mDetailsImg;
    @BindView(R.id.weighttv)
    TextView mWeightTv;
    @BindView(R.id.daimaitv)
    TextView mDaimaiTv;
    @BindView(R.id.weighttip)
    TextView mWeighttip;
    @BindView(R.id.verilly2)
    LinearLayout mVerifyLly2;
    @BindView(R.id.verifytv2)
    TextView mVerifyTv2;
    @BindView(R.id.lin_bottom_yz_type)
    LinearLayout lin_bottom_yz_type;
    /**
     * Index of the selected tab, written by onPositionSelected and read by onRefresh to pick which
     * reload message to post.
     */
    int currentPage;
    /**
     * Read from the "isselset" extra (default 0); it is passed to OrderTabManager, and a nonzero
     * value makes exitPage post a reset message before leaving.
     */
    int selectMode = 0;
    /**
     * One-shot flag from the "isposttrip" extra; showPostedTrip shows the verify dialog the first
     * time it runs and then clears the flag.
     */
    boolean isPostTrip = false;
    /**
     * List position from the "position" extra, passed unchanged to deleteTrip; it is -1 when the
     * extra is absent.
     */
    int tripPosition = -1;
    /**
     * Created lazily on the first showTripDraft and reused afterwards, so later calls show the
     * popup built with the first trip.
     */
    SelectTripDetailsPopupWindow detailsPopup;
    /**
     * Stays -1 until showTripActive runs; it is handed to ShareEditPopup whenever the function
     * menu is built.
     */
    private int tabActive = -1;
    /**
     * Null until showPostedTrip runs, so any apply count that arrives earlier is dropped by
     * updateApplyBadge.
     */
    private OrderTabManager badgeHelper = null;
    private boolean isInitialized = false;
    /**
     * The three observables are kept so onDestroy can pass each one back to RxBus.unregister.
     */
    private Observable<WsBean> tripEventSubscription;
    private Observable<Boolean> refreshSubscription;
    private Observable<Integer> applyCountSubscription;
    private ShareEditPopup functionPopup;
    /**
     * Replaced in initData by the "tripId" extra, which defaults to 0 rather than -1.
     */
    private Long tripId = -1L;

    /**
     * Any non-null event reloads the trip for editing with the current tripId; the event's own
     * content is not read.
     */
    private void onTripEvent(WsBean ws) {
        if (ws != null) {
            presenter.loadTripForEdit(true, tripId);
        }
    }

    /**
     * Only a true value stops the refresh spinner; false leaves it as it is.
     */
    private void onErrorRefresh(Boolean error) {
        if (error) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Only the middle badge slot carries a count, for example 7 shows "7" and 150 shows "99+";
     * zero or a negative count clears all three slots.
     */
    private void updateApplyBadge(Integer count) {
        if (count > 0) {
            if (badgeHelper != null) {
                if (count > 99) {
                    badgeHelper.updateBadgeCounts(new String[]{"", "99+", ""});
                } else {
                    badgeHelper.updateBadgeCounts(new String[]{"", count + "", ""});
                }
            }
        } else if (badgeHelper != null) {
            badgeHelper.updateBadgeCounts(new String[]{"", "", ""});
        }
    }

    /**
     * Both arguments are ignored; confirming the alert just opens the presenter's certification
     * dialog.
     */
    private void onVerifyConfirmed(DialogInterface dialog, int which) {
        presenter.showCertDialog();
    }


    /**
     * A null trip is ignored; showing the popup is posted to the title bar's queue so it runs on
     * the UI thread after the current pass.
     */
    @Override
    public void showTripDraft(final TripDto trip) {
        if (trip == null) return;
        mCTitleBar.post(new Runnable() {
            @Override
            public void run() {
                if (detailsPopup == null)
                    detailsPopup = new SelectTripDetailsPopupWindow(TripDetailsActivity_NEW.this, trip, (SelectTripDetailsPopupWindow.TripDetailsListener) TripDetailsActivity_NEW.this.presenter);
                detailsPopup.showAsDropDown(mCTitleBar, 0, 5);
            }
        });
    }

    /**
     * The right button deletes the trip at tripPosition; the left button has no action of its own.
     */
    @Override
    public void showDeleteConfirm() {
        TwoButtonDialog dialog = new TwoButtonDialog(this);
        dialog.setTitleText(getString(R.string.tip_delect_trip));
        dialog.setContentText(getString(R.string.tip_delect_trip_message));
        dialog.setLeftText(getString(R.string.cancel));
        dialog.setRightText(getString(R.string.ok));
        dialog.setCallBack(new TwoButtonDialog.ButtonCallBack() {
            @Override
            public void onRightClick() {
                presenter.deleteTrip(tripPosition);
            }

            @Override
            public void onLeftClick() {

            }
        });
        dialog.show();
    }

    /**
     * A weight of exactly 0 means no limit: the unit tip is hidden and fixed text is shown. Any
     * other value is formatted by AppUtils.formatDecimal and suffixed with "kg".
     */
    @Override
    public void showCarryWeight(double mWeight, boolean mAccepttake) {
        if (mWeight == 0) {
            mWeighttip.setVisibility(View.GONE);
            mWeightTv.setText("不限重量");
        } else {
            mWeighttip.setVisibility(View.VISIBLE);
            mWeightTv.setText(AppUtils.formatDecimal(mWeight + "") + "kg");
        }
        if (mAccepttake) {
            mDaimaiTv.setText(R.string.tip_accepttake);
        } else {
            mDaimaiTv.setText(R.string.tip_unacceptdaimai);
        }
    }

    /**
     * Each call replaces the pager adapter and builds a new OrderTabManager, which badgeHelper
     * then points to; only the first call after posting shows the verify dialog.
     */
    @Override
    public void showPostedTrip(TripDto mTripDto2) {
        if (isPostTrip) {
            showVerifyDialog();
            isPostTrip = false;
        }
        mViewPager.setAdapter(new TripDetailsPagerAdapter(getSupportFragmentManager(), mTripDto2));
        badgeHelper = new OrderTabManager(mViewPager, mTabLayout, this, selectMode, this);

        int allWidth = DensityUtils.getScreenWidth(TripDetailsActivity_NEW.this);
        // Spreads the width left after a 276dp block into sixths; for example, a 1080px screen at
        // density 3 gives (1080 - 828) / 6 = 42px, with integer division dropping any remainder.
        int marginLeft = (allWidth - DensityUtils.dp2px(TripDetailsActivity_NEW.this, 276f)) / 6;
        AppUtils.setTabMargins(mTabLayout, marginLeft);

    }

    @Override
    public void onPositionSelected(int position) {
        currentPage = position;
    }

    public void exitPage() {

        // Only screens opened with a nonzero selectMode post this message; either way the page
        // then closes through onBackPressed.
        if (selectMode != 0) {
            // broadcast a tab reset to position 0 before leaving
            Message message = Message.obtain();
            message.what = 8816;
            Bundle bundle1 = new Bundle();
            bundle1.putInt("pos", 0);
            message.setData(bundle1);
            AppEventBus.getInstance().post(message);
        }
        onBackPressed();
    }

    @Override
    protected TripDetailsController createPresenter() {
        return new TripDetailsController();
    }

    @Override
    public void showPostError() {
        mCTitleBar.setFunction(false);
    }

    /**
     * Both verify rows open the same certification dialog; the details arrow and the lock area
     * each call their own presenter method.
     */
    @OnClick({R.id.downdetails,R.id.lock_rel,R.id.verilly,R.id.verilly2})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.downdetails:
                presenter.onDetailClick();
                break;
            case R.id.lock_rel:
                presenter.onLockClick();
                break;
            case R.id.verilly:
            case R.id.verilly2:
                presenter.showCertDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Whatever the status, both verify view pairs get the same background and text, and only their
     * visibility depends on the status.
     */
    @Override
    public void showCertStatus(int certStatus) {
        // Both verify views start hidden; only status 2 shows them again. The bottom bar is only
        // ever made visible here, never hidden.
        mVerifyLly.setVisibility(View.GONE);
        mVerifyTv.setVisibility(View.GONE);
        String vertifyName;
        int mResId = R.drawable.shape_round_corner_select;
        switch (certStatus) {
            case 0:
                vertifyName = getString(R.string.tip_verifitionnote2);
                lin_bottom_yz_type.setVisibility(View.VISIBLE);
                break;
            case 1:
                vertifyName = getString(R.string.tip_verifyyagze);
                mResId = R.drawable.ic_yanzhengz;
                lin_bottom_yz_type.setVisibility(View.VISIBLE);
                break;
            case 2:
                vertifyName = getString(R.string.tipverifymsg2);
                mResId = R.drawable.ic_yanzhengicon;
                mVerifyLly.setVisibility(View.VISIBLE);
                mVerifyTv.setVisibility(View.VISIBLE);
                break;
            case 3:
                vertifyName = getString(R.string.tip_tripvermsg3);
                lin_bottom_yz_type.setVisibility(View.VISIBLE);
                break;
            // Unknown statuses are shown the same way as status 1.
            default:
                vertifyName = getString(R.string.tip_verifyyagze);
                mResId = R.drawable.ic_yanzhengz;
                lin_bottom_yz_type.setVisibility(View.VISIBLE);
                break;
        }
        // Applied after the switch so that each branch only has to choose the text and drawable.
        mVerifyLly.setBackgroundResource(mResId);
        mVerifyTv.setText(vertifyName);
        mVerifyLly2.setBackgroundResource(mResId);
        mVerifyTv2.setText(vertifyName);
    }

    @Override
    public void showCannotDelete() {
        //已接单的情况
        TwoButtonDialog dialog = new TwoButtonDialog(TripDetailsActivity_NEW.this);
        dialog.setTitleText(getString(R.string.tip_alert_title));
        dialog.setContentText("您已接单，无法删除游箱");
        dialog.setLeftText(getString(R.string.ok));
        dialog.setRightText(getString(R.string.cancel));
        dialog.show();
    }

    /**
     * The alert has an empty title; its button opens the certification dialog through
     * onVerifyConfirmed.
     */
    public void showVerifyDialog() {
        AlertDialogHelper.getInstance().showAlert(
                TripDetailsActivity_NEW.this,
                "",
                getResources().getString(R.string.tip_verifitionnote),
                getResources().getString(
                        R.string.to_verify),
                (dialog, which) -> onVerifyConfirmed(dialog, which));
    }

    /**
     * Builds a new popup on each call, anchored on the title bar's function icon and given the
     * current tabActive value, which is -1 before showTripActive has run.
     */
    public void showFunctionMenu() {
        View mLine = mCTitleBar.findViewById(R.id.function_img);
        functionPopup = new ShareEditPopup(this, presenter, mLine, tabActive);
    }

    @Override
    public void toggleTripLock() {
        presenter.onLockClick2();
    }

    @Override
    public void stopRefreshing() {
        // The check for null and refreshing lets this be called at any time without touching an
        // idle layout.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showPickupDate(String month, String day) {
        mYearText.setText(month);
        mMonthText.setText(day);
    }

    /**
     * Closes the details popup if one exists, then calls onRetry.
     */
    @Override
    public void onDetailsBack() {
        if (detailsPopup != null) {
            detailsPopup.dismiss();
        }
        onRetry();
    }

    @Override
    public void showRoute(String startAddress, String endAddress) {
        AppUtils.setRouteShortNames(mStartAdress,mEndAdress,startAddress,endAddress);
    }

    @Override
    public void showIncome(BigDecimal mEarn) {
        // compareTo treats 0.00 as zero too; zero or null shows the grey no-income tip and hides
        // the amount.
        if(mEarn==null||mEarn.compareTo(BigDecimal.ZERO)==0){
            mIncomeTip.setText(R.string.tip_noincometip);
            mIncomeTv.setVisibility(View.GONE);
            mIncomeTip.setTextColor(ContextCompat.getColor(TripDetailsActivity_NEW.this,R.color.gray_677783));

        }else {
            mIncomeTip.setText(R.string.tip_totalincom);
            mIncomeTv.setVisibility(View.VISIBLE);
            mIncomeTip.setTextColor(ContextCompat.getColor(TripDetailsActivity_NEW.this,R.color.black_4C5760));
            // Truncates toward zero to two decimals after the currency prefix, so 12.349 becomes
            // "12.34" and -1.005 becomes "-1.00".
            mIncomeTv.setText(getResources().getString(R.string.currency_value)+mEarn.setScale(2, RoundingMode.DOWN).toPlainString());
        }

    }

    @Override
    public void setPostEnabled(boolean isShow) {
        mCTitleBar.setFunction(isShow);
    }

    @Override
    public void showPostNote(final String note) {
        // A null note, an empty note or the literal text "null" shows the placeholder and hides
        // the expand arrow.
        if(note==null||note.length()<=0||note.equals("null")){
            mNote.setText(R.string.tip_nonote);
            mDetailsImg.setVisibility(View.GONE);
        }else {
            mNote.setText(note);
            // The check is posted so it runs once mNote has a width; measuring with "..." added
            // also marks a note that only just fits one line as long.
            mNote.post(new Runnable() {
                @Override
                public void run() {
                    // show the expand arrow only when the note needs more than one line
                    if(buildNoteLayout(note+"...").getLineCount()>1){
                        mDetailsImg.setVisibility(View.VISIBLE);
                    }else {
                        mDetailsImg.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Sets both the instance value and the shared static flag; the presenter's lock message gets
     * true only for 0.
     */
    @Override
    public void showTripActive(int active) {
        tabActive = active;
        if (tabActive == 0) {
            isFirstTabActive = true;
            presenter.postLockMessage(true);
        } else {
            isFirstTabActive = false;
            presenter.postLockMessage(false);
        }
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each key matches its register call in initData, so every stream is released when the
        // activity is destroyed.
        RxBus.getInstance().unregister("tipNotifyActivitySource", tripEventSubscription);
        RxBus.getInstance().unregister("errorRefresh", refreshSubscription);
        RxBus.getInstance().unregister("TripDetailsApplyFragmentNumber", applyCountSubscription);
    }

    /**
     * Back goes through exitPage; every key code returns true, so no key event reaches the
     * superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
        }
        return true;
    }

    @Override
    public void onRefresh() {
        // ask the page of the current tab to reload
        Message message = Message.obtain();
        // Any page index other than 0 or 1 falls to the last code.
        if (currentPage == 0) {
            message.what = 8688;
        } else if (currentPage == 1) {
            message.what = 8689;
        } else {
            message.what = 8686;
        }
        AppEventBus.getInstance().post(message);
    }

    /**
     * Closes the details popup before opening the function menu, so both are never shown at once.
     */
    @Override
    public void onDetailsMenu() {
        if (detailsPopup != null) {
            detailsPopup.dismiss();
        }
        showFunctionMenu();
    }

    @Override
    public void showAcceptedTab() {
        // Jumps to the last of the three tabs, the accepted one.
        mViewPager.setCurrentItem(2);
    }

    /**
     * The extras are read before loadTrip, so the presenter gets the passed tripId, or 0 when none
     * was given.
     */
    @Override
    public void initData() {
        RenlaTorApplication.getInstance().addActivity(this);
        selectMode = getIntent().getIntExtra("isselset", 0);
        isPostTrip = getIntent().getBooleanExtra("isposttrip", false);
        tripPosition = getIntent().getIntExtra("position", -1);
        tripId = getIntent().getLongExtra("tripId", 0L);
        presenter.loadTrip(tripId);

        mCTitleBar.setupWithIcon(true, getString(R.string.tip_trip_details), new CTitleBar.TitleBarCallback() {
            @Override
            public void onFunctionClick() {
                showFunctionMenu();
            }

            @Override
            public void onBackClick() {

                exitPage();
            }

        }, R.drawable.meunicon);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Pull-to-refresh is enabled only when the app bar is fully expanded; the collapsed and
        // in-between states both disable it.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                if (state == State.EXPANDED) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else if (state == State.COLLAPSED) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // Keeps up to two pages on each side of the current one alive, so moving between nearby
        // tabs does not destroy their pages.
        mViewPager.setOffscreenPageLimit(2);



        // register returns the observable that is stored for onDestroy; subscribe then sends each
        // WsBean to onTripEvent.
        tripEventSubscription = RxBus.getInstance().register("tipNotifyActivitySource", WsBean.class);
        tripEventSubscription.subscribe(ws -> onTripEvent(ws));

        refreshSubscription = RxBus.getInstance().register("errorRefresh", Boolean.class);
        refreshSubscription.subscribe(error -> onErrorRefresh(error));

        applyCountSubscription = RxBus.getInstance().register("TripDetailsApplyFragmentNumber", Integer.class);
        applyCountSubscription.subscribe(count -> updateApplyBadge(count));

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tripdetailsnew2;
    }


    /**
     * Measures with the view's own paint and its width minus the horizontal padding, so the line
     * count matches the text area; spacing is 1.0 times with no extra and no font padding.
     */
    private Layout buildNoteLayout(String note) {
        return new StaticLayout(note, mNote.getPaint(), mNote.getWidth() - mNote.getPaddingLeft() -
                mNote.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }
}
