/*
 * Shows the summary screen after a mail request is posted. initViews hands the request from the
 * launching intent to the controller, and the show* methods of PostMailSuccessCallBack write the
 * given addresses, date, image count, image and match count into the bound views. Taps on the
 * detail header, back-to-index, matching and share views are forwarded to matching controller
 * actions.
 */
package com.renlator.app.view.activity.sender;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.CARequest;
import com.renlator.app.presenter.callback.PostMailSuccessCallBack;
import com.renlator.app.presenter.controller.PostMailSuccessController;
import com.renlator.app.view.activity.BaseActivity;
import com.synofen.xlib.image.ImageLoader;

/**
 * 发布成功的Activity
 */

public class PostMailSuccessActivity extends BaseActivity<PostMailSuccessController> implements PostMailSuccessCallBack {

    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.image_count)
    TextView mImageCount;
    @BindView(R.id.month)
    TextView mMonth;
    @BindView(R.id.day)
    TextView mDay;
    @BindView(R.id.start_address)
    TextView mStartAddress;
    @BindView(R.id.end_address)
    TextView mEndAddress;
    @BindView(R.id.Look_Pipei)
    TextView mLooktv;
    @BindView(R.id.header_image)
    TextView mDetail;
    @BindView(R.id.note)
    TextView mNote;

    @Override
    protected PostMailSuccessController createPresenter() {
        // Goes through newPresenter so a subclass can return a different PostMailSuccessController.
        // Every cast on presenter in this class relies on that type.
        return newPresenter();
    }

    protected PostMailSuccessController newPresenter() {
        return new PostMailSuccessController();
    }

    /**
     * The request comes from the "data" extra. If that extra is missing, null is passed to
     * setParams.
     */
    @Override
    public void initViews() {
        presenter.setParams((CARequest) getIntent().getSerializableExtra("data"));
    }

    @OnClick({R.id.header_image, R.id.back_index, R.id.Look_Pipei, R.id.Share_iv})
    public void onClick(View view) {
        // Each id here is one of the four in the @OnClick list; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.header_image:
                presenter.clickDetail();
                break;
            case R.id.back_index:
                presenter.gotoMain();
                break;
            case R.id.Look_Pipei:
                presenter.clickMarry();
                break;
            case R.id.Share_iv:
                presenter.goShare();
                break;
        }
    }

    @Override
    public void showStartAddress(String startAddress) {
        mStartAddress.setText(startAddress);
    }

    @Override
    public void showEndAddress(String endAddress) {
        mEndAddress.setText(endAddress);
    }

    @Override
    public void showDate(String month, String day) {
        mMonth.setText(month);
        mDay.setText(day);
    }

    @Override
    public void showImageCount(String imageCount) {
        mImageCount.setText(imageCount);
    }

    @Override
    public void showImage(String imageUrl) {
        ImageLoader.with(this).load(imageUrl).defaultImage(R.drawable.emptyviewic).into(mImage);
    }

    /**
     * 物品匹配数为0时 显示没有匹配 设置控件不可点击
     *
     * @param matchCount 匹配数
     */
    @Override
    public void showMatchCount(int matchCount) {
        // Only exactly zero disables the matching view; a later call with a positive count sets
        // the text again but does not restore clickability or focusability.
        if (matchCount == 0) {
            mLooktv.setText(R.string.No_Find_Match_Trip2);
            mNote.setText(R.string.Share_Mail_ToFriends);
            mLooktv.setClickable(false);
            mLooktv.setFocusable(false);
            mLooktv.setFocusableInTouchMode(false);
        } else {
            // The count fills the format argument of find_matching_carry_button_text, so 3 gives
            // the text with 3 in its placeholder; negative counts also land in this branch.
            mLooktv.setText(getString(R.string.find_matching_carry_button_text, matchCount));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_postmailsuccess;
    }

    @Override
    public void onStateChanged(State state) {
    }
}
