/*
 * Shows one request's summary above a tabbed pager, and RequestDetailPresenter fills it through
 * the RequestDetailCallBack2 hooks. initView binds the views and sends every click to the
 * presenter, then asks it to load the request. The pager and tabs are created only once the
 * request has arrived. The details popup and the menu popup are handed the presenter, so choices
 * made in them go back to it. onCompleted and onClose both end the screen.
 */
package com.renlator.app.view.activity.sender;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.callback.RequestDetailCallBack2;
import com.renlator.app.presenter.controller.RequestDetailPresenter;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.MailpreviewPagerAdapter;
import com.renlator.app.view.costom.SelectMailDetailsPopupWindow;
import com.renlator.app.view.costom.ShareEditPopup;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;

/**
 * The trips that match my request (route /request/match, extras id, isselset, isshowBind): the request at the top,
 * then two pages, the trips that invited it and the recommended trips on its route.
 */
public class MailPreviewActivity extends BaseActivity<RequestDetailPresenter> implements RequestDetailCallBack2 {

    /**
     * Package-private view fields that stay null until initView looks them up; every hook below
     * writes into them.
     */
    TextView mTitle;
    TextView mStart;
    TextView mEnd;
    TextView mWeight;
    TextView mNote;
    TextView mPrice;
    TextView mInfo;
    TextView mImageCount;
    ImageView mImage;
    TabLayout mTabs;
    ViewPager mPager;

    @Override
    protected RequestDetailPresenter createPresenter() {
        return new RequestDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mail_preview;
    }

    @Override
    public void initView() {
        mTitle = findViewById(R.id.title);
        mStart = findViewById(R.id.start_address);
        mEnd = findViewById(R.id.end_address);
        mWeight = findViewById(R.id.weighttv);
        mNote = findViewById(R.id.note);
        mPrice = findViewById(R.id.price);
        mInfo = findViewById(R.id.info);
        mImageCount = findViewById(R.id.image_count);
        mImage = findViewById(R.id.image);
        mTabs = findViewById(R.id.tablayout);
        mPager = findViewById(R.id.viewpager);
        findViewById(R.id.back).setOnClickListener(v -> presenter.onBack());
        findViewById(R.id.meun).setOnClickListener(v -> presenter.onMenu());
        findViewById(R.id.request_summary).setOnClickListener(v -> presenter.showRequestDetail());
        mImage.setOnClickListener(v -> presenter.previewImages());
        // Loading starts only after every view and listener is set, so a callback that arrives at
        // once finds the fields filled. A missing id extra becomes 0, and a missing isshowBind
        // becomes false.
        presenter.loadRequest(getIntent().getLongExtra("id", 0), getIntent().getBooleanExtra("isshowBind", false));
    }

    @Override
    public void showRequestById(Long requestId, RequestDto requestDto) {
        // The pages are built only once: a later call with an adapter already in place keeps the
        // current pages and tab. A null request leaves the pager empty, so a later call can still
        // fill it.
        if (mPager.getAdapter() != null || requestDto == null) return;
        mPager.setAdapter(new MailpreviewPagerAdapter(getSupportFragmentManager(), requestId, requestDto));
        // setupWithViewPager creates the tabs from the adapter's pages and keeps the tabs and
        // pages in step.
        mTabs.setupWithViewPager(mPager);
        // isselset 1 opens on the recommended trips.
        mPager.setCurrentItem(getIntent().getIntExtra("isselset", 0) == 1 ? 1 : 0);
    }

    @Override
    public void showAlbum(ArrayList<String> urls) {
        // The photo browser opens on the first URL.
        PhotoBrowseActivity.launch(this, urls, 0);
    }

    @Override
    public void setPagerEnabled(boolean enabled) {
        mPager.setEnabled(enabled);
    }

    @Override
    public void onCompleted() {
        finish();
    }

    @Override
    public void showInfo(String info) {
        // The info line becomes visible on its first text and is never hidden again here.
        mInfo.setVisibility(View.VISIBLE);
        mInfo.setText(info);
    }

    @Override
    public void showRequestDetail(RequestDto requestDto) {
        // The popup is shown at the top of the window that the pager belongs to; the pager serves
        // only to find that window.
        new SelectMailDetailsPopupWindow(this, requestDto, presenter).showAtLocation(mPager, Gravity.TOP, 0, 0);
    }

    /** The menu: share, edit, delete. */
    @Override
    public void showMenu() {
        // The popup receives the presenter, so each menu choice goes back to it, and it receives
        // the menu button.
        new ShareEditPopup(this, presenter, findViewById(R.id.meun), 1);
    }

    @Override
    public void showWeight(double weight) {
        // The double goes in as its string form (2.5 becomes "2.5"), and "kg" is appended to
        // whatever formatDecimal returns.
        mWeight.setText(AppUtils.formatDecimal(weight + "") + "kg");
    }

    @Override
    public void showNote(String note) {
        mNote.setText(note);
    }

    @Override
    public void setSelected(boolean isSelected) {
        mTabs.setSelected(isSelected);
    }

    @Override
    public void showPrice(String price, String userInfo) {
        mPrice.setText(price);
    }

    @Override
    public void showRoute(String startAddressId, String endAddressId) {
        // AppUtils turns the two address ids into short names and writes them into the start and
        // end views.
        AppUtils.setRouteShortNames(mStart, mEnd, startAddressId, endAddressId);
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void showImageThumbnail(String thumbnailUrl, String imageCount) {
        // The same emptyviewic drawable serves for both of the icon arguments, and 5 is the
        // rounding value passed to GlideHelper.
        GlideHelper.loadRoundedUrlWithIcons(this, thumbnailUrl, mImage, 5, R.drawable.emptyviewic, R.drawable.emptyviewic);
        mImageCount.setText(imageCount);
    }

    @Override
    public void showTitleText(String titleText) {
        mTitle.setText(titleText);
    }
}
