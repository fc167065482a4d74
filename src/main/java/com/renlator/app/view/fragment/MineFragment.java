/*
 * Shows the signed-in user's profile screen: avatar, a blurred header backdrop, name,
 * certification status, score, region, wallet income and a horizontal row of stamps. MinePresenter
 * loads the data and calls back into the PersonalCallBack methods here, which only update views.
 * Clicks go back to the presenter or open local popups and the photo viewer. One global-layout
 * listener on the activity's decor view watches for the soft keyboard and tells the currency popup
 * to resize. It is added in initView and removed in onDestroyView. onResume re-derives the
 * stamp/authentication visibility from UserInfoManager each time the fragment returns.
 */
package com.renlator.app.view.fragment;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.fans_foll.MeFollowInfo;
import com.renlator.app.model.dto.StampDto;
import com.renlator.app.model.response.data.GPSData;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.PersonalCallBack;
import com.renlator.app.presenter.callback.StampCallBack;
import com.renlator.app.presenter.controller.MinePresenter;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.presenter.utils.ViewAnimations;
import com.renlator.app.view.adapter.Stamp_Adapter;
import com.renlator.app.view.costom.SelectHuiLvWindow;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面
 */
public class MineFragment extends BaseFragment<MinePresenter> implements PersonalCallBack {

