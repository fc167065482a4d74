/*
 * Shows a full-screen, read-only profile card for a UserStatus. The constructor binds the layout
 * and then, field by field, either fills a row or hides that row together with its matching
 * divider from views, so empty fields leave no gap. Taps on the header image and the weibo row go
 * to UserInfoListener, and back closes the window. A null user leaves every row at its layout
 * default and also skips the window setup at the end of the constructor.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.transition.Transition;
import com.renlator.app.R;
import com.renlator.app.model.bean.UserStatus;
import com.renlator.app.model.enums.Gender;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.image.GlideHelper;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SelectUserInfoPopupWindow extends PopupWindow {
    UserInfoListener listener;
    /**
     * Kept for the click handler, which reads the image URLs and wbUnionId from it.
     */
    UserStatus userStatus;

    @BindView(R.id.usersign)
    TextView mUserSign;
    @BindView(R.id.birthdayTv)
    TextView mBirthdayTv;
    @BindView(R.id.et_home)
    TextView mHomeEdt;
    @BindView(R.id.et_school)
    TextView mSchoolEdt;
    @BindView(R.id.et_job)
    TextView mJobEdt;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.real_name)
    TextView mRealName;
    @BindView(R.id.et_sina)
    TextView mSina;
    @BindView(R.id.header_image)
    ImageView mHeadImg;
    @BindView(R.id.ll_name)
    LinearLayout mNameRel;
    @BindView(R.id.sexlly)
    LinearLayout mSexRel;
    @BindView(R.id.sinally)
    LinearLayout mSinaRel;
    @BindView(R.id.birthdayrel)
    RelativeLayout mBirthdayRel;
    @BindView(R.id.homerel)
    LinearLayout mHomeRel;
    @BindView(R.id.jobrel)
    LinearLayout mJobRel;
    @BindView(R.id.schoolrel)
    LinearLayout mSchoolRel;
    @BindView(R.id.jianjierel)
    LinearLayout mJianjieRel;

    @BindViews({R.id.line1, R.id.line2, R.id.line3, R.id.line4,
            R.id.line5, R.id.line6, R.id.line7, R.id.line8})
    List<View> views;

    public SelectUserInfoPopupWindow(final Context context, UserStatus userbean, UserInfoListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(
                R.layout.popupwindow_selectuserinfo, null);
        ButterKnife.bind(this, contentView);
        userStatus = userbean;
        this.listener = listener;
        // Returning here skips filling the rows and also skips setting the content view, size,
        // focus and background.
        if (userbean == null) return;

        // The thumbnail is preferred over the full image for display. With neither valid, the
        // placeholder is set directly and no load is started.
        if (AppUtils.isValidString(userbean.headerThumbnailUrl)) {
            loadHeadImage(context, userbean.headerThumbnailUrl);
        } else if (AppUtils.isValidString(userbean.headerImage)) {
            loadHeadImage(context, userbean.headerImage);
        }else {
            mHeadImg.setImageResource(R.drawable.empty_pic_head);
        }

        if (AppUtils.isValidString(userbean.realName)) {
            mRealName.setText(userbean.realName);
        } else {
            mNameRel.setVisibility(View.GONE);
            views.get(0).setVisibility(View.GONE);
        }
        // The row is hidden when gender is not a valid string or Gender.getValue has no mapping
        // for it; otherwise the mapped value is shown.
        if (!AppUtils.isValidString(userbean.gender) || Gender.getValue(userbean.gender) == null) {
            mSexRel.setVisibility(View.GONE);
            views.get(1).setVisibility(View.GONE);
        } else {
            mSex.setText(Gender.getValue(userbean.gender));
        }
        if (AppUtils.isValidString(userbean.wbName)) {
            mSina.setText(userbean.wbName);
        } else {
            mSinaRel.setVisibility(View.GONE);
            views.get(2).setVisibility(View.GONE);
        }
        // 0 means no birthday. Any other value is boxed and passed to SimpleDateFormat.format,
        // which reads a Number as milliseconds since the epoch; for example 86400000 prints
        // 1970-01-02 in a UTC time zone.
        if (userbean.birthday != 0){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            mBirthdayTv.setText(sdf.format(userbean.birthday));
        }else {
            mBirthdayRel.setVisibility(View.GONE);
            views.get(3).setVisibility(View.GONE);
        }
        if (AppUtils.isValidString(userbean.hometown)) {
            mHomeEdt.setText(userbean.hometown);
        } else {
            mHomeRel.setVisibility(View.GONE);
            views.get(4).setVisibility(View.GONE);
        }
        if (AppUtils.isValidString(userbean.job)) {
            mJobEdt.setText(userbean.job);
        } else {
            mJobRel.setVisibility(View.GONE);
            views.get(5).setVisibility(View.GONE);
        }
        if (AppUtils.isValidString(userbean.school)) {
            mSchoolEdt.setText(userbean.school);
        } else {
            mSchoolRel.setVisibility(View.GONE);
            views.get(6).setVisibility(View.GONE);
        }
        if (AppUtils.isValidString(userbean.intro)) {
            mUserSign.setText(userbean.intro);
        } else {
            mJianjieRel.setVisibility(View.GONE);
            views.get(7).setVisibility(View.GONE);
        }
        // 设置视图
        this.setContentView(contentView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x20000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Loads through GlideHelper with the placeholder as both the loading and the error icon. On
     * success the drawable replaces the header image, and on failure the placeholder is set again;
     * onLoadStarted leaves the image as it is.
     */
    public void loadHeadImage(Context context, String url) {
        GlideHelper.loadFitCenterDrawableWithIcons(context, url, R.drawable.empty_pic_head, R.drawable.empty_pic_head, new GlideHelper.DrawableCallback() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mHeadImg.setImageDrawable(resource);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                mHeadImg.setImageResource(R.drawable.empty_pic_head);
            }
        });
    }

    @OnClick({R.id.back, R.id.header_image, R.id.sinally})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                dismiss();
                break;
            case R.id.header_image:
                if (userStatus != null && listener != null) {
                    // The click prefers the full headerImage over the thumbnail, which is the
                    // opposite order to the display. Only a null check is made here, so an empty
                    // string is still passed on.
                    if (userStatus.headerImage != null) {
                        listener.onHeadImageClick(userStatus.headerImage);
                    } else if (userStatus.headerThumbnailUrl != null) {
                        listener.onHeadImageClick(userStatus.headerThumbnailUrl);
                    }
                }
                break;
            case R.id.sinally:
                if (userStatus != null && listener != null) {
                    // The weibo row reacts only when wbUnionId is a valid string. Whether the row
                    // is visible depends on wbName, not on wbUnionId.
                    if (AppUtils.isValidString(userStatus.wbUnionId))
                        listener.onBindWeibo(userStatus.wbUnionId);
                }
                break;
        }
    }


    public interface UserInfoListener {
        void onBindWeibo(String unionId);

        void onHeadImageClick(String headImageUrl);
    }
}
