/*
 * Shows another user's profile page: their name, avatar, blurred header background, intro line,
 * location, badges, follow or friend state, and a tab pager of their content. initData reads the
 * user id, name and avatar URL from the launching intent and asks the PersonalController presenter
 * to load the profile. The presenter then calls back through the UserProfileCallBack methods
 * (showUserStatus, showLocation, showGpsData, showFollowInfo and others) to fill the views. The
 * views are bound by PersonalActivity_ViewBinding. followInfo is shared by the follow button click
 * handler, updateFollowButton and onFollowSuccess, and it must be set by showFollowInfo before the
 * follow button does anything.
 */
package com.renlator.app.view.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.renlator.app.R;
import com.renlator.app.model.bean.UserStatus;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.fans_foll.MeFollowInfo;
import com.renlator.app.model.dto.LocationDto;
import com.renlator.app.model.response.data.GPSData;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.UserProfileCallBack;
import com.renlator.app.presenter.controller.PersonalController;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.CountTabHelper;
import com.renlator.app.view.adapter.PersonalFragmentPagerAdapter;
import com.renlator.app.view.costom.SelectUserInfoPopupWindow;
import com.renlator.app.view.costom.PersonalMorePopup;
import com.renlator.app.view.costom.dialog.AlertDialog;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;
import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Calendar;

/*
 * 详情页面
 * */
public class PersonalActivity extends BaseActivity<PersonalController> implements UserProfileCallBack {
    private String userName;
    private String headImgUrl;
    @BindView(R.id.back)
    ImageView mback;
    @BindView(R.id.header_image)
    ImageView mHeadImg;
    @BindView(R.id.real_name)
    TextView mRealName;
    @BindView(R.id.introtv)
    TextView mIntrotv;
    @BindView(R.id.diqu)
    TextView mDiqu;
    @BindView(R.id.sinaIv)
    ImageView sinaIv;