    public static final String TAG = MineFragment.class.getSimpleName();

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.rootview)
    RelativeLayout mRootLayout;

    @BindView(R.id.header_image)
    ImageView mHeader;

    @BindView(R.id.shimingrel)
    LinearLayout mShiMingRel;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.sex_image)
    ImageView mSex;

    @BindView(R.id.status)
    TextView mStatusTv;

    @BindView(R.id.rating)
    TextView mRating;

    @BindView(R.id.diqu)
    TextView mDiQu;

    @BindView(R.id.introtv)
    TextView mIntrotv;

    @BindView(R.id.nodataView)
    LinearLayout mNodataView;

    @BindView(R.id.wallettip)
    TextView mWalletTip;

    @BindView(R.id.scrorel)
    LinearLayout mScoreRel;

    @BindView(R.id.score)
    TextView mScoreTv;

    @BindView(R.id.scoretip)
    TextView mScoreTip;

    @BindView(R.id.scoretip2)
    TextView mScoreTip2;

    @BindView(R.id.fl_icon)
    FrameLayout mLayout;

    @BindView(R.id.sinaIv)
    ImageView mSinaIv;

    @BindView(R.id.LoginNoImgRel)
    RelativeLayout mLoginNoImgRel;

    @BindView(R.id.nologinRel)
    RelativeLayout mNoLoginRel;

    @BindView(R.id.getstamp)
    TextView mGetStampTv;

    @BindView(R.id.SwipeRefresh)
    VpSwipeRefreshLayout mSwipeRefreshLayout;


    @BindView(R.id.Evaluate_lly)
    LinearLayout mEvaluateLly;

    @BindView(R.id.stamp_img)
    ImageView mStampImg;

    @BindView(R.id.content_view)
    LinearLayout mContentView;

    @BindView(R.id.phoneiv)
    ImageView mPhoneIv;

    @BindView(R.id.inforel)
    RelativeLayout mInfoRel;

    @BindView(R.id.weibounloginrel)
    RelativeLayout mWeiBoRel;

    @BindView(R.id.mengceng)
    ImageView mengcengiv;

    @BindView(R.id.image_inforel)
    ImageView image_inforel;

    @BindView(R.id.frame_authentication)
    FrameLayout  frame_authentication;

    /**
     * Created lazily on the first currency-popup request and reused afterwards, so it is null
     * until then; the keyboard listener therefore checks for null.
     */
    SelectHuiLvWindow huiLvWindow;

    LayoutInflater   inflater;

    Stamp_Adapter stampAdapter;

    /**
     * Set only when the host activity implements StampCallBack; a failed cast is caught in
     * initView and leaves this null.
     */
    StampCallBack host;

    /**
     * Set by the customer-service click and consumed by the next onResume, so the event-bus
     * message is posted once per click.
     */
    boolean          fromCustomerService = false;

    /**
     * Held in a field so the same listener object is passed to both add and remove; a fresh method
     * reference each time would not match and could not be removed.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = this::checkKeyboardState;

    /**
     * Pull-to-refresh entry point; reloads the profile through the presenter, whose callbacks
     * repaint the views.
     */
    private void onRefreshRequested() {
        presenter.loadUserProfile(getContext());

    }

    @Override public int getLayoutId() {
        return R.layout.fragment_minenew2;
    }


    /**
     * Decides whether the soft keyboard is open by comparing the root view height with the bottom
     * of the visible window frame. Example: root 1920 px, visible bottom 1180 px gives a
     * difference of 740, above the 10 px threshold, so the popup is told the keyboard is open. Any
     * exception, such as no attached activity, is caught and printed, and the popup is left
     * unchanged.
     */
    private void checkKeyboardState() {
        try {
            Rect r = new Rect();
            //r will be populated with the coordinates of your view that area still visible.
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int heightDiff = getActivity().getWindow().getDecorView().getRootView().getHeight() - r.bottom;
            if (heightDiff > 10) {
                if (huiLvWindow != null) {
                    huiLvWindow.setRootHeight(true);
                }
            } else {
                //keyboard is closed
                if (huiLvWindow != null) {
                    huiLvWindow.setRootHeight(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the currency popup pinned to the bottom of the root layout, building it on first use.
     */
    private void showHuiLvWindow() {
        if (huiLvWindow == null) {
            huiLvWindow = new SelectHuiLvWindow(getContext());
        }
        huiLvWindow.showAtLocation(mRootLayout,
                Gravity.BOTTOM,
                0,
                0);
    }

    @Override protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override public void showBio(String count) {
    }

    /**
     * Null or empty input returns early, so an absent value leaves the current avatar and backdrop
     * untouched. Otherwise the value is handed to AppUtils.loadHeadImage as the image source, and
     * then the blurred backdrop is refreshed from UserInfoManager.
     */
    @Override public void showSignature(String signature) {
        if ((signature == null) || (signature.length() == 0)) {
            return;
        }
        AppUtils.loadHeadImage(getActivity(), signature, mHeader, mLayout);

        loadHeaderImage();
    }

    /**
     * Names longer than 15 characters are cut to their first 14. A 16-character name shows 14
     * characters, and a 15-character name is shown whole.
     */
    @Override public void showCover(String realName) {
        String temp=realName;
        if(realName.length()>15){
            temp=realName.substring(0,14);
        }
        name.setText(temp);
    }

    @Override public void showCity(String count) {

    }

    /**
     * State 0 hides the score row. Any other state is shown multiplied by ten, for example 7
     * becomes "70". At 9 both tips are hidden at once. Below 9, an owner sees the tips collapse
     * after a 2-second delay.
     */
    @Override public void setFollowState(int state,boolean isOwner) {
        if(state==0){
            mScoreRel.setVisibility(View.GONE);
            return;
        }
        mScoreRel.setVisibility(View.VISIBLE);
        if(state==9){
            mScoreTv.setText((state*10)+"");
            mScoreTip2.setVisibility(View.GONE);
            mScoreTip.setVisibility(View.GONE);
        }else{
            mScoreTv.setText((state*10)+"");
            if(isOwner){
                mScoreTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateScoreTips();
                    }
                },2000);
            }
        }

    }

    /**
     * Shrinks both tip views from their measured width to 0 over 500 ms. They must already be laid
     * out, which the 2-second post delay gives time for.
     */
    public void animateScoreTips(){
        ViewAnimations.animateWidth(mScoreTip2,
                500,
                mScoreTip2.getMeasuredWidth(),
                0);

        ViewAnimations.animateWidth(mScoreTip,
                500,
                mScoreTip.getMeasuredWidth(),
                0);
    }

    /**
     * Maps the certification code to a status label: 0 not certified, 1 certified, 2 failed, 3
     * under review. Any other value leaves the previous text.
     */
    @Override public void showFollowCount(int flag) {
        switch(flag) {
            case 0:
                this.mStatusTv.setText("未实名认证");
                break;
            case 1:
                this.mStatusTv.setText("已实名认证");
                break;
            case 2:
                this.mStatusTv.setText("认证失败");
                break;
            case 3:
                this.mStatusTv.setText("审核中");
        }
    }

    @Override public void showFollowInfo(MeFollowInfo meFollowInfo) {

    }

    /**
     * Stops the pull-to-refresh spinner if it is running; the check avoids calling setRefreshing
     * on a null or idle layout.
     */
    @Override public void showFollowEmpty() {
        if ((this.mSwipeRefreshLayout != null) && (this.mSwipeRefreshLayout.isRefreshing())) {
            this.mSwipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * The first call builds the adapter and attaches it. Later calls hand the new list to the
     * existing adapter instead of replacing it.
     */
    @Override public void showStamps(List<StampDto> datas) {
        if (stampAdapter == null) {
            stampAdapter = new Stamp_Adapter(datas,mRecyclerView);
            mRecyclerView.setAdapter(stampAdapter);
        }else{
            stampAdapter.setStamps(datas);
        }
    }

    @Override public void showNickname(String adress) {
        // An empty string shows the no-introduction placeholder instead of blank text.
        mIntrotv.setText(adress.length() == 0 ? getString(R.string.tip_nointro) : adress);
    }

    @Override public void setAvatarVisible(boolean visible) {
        mPhoneIv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A Weibo-bound account hides the Weibo prompt, and the intro text follows the same
     * empty-placeholder rule as showNickname.
     */
    @Override public void showBindResult(boolean isbindsina,String adress) {
        mWeiBoRel.setVisibility(isbindsina ? View.GONE : View.VISIBLE);
        mIntrotv.setText(adress.length() == 0 ? getString(R.string.tip_nointro) : adress);
    }

    @Override public void showRating(double rating) {
            // Always two decimals, for example 4.5 becomes "4.50". The default locale's decimal
            // separator is used because no Locale is passed.
            mRating.setText(String.format("%.2f", rating));
    }

    @Override public void showLocationDenied() {
        mWeiBoRel.setVisibility(View.GONE);
    }

    /**
     * Called from the base fragment and again from hidePersonalInfo, so every step here must
     * tolerate running more than once.
     */
    @Override public void initView(LayoutInflater inflater) {

        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);

        this.inflater = inflater;

        // Both steps share one try block: an exception from the profile load skips the cast, and a
        // non-StampCallBack activity leaves host null. Neither stops the rest of setup.
        try {
            presenter.loadUserProfile(getContext());
            host = (StampCallBack)getActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            onRefreshRequested();
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);


        // Removing before adding keeps repeated initView calls from registering the keyboard
        // listener twice on the decor view.
        if (getActivity() != null) {
            ViewTreeObserver observer = getActivity().getWindow().getDecorView().getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(keyboardListener);
            observer.addOnGlobalLayoutListener(keyboardListener);
        }

        // Runs after the views and listeners are set, so its callbacks find them ready.
        presenter.updateProfileCompletion(true);

    }

    /**
     * NoData and Error show the empty view with the "get stamps" prompt and hide the list. Success
     * shows the list, and with three or fewer stamps it centres the list horizontally and switches
     * the prompt to "get more". Other states change nothing.
     */
    @Override public void onStateChanged(BaseCallBack.State state) {
        if ((state == BaseCallBack.State.NoData) || (state == BaseCallBack.State.Error)) {
            mNodataView.setVisibility(View.VISIBLE);
            mGetStampTv.setVisibility(View.VISIBLE);
            mGetStampTv.setText(R.string.tip_getstamps);
            mRecyclerView.setVisibility(View.GONE);
        } else if (state == BaseCallBack.State.Success) {
            mNodataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            if ((stampAdapter != null) && (stampAdapter.getItemCount() <= 3)) {
                // Copies the current params into RelativeLayout params so that a centring rule can
                // be added without losing the existing size.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mRecyclerView.getLayoutParams());
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mRecyclerView.setLayoutParams(params);
                mGetStampTv.setText(R.string.tip_getstampsmore);
                mGetStampTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only "M" and "F" change the icon. Any other value leaves the sex icon's visibility and image
     * as they were.
     */
    @Override public void showAvatar(String gender) {
        if (gender.equals("M")) {
            mSex.setVisibility(View.VISIBLE);
            mSex.setBackgroundResource(R.drawable.maleicon);
        } else if (gender.equals("F")) {
            mSex.setVisibility(View.VISIBLE);
            mSex.setBackgroundResource(R.drawable.femaleicon);
        }
    }

    /**
     * Resolves the region through AddressManager from the coordinates. A missing match leaves the
     * region text as it was, and a null or empty name clears it.
     */
    @Override public void showLocation(GPSData gpsData) {
        AddressData data = AddressManager.getInstance().getmCurBean(gpsData.latitude, gpsData.longitude);
        if (data != null) {
            mDiQu.setText(data.cn == null || data.cn.length() == 0 ? "" : data.cn);
        }
    }

    @Override public void showPhoneBound() {
        mPhoneIv.setVisibility(View.VISIBLE);
    }

    /**
     * True loads the header backdrop and shows the signed-in block. False shows the placeholder
     * backdrop and the signed-out block, plus the empty-stamps prompt.
     */
    @Override
    public void setVerified(boolean visible) {
        if (visible) {
            loadHeaderImage();
            mLoginNoImgRel.setVisibility(View.VISIBLE);
            mNoLoginRel.setVisibility(View.GONE);

            return;
        }

        image_inforel.setScaleType(ImageView.ScaleType.FIT_XY);
        image_inforel.setImageResource(R.drawable.ic_mine_nologo);
        mLoginNoImgRel.setVisibility(View.GONE);
        mNoLoginRel.setVisibility(View.VISIBLE);
        mNodataView.setVisibility(View.VISIBLE);
        mGetStampTv.setVisibility(View.VISIBLE);
        mGetStampTv.setText(R.string.tip_getstamps);
    }

    /**
     * Only incomeAmount affects the view. Null returns without touching the tip, empty hides it,
     * and otherwise the currency prefix is prepended, for example "12.50" becomes the prefix
     * followed by "12.50".
     */
    @Override public void showPhoneBinding(String depositAmount,String incomeAmount) {
        if(incomeAmount==null){
            return;
        }
        try{
            if (TextUtils.isEmpty(incomeAmount)) {
                mWalletTip.setVisibility(View.GONE);
            } else {
                mWalletTip.setVisibility(View.VISIBLE);
                mWalletTip.setText(getActivity().getResources().getString(R.string.currency_value) + incomeAmount);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({ R.id.findmore, R.id.scrorel, R.id.sinaIv, R.id.getstamp, R.id.weibounloginrel,
            R.id.stamp_img, R.id.shimingrel, R.id.introtv, R.id.mine_wallet,
            R.id.login, R.id.edit_profile, R.id.frame_authentication, R.id.advise_user, R.id.huilv_user, R.id.help,
            R.id.cusservice, R.id.Evaluate_lly,R.id.header_image ,R.id.setting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting:
               presenter.openInsurance();
                break;

            case R.id.Evaluate_lly:
                presenter.openOrderList();
                break;

            case R.id.huilv_user:
                // Posted to the root view's queue, so the popup is shown after the current click
                // dispatch, anchored to the already attached root layout.
                mRootLayout.post(()->{
                    showHuiLvWindow();
                });

                AnalyticsHelper.logEvent(getContext(), UMEvent.me_excahge_rate.name());
                break;

            case R.id.advise_user:
                presenter.openFeedback();
                break;

            case R.id.cusservice:
                // The flag is read in onResume after the presenter's logout call, which may leave
                // this screen, and triggers the bus message then.
                fromCustomerService = true;
                presenter.logout(getActivity());
                break;

            case R.id.help:
                presenter.openHelp();
                break;

            case R.id.edit_profile:
                presenter.openTrustValue();
                break;

            case R.id.introtv:
                presenter.openTrustValue();
                break;

            case R.id.findmore:
                presenter.openInvite();
                AnalyticsHelper.logEvent(getContext(), UMEvent.me_stamp_more.name());
                break;

            case R.id.getstamp:
                presenter.openAdvertisement();
                AnalyticsHelper.logEvent(getContext(), UMEvent.me_stamp_get_coupon.name());
                break;

            case R.id.stamp_img:
                presenter.openAdvertisement();
                AnalyticsHelper.logEvent(getContext(), UMEvent.me_stamp_pic.name());
                break;

            case R.id.shimingrel:
                presenter.openCertification();
                AnalyticsHelper.logEvent(getContext(), UMEvent.me_real_name_cert.name());
                break;

            case R.id.login:
                presenter.goToLogin();
                break;

            case R.id.weibounloginrel:
                presenter.loginWeibo();
                break;

            case R.id.scrorel:
                presenter.openTrustValue();
                break;

            case R.id.frame_authentication:
                presenter.openAbout();
                break;

            case R.id.sinaIv:
                presenter.openWeiboBinding();
                break;
            // The photo viewer gets a single-item list starting at index 0. When the user has no
            // header image, a default image URL is used, so the viewer never gets an empty path.
            case R.id.header_image:
                ArrayList<String> list = new ArrayList<>();
                String url = "";
                if(UserInfoManager.getInstance().getUserInfo().headerImage == null || UserInfoManager.getInstance().getUserInfo().headerImage.length() == 0) {
                    new NewConstants();
                    url = "https://cdn.example/default/empty_pic_head.png";
                }else{
                    url = UserInfoManager.getInstance().getUserInfo().headerImage;
                }
                list.add(url);
                PhotoBrowseActivity.launchWithView(getActivity(), list, 0,mHeader);
                break;
            case R.id.mine_wallet:
                presenter.openWallet();
                break;
            default:
                break;
        }
    }


    /**
     * Rebuilds the screen by running initView again with the inflater stored on the first run.
     */
    @Override public void hidePersonalInfo() {
        initView(inflater);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posts a one-off message on the app event bus after returning from the customer-service
        // click, then clears the flag so later resumes do not repeat it.
        if(fromCustomerService){
            Message m = Message.obtain();
            m.what = 9369;
            AppEventBus.getDefault().post(m);
            fromCustomerService = false;
        }


        // A signed-in user (userId above 0) with realCert 1 sees the stamp image. A signed-in user
        // without it sees the authentication frame instead. Signed-out users see the stamp image.
        UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.userId > 0) {
            if (userInfo.realCert == 1) {
                mStampImg.setVisibility(View.VISIBLE);
                frame_authentication.setVisibility(View.GONE);
            } else {

                mStampImg.setVisibility(View.GONE);
                frame_authentication.setVisibility(View.VISIBLE);
            }
        } else {
            mStampImg.setVisibility(View.VISIBLE);
            frame_authentication.setVisibility(View.GONE);

        }

    }

    @Override
    public void onDestroyView() {
        // The listener lives on the activity's decor view, which outlives this fragment's views.
        // Removing it here stops keyboard callbacks after the views are gone.
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        super.onDestroyView();
    }

    /**
     * With no header image, a static drawable stretched to fit is shown. Otherwise the image is
     * fetched, blurred with radius 5.0 and center-cropped into the backdrop, and the overlay view
     * is shown on top.
     */
    public void loadHeaderImage(){

        if(UserInfoManager.getInstance().getUserInfo().headerImage == null || UserInfoManager.getInstance().getUserInfo().headerImage.length() == 0) {
            image_inforel.setScaleType(ImageView.ScaleType.FIT_XY);
            image_inforel.setImageResource(R.drawable.ic_minelogina);
        }else {
            ImageLoader.getInstance().loadImage(UserInfoManager.getInstance().getUserInfo().headerImage.startsWith("https://cdn")?UserInfoManager.getInstance().getUserInfo().headerImage + "?x-oss-process=image/auto-orient,1": UserInfoManager.getInstance().getUserInfo().headerImage, new ImageLoadingListener() {
                @Override public void onLoadingStarted(String imageUri, View view) {

                }

                // A failed or cancelled load leaves whatever backdrop was showing before.
                @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Recycled or null bitmaps are skipped, because blurring or drawing them would
                    // fail. The blurred copy is checked the same way before it is set.
                    if (loadedImage != null && !loadedImage.isRecycled()) {
                        Bitmap blurBitmap = AppUtils.blurBitmap(getContext(), loadedImage, 5.0F);
                        mengcengiv.setVisibility(View.VISIBLE);
                        image_inforel.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        if (blurBitmap != null && !blurBitmap.isRecycled()) {
                            image_inforel.setImageBitmap(blurBitmap);
                        }
                    }
                }

                @Override public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }

    }

}
