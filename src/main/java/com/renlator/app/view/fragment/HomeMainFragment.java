/*
 * Drives a home screen with a collapsing header (start and end address pickers, a post/search
 * button, request and trip count pills, a notice bar and a banner carousel) above a two-page
 * ViewPager of request and trip lists. User actions go to a HomeMainPresenter, which reports back
 * through the HomeCallback methods such as showCounts, updatePostSearchText, showNotice and
 * showLoading. currentTab follows the pager, so filter popups, refresh messages and the cursor
 * animation act on the visible page. Addresses come from MyDialogFragment and land in the start or
 * end field according to isStartAddress, which is set just before the dialog opens.
 */
package com.renlator.app.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.HomeCallback;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.controller.HomeMainPresenter;
import com.renlator.app.presenter.manager.LocationManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.adapter.HomeMainPagerAdapter;
import com.renlator.app.view.costom.ViewPageImgView;
import com.renlator.app.view.costom.RequestFilterPopupWindow;
import com.renlator.app.view.costom.addressfilter.MyDialogFragment;
import com.renlator.app.view.costom.dialog.TripFilterPopupWindow;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;

public class HomeMainFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, HomeCallback, MyDialogFragment.AddressSelectListener {
    public static final String TAG = HomeMainFragment.class.getSimpleName();
    @BindView(R.id.Mail_tv)
    TextView mMailTv;
    @BindView(R.id.Trip_tv)
    TextView mTripTv;
    @BindView(R.id.noticcontent)
    TextView mNoticTv;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.cursor)
    ImageView mCursor;
    @BindView(R.id.item_rel)
    RelativeLayout mItemRel;
    @BindView(R.id.SwipeRefresh)
    VpSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.start_address)
    TextView mStart;
    @BindView(R.id.end_address)
    TextView mEnd;
    @BindView(R.id.post_search)
    TextView mPostSearch;
    @BindView(R.id.radiogroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.radiobt1)
    RadioButton mRadioBt1;
    @BindView(R.id.radiobt2)
    RadioButton mRadioBt2;
    @BindView(R.id.reddot)
    ImageView mRedDot;
    @BindView(R.id.bluedot)
    ImageView mBlueDot;
    @BindView(R.id.fillter_tv)
    TextView mFillter;
    @BindView(R.id.toplly)
    LinearLayout mTopLly;
    @BindView(R.id.container)
    QMUILinearLayout mLayout;
    @BindView(R.id.container0)
    QMUILinearLayout mLayout0;
    @BindView(R.id.starttip)
    TextView mStartTip;
    @BindView(R.id.endtip)
    TextView mEndTip;
    @BindView(R.id.requestcount)
    TextView mRequestCountTv;
    @BindView(R.id.tripcount)
    TextView mTripCountTv;
    @BindView(R.id.containerrequest)
    QMUILinearLayout mLayoutRequest;
    @BindView(R.id.containertrip)
    QMUILinearLayout mLayoutTrip;
    @BindView(R.id.countrel)
    LinearLayout mCountLly;
    @BindView(R.id.rootview)
    LinearLayout mRootview;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.progressimg)
    ImageView mProgressImg;
    @BindView(R.id.lunbo_page)
    ViewPageImgView mMainViewPageImgView;
    @BindView(R.id.clearaddress)
    TextView mClearTv;

    /**
     * Pixel width of the ic_linecur bitmap and the left inset that centres it under the first tab.
     * Both are set by initCursor and used by onPageSelected to compute the cursor's travel.
     */
    private int cursorWidth = 0;
    private int cursorOffset = 0;
    /**
     * One Timer is shared by all notices. restartHideTimer cancels the pending HideNoticeTask and
     * schedules a new instance, because a TimerTask cannot be scheduled again once it has been
     * scheduled or cancelled.
     */
    private Timer timer = new Timer();
    private TimerTask hideTask = new HideNoticeTask();
    private int currentTab = 0; // 区分当前界面，0 request，1 trip
    /**
     * Both popups are created on first use in showFilterPopup and then reused, so each keeps its
     * own filter state between openings.
     */
    TripFilterPopupWindow tripFilterWindow;
    RequestFilterPopupWindow requestFilterWindow;
    /**
     * Set by the address click handlers before the dialog opens. applyAddress reads it to decide
     * which field the picked address fills.
     */
    boolean isStartAddress;
    HomeMainPagerAdapter pagerAdapter;
    /**
     * Status bar height in pixels. It is 0 below KitKat or when the platform dimen is not found,
     * and the app bar listener scales the header padding by it.
     */
    int statusBarHeight;
    AnimationDrawable loadingAnimation;
    /**
     * Kept so that onDestroy can unregister it from RxBus under the same "scrollTop" key.
     */
    private Observable<Boolean> scrollTopSubscription;

    /**
     * One flag per tab, because both tabs share the single mFillter label. onPageSelected
     * reapplies the flag of the newly shown tab to the label's colour.
     */
    boolean requestFilterSelected;
    boolean tripFilterSelected;

    /**
     * Last applied address texts, in the language that was active when each address was picked.
     * Both are assigned in applyAddress.
     */
    String startAddressText;
    String endAddressText;

    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    /**
     * createPresenter returns whatever this method builds, so a subclass can supply its own
     * HomeMainPresenter while the base class still receives it.
     */
    protected HomeMainPresenter createHomePresenter() {
        return new HomeMainPresenter();
    }

    @Override
    public void initView(LayoutInflater inflater) {
        ((HomeMainPresenter) presenter).loadData();
        // Tag 1 marks the post/search button as inactive. OnClick calls onPostSearch only when the
        // tag is 0, and updateSearchButton sets 0 once the presenter reports an address.
        mPostSearch.setTag(1);
        pagerAdapter = new HomeMainPagerAdapter(getChildFragmentManager(), getActivity());
        mViewPager.setAdapter(pagerAdapter);
        initCursor();
        // All three containers get a 5dp shadow at 0.25 alpha. The notice-style container uses a
        // 5dp corner radius, and the count pills use 18dp.
        mLayout0.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getActivity(), 5),
                QMUIDisplayHelper.dp2px(getActivity(), 5), 0.25f);
        mLayoutRequest.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getActivity(), 18),
                QMUIDisplayHelper.dp2px(getActivity(), 5), 0.25f);
        mLayoutTrip.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getActivity(), 18),
                QMUIDisplayHelper.dp2px(getActivity(), 5), 0.25f);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // The platform "status_bar_height" dimen is looked up by name. getIdentifier returns 0
        // when it is missing, and statusBarHeight then keeps its default 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }else{
            statusBarHeight = 0;
        }
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The padding grows linearly from 0 with the header expanded to statusBarHeight
                // when fully collapsed, so mTopLly clears the status bar. Example: range 300,
                // offset -150 and status bar 72 give 150/300*72 = 36 px. The double cast stops the
                // fraction from truncating to 0.
                int dis= (int) ((double)Math.abs(verticalOffset)/appBarLayout.getTotalScrollRange()*statusBarHeight);
                mTopLly.setPadding(mTopLly.getPaddingLeft(), Math.abs(dis),mTopLly.getPaddingRight(),mTopLly.getPaddingBottom());

                // Pull-to-refresh works only while the header is fully expanded. Any partial or
                // full collapse disables it, so the swipe gesture does not fight the header
                // scroll.
                if (verticalOffset == 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // Only events that carry true act. Each one briefly stops the header from collapsing.
        scrollTopSubscription = RxBus.getInstance().register("scrollTop", Boolean.class);

        scrollTopSubscription.subscribe(scroll -> {
            if (scroll) {
                // 暂时取消折叠滚动，500ms 后恢复
                View childAt = mAppBarLayout.getChildAt(0);
                final AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
                // Scroll flags of 0 stop the header's first child from scrolling away. Removing
                // the state list animator drops the elevation change that is tied to the collapsed
                // state.
                int mCurFlags = 0 ;
                layoutParams.setScrollFlags(mCurFlags);
                mAppBarLayout.setStateListAnimator(null);
                childAt.setLayoutParams(layoutParams);

                // The sleep runs off the main thread so the UI is not blocked. The restore is
                // posted back with runOnUiThread because layout params must change on the UI
                // thread. The restored flags are SCROLL plus EXIT_UNTIL_COLLAPSED.
                new Thread(() -> {
                    try {
                        Thread.sleep(500);
                        android.app.Activity activity = getActivity();
                        // The activity is gone if the fragment was detached during the 500 ms
                        // wait. The method then returns, and the flags stay at 0.
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(()->{
                            layoutParams.setScrollFlags( AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                            childAt.setLayoutParams(layoutParams);
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        });
    }

    @OnClick({R.id.fillter_tv, R.id.Mail_tv, R.id.Trip_tv, R.id.post_search, R.id.start_address,
            R.id.end_address, R.id.containerrequest, R.id.containertrip, R.id.clearaddress})
    public void OnClick(View view) {
        // One Butter Knife handler serves every bound id and dispatches on the view id.
        switch (view.getId()) {
            case R.id.fillter_tv:
                showFilterPopup();
                break;
            case R.id.Mail_tv:
                // The tab labels only move the pager. Text styling, currentTab and the cursor are
                // updated by onPageSelected when the page change fires.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.Trip_tv:
                mViewPager.setCurrentItem(1);
                AnalyticsHelper.logEvent(getContext(), UMEvent.home_page_trip_list.name());
                break;
            case R.id.post_search:
                // Tag 0 means updateSearchButton found an address. With tag 1 the tap is ignored.
                if (((Integer) mPostSearch.getTag()) == 0) {
                    ((HomeMainPresenter) presenter).onPostSearch();
                }
                break;
            case R.id.clearaddress:
                // Clearing empties both fields and the presenter's addresses. It then passes 10000
                // so updatePostSearchText takes its capped branch for the current mode (radiobt1
                // checked means request mode). updateSearchButton greys the button and hides
                // mClearTv when the presenter reports no address.
                mStart.setText("");
                mEnd.setText("");
                ((HomeMainPresenter) presenter).clearAddress();
                updatePostSearchText(10000, mRadioBt1.isChecked());
                updateSearchButton();
                break;
            case R.id.start_address:
                // The flag must be set before show, because the dialog answers through
                // onAddressPicked or onAddressConfirmed, and both go to applyAddress, which reads
                // it. The same value goes to the dialog as its "isstart" argument.
                isStartAddress = true;
                MyDialogFragment myDialogFragment = new MyDialogFragment ();
                Bundle bundle = new Bundle ();
                bundle.putBoolean("isstart",true);
                myDialogFragment.setArguments(bundle);
                myDialogFragment.setPickListener( this);
                myDialogFragment.show(getChildFragmentManager(), "zsb");
                break;
            case R.id.end_address:
                isStartAddress = false;
                MyDialogFragment myDialogFragment1 = new MyDialogFragment ();
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isstart",false);
                myDialogFragment1.setArguments(bundle1);
                myDialogFragment1.setPickListener( this);
                myDialogFragment1.show(getChildFragmentManager(), "zsb");
                break;

            case R.id.containerrequest:
                ((HomeMainPresenter) presenter).openCountList(1);
                AnalyticsHelper.logEvent(getContext(), UMEvent.home_page_request_active.name());
                break;
            case R.id.containertrip:
                ((HomeMainPresenter) presenter).openCountList(0);
                AnalyticsHelper.logEvent(getContext(), UMEvent.home_page_trip_active.name());
                break;

        }
    }

    @Override
    public void showFilterPopup(){
        // The popup is chosen by currentTab. The presenter is cast to each popup's FilterListener,
        // so it must implement both interfaces, or a ClassCastException is thrown on first use.
        if (currentTab == 0) {
            if (requestFilterWindow == null) {
                requestFilterWindow = new RequestFilterPopupWindow(getActivity(), (RequestFilterPopupWindow.FilterListener) presenter,getActivity().getSupportFragmentManager(),currentTab);
            }
            requestFilterWindow.showAtBottom( mRootview);
            AnalyticsHelper.logEvent(getContext(), UMEvent.home_page_request_filter.name());
        } else {
            if (tripFilterWindow == null) {
                tripFilterWindow = new TripFilterPopupWindow(getActivity(), (TripFilterPopupWindow.FilterListener) presenter,getActivity().getSupportFragmentManager(),currentTab);
            }
            tripFilterWindow.showWithAnimation( mRootview);
            AnalyticsHelper.logEvent(getContext(), UMEvent.home_page_trip_filter.name());
        }
    }

    @Override
    public void showNotice(String text) {
        // Empty text is ignored, as is a call while the fragment has no activity or is not added.
        // Each shown notice restarts the one-minute timer, so the bar hides 60 s after the latest
        // notice.
        if (!TextUtils.isEmpty(text) && getActivity() != null && isAdded()) {
            mLayout.setVisibility(View.VISIBLE);
            mLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getActivity(), 5),
                    QMUIDisplayHelper.dp2px(getActivity(), 5), 0.25f);
            mNoticTv.setText(text);
            restartHideTimer();
        }
    }

    @Override
    public void showBanners(ArrayList<String> banners) {
        // The presenter must implement ViewPageImgView.OnImageClickListener, because it receives
        // banner taps.
        mMainViewPageImgView.setImages (banners, (ViewPageImgView.OnImageClickListener) presenter, "0");
    }

    @Override
    public void showCounts(int requestCount, int tripCount) {
        // A zero count hides its pill, and two zero counts hide the whole row. Example: (3, 0)
        // shows the row with only the request pill, reading "3".
        if (requestCount == 0 && tripCount == 0) {
            mCountLly.setVisibility(View.GONE);
        } else {
            mCountLly.setVisibility(View.VISIBLE);
            if (requestCount == 0) {
                mLayoutRequest.setVisibility(View.GONE);
            } else {
                mRequestCountTv.setText(requestCount + "");
                mLayoutRequest.setVisibility(View.VISIBLE);
            }

            if (tripCount == 0) {
                mLayoutTrip.setVisibility(View.GONE);
            } else {
                mTripCountTv.setText(tripCount + "");
                mLayoutTrip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updatePostSearchText(int count, boolean isRequest) {
        // Counts above 999 are capped in the text, a count of 0 shows a prompt to post, and any
        // other value shows the number. Example: count 250 in request mode gives "250人可帮带". A
        // negative count also falls into the numeric branch.
        try {
            if (isRequest) {
                if (count == 0) {
                    mPostSearch.setText("发布求带信息");
                } else if (count < 1000) {
                    mPostSearch.setText(count + "人可帮带");
                } else {
                    mPostSearch.setText("999+人可帮带");
                }
            } else{
                if (count == 0) {
                    mPostSearch.setText("发布出行信息");
                } else if (count < 1000) {
                    mPostSearch.setText(count + "人等你带");
                } else {
                    mPostSearch.setText("999+人等你带");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        mProgressImg.setVisibility(View.VISIBLE);
        mProgressImg.setImageResource(R.drawable.juhua_anim);
        // juhua_anim must be an animation-list drawable, because the cast to AnimationDrawable
        // fails otherwise. The reference is kept so hideLoading can stop the same animation.
        loadingAnimation = (AnimationDrawable) mProgressImg.getDrawable();
        loadingAnimation.start();
    }

    @Override
    public void hideLoading() {
        mProgressImg.setVisibility(View.GONE);
        // Null when hideLoading runs before any showLoading.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    /**
     * run executes on the Timer's background thread, so the hide is posted to the UI thread
     * instead of touching mLayout directly.
     */
    public class HideNoticeTask extends TimerTask {
        @Override
        public void run() {
            com.synofen.xlib.network.utils.CallbackUtils.runOnUiThread (new Runnable() {
                @Override
                public void run() {
                    mLayout.setVisibility(View.GONE);
                }
            });
            
        }
    }

    @Override
    public void onRefresh() {
        // 通知当前列表页刷新
        Message message = Message.obtain();
        // The fragment does not reload anything itself. It posts a Message on AppEventBus with
        // 8825 for tab 0 or 8626 for tab 1, and the handler of that code does the reload. The
        // spinner stops when stopRefreshing is called. Any other tab value would post what = 0.
        if (currentTab == 0) {
            message.what = 8825;
        } else if (currentTab == 1) {
            message.what = 8626;
        }
        AppEventBus.getInstance ().post (message);
    }

    public void initCursor(){
        // The bitmap is decoded only to read its width.
        Bitmap cursorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_linecur);
        cursorWidth = cursorBitmap.getWidth();
        // mItemRel is measured explicitly, so a width is available inside initView without waiting
        // for a layout pass.
        this.measureView(mItemRel);
        int viewWidth = mItemRel.getMeasuredWidth();
        // The cursor is centred within half the row width, plus 5 px. Example: width 400 and
        // cursor 60 give (200 - 60) / 2 + 5 = 75.
        cursorOffset = ((viewWidth / 2 - cursorWidth) / 2) + 5;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        mCursor.setImageMatrix(matrix);
    }


    @OnPageChange(value = R.id.viewpager,callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position){
        TranslateAnimation animation = null;
        // one is the step from one tab's cursor position to the next, 2 * offset + width. With
        // offset 75 and width 60 that is 210, so moving to tab 1 animates from 75 to 220.
        int one = cursorOffset * 2 + cursorWidth;
        switch (position) {
            case 0:
                // Styling and animation run only on a real tab switch. If the page selected equals
                // currentTab, animation stays null and no animation is started.
                if (currentTab == 1) {
                    animation = new TranslateAnimation(one+10 , 0, 0, 0);
                    mMailTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_252C31));
                    mMailTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    mTripTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_677783));
                    mTripTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    mMailTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    mTripTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    updateFilterColor(requestFilterSelected);
                }
                break;
            case 1:
                if (currentTab == 0) {
                    animation = new TranslateAnimation(cursorOffset, one + 10, 0, 0);
                    mMailTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_677783));
                    mMailTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    mTripTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_252C31));
                    mTripTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    mMailTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    mTripTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    updateFilterColor(tripFilterSelected);
                }
                break;
        }
        // currentTab is updated even when no animation runs, so filters and refresh always target
        // the selected page.
        currentTab = position;
        if (animation != null) {
            // setFillAfter keeps the cursor at its end position after the 300 ms animation, since
            // the animation itself does not move the view.
            animation.setFillAfter(true);
            animation.setDuration(300);
            mCursor.startAnimation(animation);
        }
    }

    private void measureView(View child) {
        // Missing layout params are replaced with MATCH_PARENT by WRAP_CONTENT, so measure has
        // something to read.
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        if (layoutParams ==null){
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            child.setLayoutParams(layoutParams);
        }
        // A parent spec of 0 is UNSPECIFIED with size 0. A MATCH_PARENT or WRAP_CONTENT width
        // therefore measures to the content, and a fixed width is measured exactly. A positive
        // fixed height is exact, and any other height is unspecified.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int lpHeight = layoutParams.height;
        int heightSpec = lpHeight > 0 ?
                View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY) :
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    public void onFilterSelected(boolean isRequest){
        // The flag is stored for the given tab, but the label is recoloured at once whichever tab
        // is visible.
        if (isRequest) {
            requestFilterSelected = true;
        } else {
            tripFilterSelected = true;
        }
        mFillter.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_252C31));
    }

    @Override
    public void onFilterDeselected(boolean isRequest){
        if (isRequest) {
            requestFilterSelected = false;
        } else {
            tripFilterSelected = false;
        }
        mFillter.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_677783));
    }

    public void updateFilterColor(boolean isSelected){
        // Uses the same two colours as onFilterSelected and onFilterDeselected, so a tab switch
        // matches what those set.
        if (isSelected) {
            mFillter.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_252C31));
        } else {
            mFillter.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_677783));
        }
    }

    @Override
    public void onAddressPicked(AddressData addressData) {
        // Picking and confirming both go through applyAddress. A cancel leaves the fields
        // unchanged.
        applyAddress (addressData);
    }

    @Override
    public void onPickCancelled() {
    }

    @Override
    public void onAddressConfirmed(AddressData addressData) {
        applyAddress(addressData);
    }

    public void applyAddress(AddressData addressData) {
        // Fills the field chosen by isStartAddress with the English or Chinese short name,
        // following the application's isEnglish flag. It then passes the addressId to the
        // presenter.
        if(isStartAddress){
            if (RenlaTorApplication.getInstance().isEnglish) {
                mStart.setText(addressData.enShort);
                startAddressText = addressData.enShort;
            } else {
                mStart.setText(addressData.cnShort);
                startAddressText = addressData.cnShort;
            }
            ((HomeMainPresenter) presenter).setStartAddressId(addressData.addressId);
        }else {
            if (RenlaTorApplication.getInstance().isEnglish) {
                mEnd.setText(addressData.enShort);
                endAddressText = addressData.enShort;
            } else {
                mEnd.setText(addressData.cnShort);
                endAddressText = addressData.cnShort;
            }
            ((HomeMainPresenter) presenter).setEndAddressId(addressData.addressId);
        }
        // Runs after the presenter has the new id, so hasAddress sees it.
        updateSearchButton();

        // The picked address's cityCode is recorded through LocationManager's savaHistory.
        LocationManager.getInstance().savaHistory(addressData.cityCode);

        // The clear link appears once either field has text. Hiding it again happens in
        // updateSearchButton when no address remains.
        if (!TextUtils.isEmpty(mStart.getText().toString()) || !TextUtils.isEmpty(mEnd.getText().toString())) {
            mClearTv.setVisibility(View.VISIBLE);
        }
    }

    private void updateSearchButton() {
        // Returns early when the fragment has no context, as after detaching, because the colour
        // lookups below need one.
        if(getContext() == null) {
            return;
        }
        // Active state: normal background, white text, tag 0. Inactive state: grey background,
        // hidden clear link, tag 1, so OnClick ignores taps.
        if (((HomeMainPresenter) presenter).hasAddress()) {
            mPostSearch.setBackgroundResource(R.drawable.shape_trip_tag_bg_normal);
            mPostSearch.setTextColor(ContextCompat.getColor(getContext (), R.color.white_ffffff));
            mPostSearch.setTag(0);
        } else {
            mClearTv.setVisibility(View.GONE);
            mPostSearch.setBackgroundResource(R.drawable.shape_ffe5ebef_radio200);
            mPostSearch.setTextColor(ContextCompat.getColor(getContext (), R.color.gray_A2B8C8));
            mPostSearch.setTag(1);
        }
    }

    @OnCheckedChanged({R.id.radiobt1,R.id.radiobt2})
    public void onRadioButtonCheckChanged(CompoundButton compoundButton , boolean isChecked){
        // Switching buttons fires for the unchecked one as well, so only the newly checked button
        // acts.
        if (isChecked) {
            switch (compoundButton.getId()) {
                // radiobt1 puts the presenter in request mode and shows both tips. radiobt2 puts
                // it in trip mode, hides the tips and uses the trip dot icon for both ends.
                case R.id.radiobt1:
                    mStart.setHint(R.string.tip_wupiszd);
                    mEnd.setHint(R.string.tip_shouhuodiqu);
                    ((HomeMainPresenter) presenter).setRequestMode (true);
                    mBlueDot.setBackgroundResource(R.drawable.shape_round_blue_dot);
                    mRedDot.setBackgroundResource(R.drawable.shape_round_dot);
                    mEndTip.setVisibility(View.VISIBLE);
                    mStartTip.setVisibility(View.VISIBLE);
                    // The button text is reset only when both fields are empty. Otherwise it keeps
                    // the text from the last updatePostSearchText.
                    if (TextUtils.isEmpty(mStart.getText().toString()) &&
                            TextUtils.isEmpty(mEnd.getText().toString())) {
                        mPostSearch.setText(R.string.tip_mainbangdai);
                    }
                    break;
                case R.id.radiobt2:
                    mStart.setHint(R.string.tip_place_of_departure);
                    mEnd.setHint(R.string.destination);
                    ((HomeMainPresenter) presenter).setRequestMode (false);
                    mBlueDot.setBackgroundResource(R.drawable.ic_tripdizuo);
                    mRedDot.setBackgroundResource(R.drawable.ic_tripdizuo);
                    mEndTip.setVisibility(View.GONE);
                    mStartTip.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(mStart.getText().toString()) &&
                            TextUtils.isEmpty(mEnd.getText().toString())) {
                        mPostSearch.setText(R.string.tip_mainbangdai4);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void stopRefreshing() {
        // The null check allows calls before views are bound. Refreshing is cleared only while the
        // spinner is actually showing.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_homemian;
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
    }

    @Override
    public void onLoadEmpty() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the subscription registered in initView under the same key.
        RxBus.getInstance ().unregister ("scrollTop",scrollTopSubscription);
    }

    public void restartHideTimer(){
        // Rebuilds the timer if it is null. The pending hide is cancelled and a new task scheduled
        // for 60 * 1000 ms, which is 60 s.
        if (timer == null) {
            timer = new Timer();
        }
        hideTask.cancel();
        hideTask = new HideNoticeTask();
        timer.schedule(hideTask, 60*1000);
    }
}