    @BindView(R.id.phoneiv)
    ImageView phoneiv;
    @BindView(R.id.fl_icon)
    FrameLayout mLayout;
    @BindView(R.id.sex_image)
    ImageView mSex;
    @BindView(R.id.report)
    ImageView mReport;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.LoginNoImgRel)
    RelativeLayout mInfoRel;
    @BindView(R.id.mengceng)
    ImageView mengcengiv;
    @BindView(R.id.edit_profile)
    TextView mEdit_tv;
    @BindView(R.id.tip_add)
    TextView mTipAdd;
    @BindView(R.id.HelpRel)
    LinearLayout mHelpRel;
    @BindView(R.id.helpCount)
    TextView mHelpCout;
    @BindView(R.id.shimingrel)
    LinearLayout mShiMingRel;
    @BindView(R.id.status)
    TextView mStatusTv;
    @BindView(R.id.tv_Chat)
    TextView tv_Chat;
    @BindView(R.id.tv_foll)
    TextView tv_foll;

    PersonalFragmentPagerAdapter pagerAdapter;
    GPSData gpsData;
    UserStatus userStatus;
    SelectUserInfoPopupWindow popupWindow;
    PersonalMorePopup personalMorePopup;
    /**
     * Taken from the "id" intent extra in initData and used for follow, chat and pager calls;
     * showUserStatus parses it with Long.valueOf, so it must hold a number by then.
     */
    String userId;//用户id
    /**
     * Latest follow relation; null until showFollowInfo delivers one, and while null the follow
     * button ignores clicks and onFollowSuccess does nothing.
     */
    private MeFollowInfo followInfo = null;

    /**
     * Built lazily on the first follow-button tap that needs confirmation and reused after that,
     * so its confirm callback is the one attached when it was first created.
     */
    private AlertDialog alertDialog = null;

    /**
     * Runs when the user confirms the dialog; passing false to followUser asks the presenter to
     * remove the follow, and the UI updates later through onFollowSuccess.
     */
    private void onCancelFollowConfirmed() {
        presenter.followUser(userId, false);
    }

    private void onCancelFriendConfirmed() {
        presenter.followUser(userId, false);
    }

    /**
     * Sizes the dark mask image to the header's measured height so the blurred background under
     * the text stays covered; it reads a measured size, so it only gives a real value after
     * layout, which is why callers go through scheduleMaskResize.
     */
    private void adjustMaskHeight() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mengcengiv.getLayoutParams());
        params.height = mInfoRel.getMeasuredHeight();
        mengcengiv.setLayoutParams(params);
    }

    /**
     * Stores info as the state later read by the follow button and onFollowSuccess, then maps flag to
     * UI: 3 shows "friend" plus the chat button, 1 shows "following", any other flag shows the
     * "add follow" button. A null info clears the stored state and leaves the views as they were.
     */
    private void updateFollowButton(MeFollowInfo info) {
        followInfo = info;
        if (info != null) {
            if (info.getFlag() == 3) // 朋友
            {
                tv_foll.setVisibility(View.VISIBLE);
                tv_Chat.setVisibility(View.VISIBLE);
                tv_foll.setText(getResources().getString(R.string.Friend));
                tv_foll.setBackgroundResource(R.drawable.follow_bg1);
                tv_foll.setTextColor(getResources().getColor(R.color.white_ffffff));

            } else {
                tv_Chat.setVisibility(View.INVISIBLE);
                if (info.getFlag() == 1) //关注中
                {
                    tv_foll.setVisibility(View.VISIBLE);
                    tv_foll.setText(getResources().getString(R.string.YFollowing));
                    tv_foll.setBackgroundResource(R.drawable.follow_bg1);
                    tv_foll.setTextColor(getResources().getColor(R.color.white_ffffff));

                } else {

                    {
                        tv_foll.setVisibility(View.VISIBLE);
                        tv_foll.setText(getResources().getString(R.string.add_Follow));
                        tv_foll.setBackgroundResource(R.drawable.follow_bg1);
                        tv_foll.setTextColor(getResources().getColor(R.color.white_ffffff));
                    }
                }
            }
        }
    }

    @Override
    public void showCounts(int pos, int count) {

    }

    /**
     * Opens the photo browser on a single-item list holding the given URL, starting at index 0 and
     * animating from the header avatar view.
     */
    @Override
    public void showUserInfoText(String r) {

        ArrayList<String> phosUrls = new ArrayList<>();

        phosUrls.add(r);

        PhotoBrowseActivity.launchWithView(this, phosUrls, 0, mHeadImg);
    }

    /**
     * Builds one intro fragment from the birth timestamp: a decade label, the formatted month and
     * day, and a gender word. For example, a timestamp in 1994 gives year string "1994", charAt(2)
     * is '9', and "90" goes into tip_personages. The month is shifted by one because Calendar
     * months start at 0.
     */
    public String buildBirthdayText(long timeStamp, String sex) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        int year = calendar.get(Calendar.YEAR);
        String yearStr = year + "";
        char decade = yearStr.charAt(2);
        String temp = "" + decade;
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String formattedBirthday = presenter.formatMonthDayText(month, day);
        String sexText = "";
        // An invalid sex string and any value other than "M" or "F" both leave the gender word
        // empty.
        if (!AppUtils.isValidString(sex))
            sexText = "";
        else if (sex.equals("M"))
            sexText = this.getString(R.string.tip_nanheng);
        else if (sex.equals("F"))
            sexText = this.getString(R.string.tip_nvse);
        String bornText = this.getString(R.string.tip_personages, temp + "0");
        return bornText + formattedBirthday + sexText;
    }

    @Override
    protected PersonalController createPresenter() {
        return new PersonalController();
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
    }

    /**
     * An empty or null URL shows the default header drawable with white count text; otherwise the
     * image loads asynchronously, and only onLoadingComplete changes the UI.
     */
    public void loadBackground(String url) {
        if (url == null || url.length() == 0) {
            mHelpCout.setTextColor(ContextCompat.getColor(this, R.color.white_ffffff));
            mInfoRel.setBackgroundResource(R.drawable.ic_minelogina);
            return;
        }
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String url, View view, Bitmap bitmap) {
                // The loaded bitmap is blurred with radius 5 before it becomes the header
                // background; the mask is then shown and the help count switches to the primary
                // colour so it stays readable on the image.
                Bitmap newbit = AppUtils.blurBitmap(PersonalActivity.this, bitmap, 5.0F);
                if (bitmap == null) {
                    return;
                }
                mengcengiv.setVisibility(View.VISIBLE);
                BitmapDrawable bgDrawable = new BitmapDrawable(newbit);
                mInfoRel.setBackground(bgDrawable);
                mHelpCout.setTextColor(ContextCompat.getColor(PersonalActivity.this, R.color.colorPrimary));
                // The background can change the header's size, so the mask height is recomputed
                // after the next layout.
                scheduleMaskResize();
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });
    }


    @Override
    public void updateFollowState(boolean flag, int count) {
        if (flag == true) {
            mHelpRel.setVisibility(View.VISIBLE);
            mHelpCout.setText("" + count);
        } else {
            mHelpRel.setVisibility(View.GONE);
        }
    }

    /**
     * Posting to the header view defers adjustMaskHeight until after the queued layout pass, so
     * getMeasuredHeight returns the current size instead of zero or a stale value.
     */
    public void scheduleMaskResize() {
        mInfoRel.post(() -> adjustMaskHeight());
    }

    /**
     * A single handler serves all eight clickable views and branches on the view id.
     */
    @OnClick({R.id.back, R.id.header_image, R.id.introtv, R.id.report, R.id.sinaIv, R.id.shimingrel, R.id.tv_Chat, R.id.tv_foll})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                onRetry();
                break;
            case R.id.header_image:
                presenter.openAvatar();
                AnalyticsHelper.logEvent(PersonalActivity.this, UMEvent.personal_page_avatar.name());
                break;
            case R.id.introtv:
                showUserInfoPopup();
                break;
            case R.id.report:
                // Creates a fresh more-actions popup on every tap, anchored to the report icon,
                // with the profile's user id; the field keeps the latest one so toggleBusy can
                // update its blacklist state.
                personalMorePopup = new PersonalMorePopup(this, presenter, mReport, getIntent().getStringExtra("id"));

                AnalyticsHelper.logEvent(PersonalActivity.this, UMEvent.personal_page_more.name());
                break;
            case R.id.sinaIv:
                presenter.openSinaProfile();
                break;
            case R.id.shimingrel:
                AppUtils.showShortTip("对方已实名认证");
                break;

            case R.id.tv_Chat: {
                AnalyticsHelper.logEvent(PersonalActivity.this, UMEvent.friend_home_page_chat.name());

                Bundle bundle = new Bundle();
                bundle.putString("portraitUri", headImgUrl);
                // Opens a private RongIM chat with this user, using the displayed name as the
                // title and passing the avatar URL stored by showUserStatus under "portraitUri".
                RongIM.getInstance().startConversation(PersonalActivity.this, Conversation.ConversationType.PRIVATE, userId + "", mRealName.getText().toString(), bundle);
                break;
            }
            case R.id.tv_foll:
                // Ignores taps until the follow relation has loaded and a user id exists.
                if (followInfo == null || TextUtils.isEmpty(userId)) {
                    return;
                }

                // Flags 1 and 3 ask for confirmation before unfollowing; flags 0 and 2 follow
                // straight away. Any other flag does nothing.
                if (followInfo.getFlag() == 1) //关注中
                {
                    if (alertDialog == null) {
                        alertDialog = new AlertDialog(PersonalActivity.this);
                        alertDialog.setCallBack(() -> onCancelFollowConfirmed());
                    }

                    String title = getResources().getString(R.string.tip_tishi);
                    String msg = getResources().getString(R.string.cancel_follow_value);
                    String content = "";
                    String lefLabel = getResources().getString(R.string.cancel_value);
                    String rightLabel = getResources().getString(R.string.confirm2);
                    alertDialog.showAlert(title, msg, content, lefLabel, rightLabel);

                } else if (followInfo.getFlag() == 2) {
                    presenter.followUser(userId, true);
                    AnalyticsHelper.logEvent(PersonalActivity.this, UMEvent.friend_home_page_followe.name());
                } else if (followInfo.getFlag() == 0) {
                    presenter.followUser(userId, true);
                    AnalyticsHelper.logEvent(PersonalActivity.this, UMEvent.friend_home_page_followe.name());
                } else if (followInfo.getFlag() == 3) {
                    if (alertDialog == null) {
                        alertDialog = new AlertDialog(PersonalActivity.this);
                        alertDialog.setCallBack(() -> onCancelFriendConfirmed());
                    }

                    String title = getResources().getString(R.string.tip_tishi);
                    String msg = getResources().getString(R.string.cancel_follow_value);
                    String content = "";
                    String lefLabel = getResources().getString(R.string.cancel_value);
                    String rightLabel = getResources().getString(R.string.confirm2);
                    alertDialog.showAlert(title, msg, content, lefLabel, rightLabel);

                }

                break;
            default:
                break;
        }
    }

    /**
     * Posting to the root view delays showing the popup until the view can be used as the popup's
     * parent. The popup is created once, keeps the userStatus held at that moment, and is reused
     * on later taps.
     */
    public void showUserInfoPopup() {
        findViewById(R.id.rootview).post(new Runnable() {
            @Override
            public void run() {
                if (popupWindow == null) {
                    popupWindow = new SelectUserInfoPopupWindow(PersonalActivity.this, userStatus, presenter);
                }
                popupWindow.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    public void showUserStatus(UserStatus userbean, String img, String name) {
        // A null profile is ignored, leaving every view as it was.
        if (userbean == null) {
            return;
        }

        // Kept so the chat button can pass the avatar URL to the conversation screen.
        this.headImgUrl = img;
        this.userName = name;

        userStatus = userbean;
        // The pager gets the parsed user id, the trip and request ratings and a fixed mode value
        // of 1. CountTabHelper then labels the tabs with the trip count, the request count and the
        // rating rounded to two decimals.
        pagerAdapter = new PersonalFragmentPagerAdapter(getSupportFragmentManager(),
                Long.valueOf(userId), PersonalActivity.this, userbean.tripRating, userbean.requestRating, 1);
        mViewPager.setAdapter(pagerAdapter);
        CountTabHelper tabHelper = new CountTabHelper(mViewPager, mTabLayout, PersonalActivity.this, "" + userbean.tripCount, "" + userbean.requestCount, "" + String.format("%.2f", userbean.rating));
        // Spreads the space left after 276dp of tab content into six margins. For example, on a
        // 1080px-wide screen at density 3, 276dp is 828px and (1080 - 828) / 6 = 42px.
        int lmargin = (DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 276)) / 6;
        AppUtils.setTabMargins(mTabLayout, lmargin);
        loadBackground(img);
        mRealName.setText(userbean.realName);
        AppUtils.loadHeadImage(this,img, mHeadImg, mLayout);

        if (userbean.bindPhone) {
            phoneiv.setVisibility(View.VISIBLE);
        } else {
            phoneiv.setVisibility(View.GONE);
        }
        if (userbean.bindWb) {
            sinaIv.setVisibility(View.VISIBLE);
        } else {
            sinaIv.setVisibility(View.GONE);
        }

        // A lineTime of 0 hides the status text. Otherwise lineStatus 0 shows the plain online
        // text, and any other value shows how long ago the user was online.
        long time = userbean.lineTime;
        if (time == 0) {
            mEdit_tv.setVisibility(View.INVISIBLE);
        } else {
            if (userbean.lineStatus == 0) {
                mEdit_tv.setText(R.string.tip_zaixian);
            } else {
                mEdit_tv.setText(getString(R.string.tip_zaixiantime, AppUtils.formatElapsedWithinWeek(this, time)));
            }
        }
        // Collects hometown, birthday, school and job in that order. Each piece is followed by a
        // comma, except job, which is followed by "。".
        StringBuffer sbf = new StringBuffer();
        if (AppUtils.isValidString(userbean.hometown)) {
            sbf.append(getString(R.string.tip_persontip, userbean.hometown));
            sbf.append(",");
        }
        if (userbean.birthday != 0) {
            sbf.append(buildBirthdayText(userbean.birthday, userbean.gender));
            sbf.append(",");
        }

        if (AppUtils.isValidString(userbean.school)) {
            sbf.append(getString(R.string.tip_personschool, userbean.school));
            sbf.append(",");
        }
        if (AppUtils.isValidString(userbean.job)) {
            sbf.append(userbean.job);
            sbf.append("。");
        }
        // If there is an intro it is appended after the collected pieces. Without an intro, the
        // last character is cut off: for hometown plus school the text "H,S," becomes "H,S", and a
        // trailing "。" after a job is removed the same way. With nothing at all, the no-intro
        // placeholder is shown.
        if (AppUtils.isValidString(userbean.intro)) {
            if (sbf.toString().length() > 0) {
                mIntrotv.setText(sbf.toString() + userbean.intro);
            } else {
                mIntrotv.setText(userbean.intro);
            }
        } else {
            if (sbf.toString().length() > 0) {
                mIntrotv.setText(sbf.toString().substring(0, sbf.toString().length() - 1));
            } else {
                mIntrotv.setText(R.string.tip_personnointro);
            }
        }
        // The intro text can change the header height, so the mask is resized after layout.
        scheduleMaskResize();
    }

    @Override
    public void showLocation(LocationDto dto) {
        // Prefers "country, city", then whichever of the two is present. With neither, it looks up
        // the address from the coordinates stored by showGpsData and shows its cn text, or an
        // empty string; no lookup result leaves the text unchanged.
        if (AppUtils.isValidString(dto.city) && AppUtils.isValidString(dto.country)) {
            this.mDiqu.setText(dto.country + ", " + dto.city);
        } else if (AppUtils.isValidString(dto.city)) {
            this.mDiqu.setText(dto.city);
        } else if (AppUtils.isValidString(dto.country)) {
            this.mDiqu.setText(dto.country);
        } else {
            AddressData adsBean = AddressManager.getInstance().getmCurBean(gpsData.latitude, gpsData.longitude);
            if (adsBean != null) {
                this.mDiqu.setText(adsBean.cn == null || adsBean.cn.length() == 0 ? "" : adsBean.cn);
            }

        }
    }

    @Override
    public void toggleBusy(boolean isadd) {
        // Forwards the blacklist change only if the more-actions popup has been opened at least
        // once.
        if (personalMorePopup != null) {
            personalMorePopup.updateBlacklist(isadd);
        }
    }

    @Override
    public void showGpsData(GPSData gpsData) {
        this.gpsData = gpsData;
        // A zero latitude or longitude clears the location text through onLogout and skips the
        // address query. Otherwise the coordinates go to the presenter as "lat,lng", and the
        // result comes back through showLocation.
        if ((gpsData.latitude == 0) || (gpsData.longitude == 0)) {
            onLogout();
            return;
        }
        presenter.queryAddressByLocation(gpsData.latitude + "," + gpsData.longitude);
    }


    @Override
    public void showGender(String sex) {
        // Expects a non-null sex code; only "M" and "F" show an icon, and any other value hides
        // the gender image.
        if (sex.equals("M")) {
            mSex.setVisibility(View.VISIBLE);
            mSex.setBackgroundResource(R.drawable.maleicon);
        } else if (sex.equals("F")) {
            mSex.setVisibility(View.VISIBLE);
            mSex.setBackgroundResource(R.drawable.femaleicon);
        } else {
            mSex.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRealCert(int realCert) {
        // realCert 1 is the only value that shows the verified-identity badge.
        mShiMingRel.setVisibility(realCert == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFollowSuccess(Object data) {
        // Flips the stored relation locally instead of reloading it: 1 becomes 0, 0 becomes 1, 2
        // becomes 3, and 3 becomes 2. For example, following someone who already follows you (2)
        // makes you friends (3).
        if (followInfo == null) {
            return;
        }

        if (followInfo.getFlag() == 1) {
            followInfo.setFlag(0);
        } else if (followInfo.getFlag() == 2) {
            followInfo.setFlag(3);
        } else if (followInfo.getFlag() == 0) {
            followInfo.setFlag(1);
        } else if (followInfo.getFlag() == 3) {
            followInfo.setFlag(2);
        }

        // The new flag is broadcast under the "setActivityFollowFansFlag" tag so other screens can
        // update, and then the button is redrawn from the changed state.
        RxBus.getInstance().postToTag("setActivityFollowFansFlag", followInfo.getFlag());

        updateFollowButton(followInfo);

    }

    @OnPageChange(value = R.id.viewpager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        // Only a switch to the third tab, at index 2, is logged as an analytics event.
        if (position == 2) {
            AnalyticsHelper.logEvent(PersonalActivity.this, UMEvent.personal_page_comment.name());
        }
    }

    @Override
    public void onLogout() {
        // Clears the location and the tip text.
        mDiqu.setText("");
        mTipAdd.setText("");
    }

    @Override
    public void showFollowInfo(MeFollowInfo info) {
        updateFollowButton(info);
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarDarkTheme(PersonalActivity.this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // The intent extras "id", "name" and "img" give the profile to show. The presenter
        // receives them before the profile request starts.
        userId = getIntent().getStringExtra("id");
        presenter.initUserInfo(userId, getIntent().getStringExtra("name"), getIntent().getStringExtra("img"));
        mViewPager.setCurrentItem(0);
        // Keeps up to two pages on each side of the current page alive, so switching tabs does not
        // rebuild their fragments.
        mViewPager.setOffscreenPageLimit(2);
        presenter.loadUserProfile(userId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal2;
    }

}
