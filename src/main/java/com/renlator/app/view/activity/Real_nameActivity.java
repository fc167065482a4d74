/*
 * Drives the identity verification screen, where the user photographs both sides of an ID card or
 * one passport page and submits them. initView reads the intent extras, hands the stored status to
 * the controller, sizes the image slots from the screen width, and may start in passport mode.
 * Taps on the slots ask the controller to pick an image source. Camera or gallery results return
 * through onActivityResult to the controller, which calls back into the show methods to display
 * each photo. The mode field is shared between the toggle button and the submit button and decides
 * which upload runs.
 */
package com.renlator.app.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.bumptech.glide.request.transition.Transition;
import com.renlator.app.R;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.IdCardCallBack;
import com.renlator.app.presenter.controller.RealNameController;
import com.renlator.app.presenter.utils.DensityUtils;
import com.synofen.xlib.image.GlideHelper;

public class Real_nameActivity extends BaseActivity<RealNameController> implements IdCardCallBack {

    @BindView(R.id.idcardimg1)
    ImageView mIdCardImg1;

    @BindView(R.id.idcardimg2)
    ImageView mIdCardImg2;

    @BindView(R.id.idcardlly)
    LinearLayout mIdCardLly;
    @BindView(R.id.iv3rel)
    RelativeLayout mIv1Re3;
    @BindView(R.id.passportcardlly)
    LinearLayout mPassportLly;
    @BindView(R.id.veificatonbt)
    TextView mCommtTv;
    @BindView(R.id.idcardimg3)
    ImageView mIdCardImg3;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.emptytv)
    TextView mEmptyTv;
    @BindView(R.id.emptyImg)
    ImageView mEmptyIv;
    @BindView(R.id.statusbt)
    TextView mStatusBt;
    @BindView(R.id.pagemain)
    RelativeLayout mPageMain;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.restartbt)
    TextView mRestartBt;

    /**
     * Read from the "realNameAuthentication" extra; stays -1 when the extra is absent, and only
     * the value 1 changes the layout.
     */
    private int authType = -1;

    /**
     * Comment: 0 means ID-card scanning, 1 means passport scanning. The toggle writes this value
     * and the submit button reads it to choose the upload type.
     */
    int mode = 0;// 0,表示使用身份证码扫描 1.表示使用护照扫描

    @Override
    protected RealNameController createPresenter() {
        return new RealNameController();
    }

    @Override
    public void initView() {
        authType = getIntent().getIntExtra("realNameAuthentication", -1);
        // The "status" extra defaults to 0 when missing. The controller gets it together with
        // authType so it can decide whether to show the status panel instead of the upload form.
        presenter.handleAuthState(getIntent().getExtras().getInt("status", 0), authType);

        adjustIdCardHeight();
        adjustPassportHeight();

        // An authType of 1 starts in passport mode and hides the toggle, so the user cannot switch
        // back to the ID card. The label is still set to match what the toggle would show in this
        // mode.
        if (authType == 1) {
            mStatusBt.setVisibility(View.GONE);
            mPassportLly.setVisibility(View.VISIBLE);
            mIdCardLly.setVisibility(View.GONE);
            mStatusBt.setText("使用身份证验证");
            mode = 1;
        }
    }

    /**
     * 调整身份证上传位置高度
     */
    public void adjustIdCardHeight() {
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(mIdCardImg1.getLayoutParams());
        // Height follows the ID card's aspect ratio of 1.557 across the screen width minus 80 dp
        // of padding. For example, on a 1080 px screen where 80 dp is 240 px, the height is (1080
        // - 240) / 1.557 ≈ 539 px.
        params1.height = (int) ((DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 80.0F)) / 1.557);
        mIdCardImg1.setLayoutParams(params1);

        // The new params keep only the width from the current ones, so the gap between the two
        // card slots is set explicitly below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mIdCardImg2.getLayoutParams());
        params.height = (int) ((DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 80.0F)) / 1.557);
        params.topMargin = DensityUtils.dp2px(this, 20.0F);
        mIdCardImg2.setLayoutParams(params);
    }

    /**
     * 调整护照上传区域高度
     */
    public void adjustPassportHeight() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mIv1Re3.getLayoutParams());
        // The passport slot uses a 4:3 shape over the width minus 40 dp. For example, (1080 - 120)
        // * 0.75 = 720 px when 40 dp is 120 px.
        params.height = (int) ((DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 40.0F)) * 0.75);
        params.topMargin = DensityUtils.dp2px(this, 10.0F);
        mIv1Re3.setLayoutParams(params);
    }


    @OnClick({
            R.id.dismissic,
            R.id.idcardimg1,
            R.id.idcardimg2,
            R.id.iv3rel,
            R.id.statusbt,
            R.id.veificatonbt,
            R.id.statusview,
            R.id.restartbt
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.idcardimg1:
                // Slot numbers 1, 2 and 3 tell the controller which image (front, back or
                // passport) the chosen picture belongs to.
                presenter.chooseImageSource(1);
                break;

            case R.id.idcardimg2:
                presenter.chooseImageSource(2);
                break;

            case R.id.iv3rel:
                presenter.chooseImageSource(3);
                break;

            case R.id.dismissic:
                onBackPressed();
                break;

            // Nothing happens here. Because a listener is attached, the overlay takes taps while
            // it is visible instead of passing them to the views beneath.
            case R.id.statusview:
                break;
            case R.id.statusbt:
                // Switching modes also clears the status panel. The button label always names the
                // other mode, the one a tap would switch to.
                mEmptyView.setVisibility(View.GONE);
                if (mode == 0) {
                    mPassportLly.setVisibility(View.VISIBLE);
                    mIdCardLly.setVisibility(View.GONE);
                    mStatusBt.setText("使用身份证验证");
                    mode = 1;
                } else {
                    mPassportLly.setVisibility(View.GONE);
                    mIdCardLly.setVisibility(View.VISIBLE);
                    mStatusBt.setText("使用护照验证");
                    mode = 0;
                }
                break;
            case R.id.veificatonbt:
                // Mode 0 submits upload type 1 (ID card) and mode 1 submits type 2 (passport). Any
                // other mode value submits nothing.
                if (mode == 0) {
                    presenter.startUpload(1);
                } else if (mode == 1) {
                    presenter.startUpload(2);
                }
                break;
            case R.id.restartbt:
                // Reverses the view changes made by showScanStatus so the user can upload again;
                // the retry button's own visibility is left as it was.
                mEmptyView.setVisibility(View.GONE);
                mPageMain.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.GONE);
                mTitle.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_realname;
    }

    /**
     * 显示认证状态界面
     *
     * @param status 2 认证失败 3 认证中
     */
    @Override
    public void showScanStatus(int status) {
        // The panel replaces the main page for every status value, but only 3 and 2 set its text
        // and icon. Any other value keeps whatever the panel showed before.
        mEmptyView.setVisibility(View.VISIBLE);
        mPageMain.setVisibility(View.GONE);
        mLine.setVisibility(View.VISIBLE);
        mTitle.setText("实名认证");
        switch (status) {
            case 3:
                mEmptyTv.setText("您的身份正在认证中…");
                mEmptyIv.setImageResource(R.drawable.ic_certsvgic);
                mRestartBt.setVisibility(View.GONE);
                break;
            case 2:
                mEmptyTv.setText("您的身份认证失败");
                mEmptyIv.setImageResource(R.drawable.ic_certerroric);
                mRestartBt.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void showFrontIdResult(String filePath, IDCardResult result) {
        // Clearing the slot first keeps the previous photo from staying on screen while the new
        // one loads. If loading fails, the slot stays empty.
        mIdCardImg1.setImageDrawable(null);
        GlideHelper.loadRoundedUrlDrawable(this, filePath, 5, new GlideHelper.DrawableCallback() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mIdCardImg1.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                mIdCardImg1.setImageDrawable(null);
            }


        });
    }

    @Override
    public void showBackIdResult(String filePath, IDCardResult result) {
        mIdCardImg2.setImageDrawable(null);
        GlideHelper.loadRoundedUrlDrawable(this, filePath, 5, new GlideHelper.DrawableCallback() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mIdCardImg2.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                mIdCardImg2.setImageDrawable(null);
            }
        });
    }

    @Override
    public void showPassportImage(String filePath) {
        mIdCardImg3.setImageDrawable(null);
        GlideHelper.loadRoundedUrlDrawable(this, filePath, 5, new GlideHelper.DrawableCallback() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mIdCardImg3.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                mIdCardImg3.setImageDrawable(null);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result after the base handling, so the controller receives the chosen or
        // captured image and then calls the matching show method.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // Loading shows both the overlay and the spinner. Success and Error hide both, and any
        // other state changes nothing.
        if (state == BaseCallBack.State.Lodding) {
            statusView.setVisibility(View.VISIBLE);
            showLoading();
        } else if (state == BaseCallBack.State.Success) {
            statusView.setVisibility(View.GONE);
            hideLoading();
        } else if (state == BaseCallBack.State.Error) {
            statusView.setVisibility(View.GONE);
            hideLoading();
        }
    }

}
