/*
 * Shows the preview screen of a single request. initView passes the CARequest and id from the
 * launching intent to a JiJianPreviewController, which then fills the screen through the
 * JiJianPreviewACallBack methods: date, images, addresses, price, user, trip, note, invite count
 * and rejected or confirmed status. The tags on mInvite and mDelect are state shared between those
 * callbacks and onClick: showCount, showRejected and showConfirmed write them, and onClick reads
 * them to choose between clickMarry, way1 and the delete dialog. Images open in
 * PhotoBrowseActivity from a shared-element view, and an exit shared-element callback clears the
 * bundle saved on re-entry.
 */
package com.renlator.app.view.activity.sender;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.RequestImage;
import com.renlator.app.presenter.callback.JiJianPreviewACallBack;
import com.renlator.app.presenter.controller.JiJianPreviewController;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.SelectEditSharePopupWindow;
import com.renlator.app.view.costom.TwoButtonDialog;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.synofen.xlib.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The generic parameter fixes the type of the inherited presenter, so every presenter call here
 * resolves on JiJianPreviewController.
 */
public class JiJianPreviewActivity extends BaseActivity<JiJianPreviewController> implements JiJianPreviewACallBack{

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.container)
    QMUILinearLayout mLayout;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.image_count)
    TextView mImageCount;
    @BindView(R.id.start_address)
    TextView mStartAddress;
    @BindView(R.id.end_address)
    TextView mEndAddress;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.user_icon)
    ImageView mUserIcon;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.rating)
    ImageView mRating;
    @BindView(R.id.trip_icon)
    ImageView mTripIcon;
    @BindView(R.id.trip_price)
    TextView mTripPrice;
    @BindView(R.id.note)
    TextView mNote;
    @BindView(R.id.invite)
    TextView mInvite;
    @BindView(R.id.delect_tv)
    TextView mDelect;
    @BindView(R.id.MeunImg)
    ImageView mMeunImg;
    @BindView(R.id.tip_tv)
    TextView mTipTV;
    private SelectEditSharePopupWindow menu;
    /**
     * Built on the first delete tap and reused, so its texts and listener are set only once.
     */
    private TwoButtonDialog dialog;
    @BindView(R.id.fl_icon)
    FrameLayout mFLayout;
    @BindView(R.id.count_tip)
    TextView mCountTip;
    @BindView(R.id.trip_icon2)
    ImageView mTripIcon2;
    @BindView(R.id.icon_FramLayout2)
    LinearLayout micon_FramLayout;
    /**
     * Set from the returned intent in onActivityReenter and cleared by the exit callback at the
     * next shared-element mapping.
     */
    private Bundle savedBundle;

    @Override
    protected JiJianPreviewController createPresenter() {
        // Delegates to newPresenter, so a subclass can supply a different controller by overriding
        // only that method.
        return newPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ji_jian_preview;
    }

    protected JiJianPreviewController newPresenter() {
        return new JiJianPreviewController();
    }

    @Override
    public void initView() {
        // Both tags start at 1, the normal state: invite taps go to clickMarry and the delete
        // dialog is allowed. They must be set before any tap or showCount call, since those unbox
        // getTag() to int and a null tag would throw.
        mDelect.setTag(1);
        mInvite.setTag(1);
        // Back goes through onBackPressed, and the function button has no action.
        mCTitleBar.setup(true, getString(R.string.OrderPreView)
                , new CTitleBar.TitleBarCallback() {
                    @Override
                    public void onBackClick() {
                        JiJianPreviewActivity.this.onBackPressed();
                    }

                    @Override
                    public void onFunctionClick() {

                    }
                });
        // The two dp2px(this, 5) values are 5dp in pixels. The 0.25f is passed unchanged into the
        // layout's setRadiusAndShadow.
        mLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 5),
                QMUIDisplayHelper.dp2px(this, 5), 0.25f);
        // Reads the request and its id from the intent. Any failure goes to
        // onLoadError, including missing extras, which make getExtras() null, and a wrong extra
        // type.
        try {
            presenter.setParams((CARequest) getIntent().getSerializableExtra("data"),
                    getIntent().getStringExtra("id"));
        }catch (Exception e){
            onLoadError();
        }

        // Runs after the try block, so the callback is registered even when loading failed.
        setExitCallback(this);
    }

    @OnClick({R.id.MeunImg, R.id.invite, R.id.image, R.id.user_icon, R.id.icon_FramLayout2, R.id.delect_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.MeunImg:
                // Every tap builds a new popup. The presenter must implement
                // SelectEditSharePopupWindow.SelectPhotoFinishListener.
                menu = new SelectEditSharePopupWindow(this, presenter, mMeunImg);
                break;
            case R.id.user_icon:
                presenter.onUserIconClick();
                break;
            case R.id.invite:
                // Tag 1 (initial, or invites exist) and tag 3 (set by showConfirmed) both call
                // clickMarry. Tag 0 (no invites, set by showCount) calls way1, and any other value
                // does nothing.
                if ((int) mInvite.getTag() == 1) {
                    presenter.clickMarry();
                } else if ((int) mInvite.getTag() == 0) {
                    presenter.way1();
                } else if ((int)mInvite.getTag()==3){
                    presenter.clickMarry();
                }
                break;
            case R.id.image:
                presenter.clickImage(0);
                break;
            case R.id.delect_tv:
                // A tag of 0, set by showRejected, makes a delete tap do nothing.
                if ((int) mDelect.getTag() != 0) {
                    if (dialog == null) {
                        dialog = new TwoButtonDialog(JiJianPreviewActivity.this);
                        dialog.setTitleText(getString(R.string.request_delete));
                        dialog.setContentText(getString(R.string.request_delete_message));
                        dialog.setRightText(getString(R.string.confirm));
                        dialog.setLeftText(getString(R.string.Cancel));
                        dialog.setListener(new TwoButtonDialog.ButtonClickListener() {
                            @Override
                            public void right() {
                                // Only the right button acts, and the left callback is empty.
                                presenter.Delect_Item();
                            }

                            @Override
                            public void left() {

                            }
                        });
                    }
                    dialog.show();
                }
                break;
            case R.id.icon_FramLayout2:
                Logger.logMessage("icon_FramLayout------->进来了");
                // Opens the same first image as tapping mImage.
                presenter.clickImage(0);
                break;
            default:

                break;
        }
    }

    @Override
    public void showDate(String date) {
        mDate.setText(date);
    }

    public void showImage(String thumbnailUrl, String totalImages) {
        ImageLoader.with(this).placeholder(R.drawable.line_chat).load(thumbnailUrl).into(mImage);
        mImageCount.setText(totalImages);
    }

    @Override
    public void showButton(boolean enable) {
        mInvite.setEnabled(enable);
    }

    public void showImages(ArrayList<RequestImage> paths, String totalImages) {
        // paths must hold at least one entry, since the first thumbnail is read without a size
        // check. A second entry, if present, goes into mTripIcon2.
        ImageLoader.with(this).placeholder(R.drawable.line_chat).load(paths.get(0).getThumbnailUrl()).into(mImage);
        mImageCount.setText(totalImages);
        if(paths.size()>1){
            mTripIcon2.setVisibility(View.VISIBLE);
            ImageLoader.with(this).placeholder(R.drawable.line_chat).load(paths.get(1).getThumbnailUrl()).into(mTripIcon2);
        }else {
            mTripIcon2.setVisibility(View.GONE);
        }
        // With five images, two thumbnails are shown and mCountTip reads "+3". With two or fewer,
        // the count tip's visibility is left as it was.
        if(paths.size()>2){
            mCountTip.setVisibility(View.VISIBLE);
            mCountTip.setText("+"+(paths.size()-2));
        }
    }

    @Override
    public void showAddress(String start, String end) {
        mStartAddress.setText(start);
        mEndAddress.setText(end);
    }

    @Override
    public void showPrice(String price, String tip) {
        mPrice.setText(price);
        mTip.setText(tip);
    }

    @Override
    public void showUser(String internalUrl, String userName, int ratting) {
        // The frame layout is passed to loadHeadImage together with the icon view.
        AppUtils.loadHeadImage(this,internalUrl,mUserIcon,mFLayout );
        mUserName.setText(userName);
        // ratting is used as a drawable resource id, not as a numeric score.
        mRating.setImageResource(ratting);
    }

    @Override
    public void showTrip(String image1Url, String price) {
        ImageLoader.with(this).placeholder(R.drawable.line_chat).load(image1Url).into(mTripIcon);
        mTripPrice.setText(price);
    }

    @Override
    public void showNote(String note) {
        mNote.setText(note);
    }

    @Override
    public void showCount(int invitesCount) {
        // With 0 invites and deletion allowed, the tip appears and the tag becomes 0, so a tap
        // calls way1. With 4 invites, the tag becomes 1 and the button text is formatted with 4.
        // After showRejected (delete tag 0), even 0 invites takes the else branch.
        if (invitesCount == 0 && (int) mDelect.getTag() != 0) {
            mTipTV.setVisibility(View.VISIBLE);
            mInvite.setTag(0);
            mInvite.setText(getString(R.string.placeholder_share_request));
        } else {
            mTipTV.setVisibility(View.GONE);
            mInvite.setTag(1);
            mInvite.setText(getString(R.string.find_match_trips_button_text, invitesCount));
        }
    }

    @Override
    public void showImages(ArrayList<String> photoList) {
        // Opens the browser at index 0 with mImage as the shared-element source.
        showPhotos(photoList, true);
    }

    public void showPhotos(ArrayList<String> photoList,boolean imagesType) {
        if(imagesType){
            PhotoBrowseActivity.launchWithView(this, photoList,0,mImage);
        }else {
            // Otherwise the icon layout is the transition's source view.
            PhotoBrowseActivity.launchWithView(this, photoList,0,micon_FramLayout);
        }
    }

    public void showRejected(String error) {
        // Hides the invite button, tip and menu, leaving the delete view to show the rejected
        // status text.
        mInvite.setVisibility(View.GONE);
        mTipTV.setVisibility(View.GONE);
        mDelect.setText(getString(R.string.request_status_reject));
        // Tag 0 turns off the delete dialog in onClick and the share state in showCount.
        mDelect.setTag(0);
        mMeunImg.setVisibility(View.GONE);
    }

    public void showConfirmed(String error) {
        Logger.logMessage("进来了---------->"+error);
        mMeunImg.setVisibility(View.GONE);
        mDelect.setVisibility(View.GONE);
        mTipTV.setVisibility(View.GONE);
        // Makes mInvite visible again with the passed text, and tag 3 routes its taps to
        // clickMarry.
        mInvite.setVisibility(View.VISIBLE);
        mInvite.setText(error);
        mInvite.setTag(3);
    }

    @Override
    protected void handleState(State loadState) {

    }

    public void setProgressVisible(boolean visible) {

    }
    /**
     * 设置退出回调
     */
    public void setExitCallback(Activity activity) {
        ActivityCompat.setExitSharedElementCallback(activity, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // Only clears savedBundle and leaves names and sharedElements unchanged, so the
                // default shared-element mapping stands.
                if (savedBundle != null) {
                    savedBundle = null;
                }

            }
        });
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Keeps a copy of the extras the returning activity sent back until the next exit mapping
        // clears it.
        savedBundle = new Bundle(data.getExtras());
    }
}
