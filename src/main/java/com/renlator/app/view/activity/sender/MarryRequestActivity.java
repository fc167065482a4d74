/*
 * Shows a single request's route, date, note and first-image thumbnail together with a list of the
 * trips matched to it, with its data supplied through a MarryRequestPresenter. initViews sets up
 * the title bar and the list, then passes the request id from the intent to the presenter. The
 * TripPageCallBack show methods are the callbacks through which results come back and fill the
 * views. Tapping the image or the details text asks the presenter for the request's images, which
 * arrive in showAlbumItems and open a photo browser.
 */
package com.renlator.app.view.activity.sender;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.AndroidDisplay;
import com.renlator.app.R;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.callback.TripPageCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.controller.MarryRequestPresenter;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.MarryRequestAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.synofen.xlib.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that shows the trips matched to a request. The presenter also has to implement
 * MarryRequestAdapter.Listener, because showTrips casts presenter to that type.
 */
public class MarryRequestActivity extends BaseActivity implements
        TripPageCallBack {
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.start_address)
    TextView mStartAddress;
    @BindView(R.id.end_address)
    TextView mEndAddress;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.container)
    QMUILinearLayout mLayout;
    @BindView(R.id.note)
    TextView mNote;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.Details_tv)
    TextView mDetails_tv;
    @BindView(R.id.image_count)
    TextView mImageCount;


    /**
     * Delegates to newMarryRequestPresenter, so a subclass can supply another presenter by
     * overriding that method. The casts to MarryRequestPresenter elsewhere require the result to
     * be that type or a subclass of it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newMarryRequestPresenter();
    }

    protected MarryRequestPresenter newMarryRequestPresenter() {
        return new MarryRequestPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_marrytrip;
    }

    @Override
    public void initViews() {
        // The first two arguments are 5dp converted by dp2px with the context, and the
        // third is 0.25F.
        mLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 5), QMUIDisplayHelper.dp2px(this, 5),0.25F);
        // The back action runs onBackPressed, and the function action opens the main activity
        // through AndroidDisplay. The last argument supplies the function text from the
        // FinishedTip string.
        mCTitleBar.setupWithText(true, getString(R.string.Match_Trip_Title), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {
                new AndroidDisplay(MarryRequestActivity.this).gotoMainActivity();
            }
        },getString(R.string.FinishedTip));
        // LinearLayoutManager built from only a context lays the trips out as a vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Intent extra "id" is the request id (0 when missing); the presenter loads the trips
        // that accepted it.
        if (getIntent() != null) {
            ((MarryRequestPresenter) presenter).showRequest(null, (long) getIntent().getIntExtra("id", 0));
        }
    }

    /**
     * Details_tv falls through to image, so both ids run showRequestImages; any other id does
     * nothing.
     */
    @OnClick({R.id.Details_tv, R.id.image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Details_tv:
            case R.id.image:
                ((MarryRequestPresenter) presenter).showRequestImages();
                break;
        }
    }

    @Override
    public void showTripPage(List<TripDto> trips, int tripCount, Boolean noRequest) {
        // A new adapter is created on every call, which replaces any earlier list; the tripCount and
        // noRequest parameters are not used here.
        mRecyclerView.setAdapter(new MarryRequestAdapter(trips, (MarryRequestAdapter.OnRequestActionListener) presenter, mRecyclerView, this));
    }

    /**
     * Left empty, so no state change is handled on this screen.
     */
    @Override
    protected void handleState(State callback) {

    }

    /**
     * Clears the title and turns off the function action, then makes the card layout with the
     * thumbnail visible. The count string is shown exactly as it was passed in.
     */
    @Override
    public void showImageThumbnail(String thumbnailUrl, String count) {
        mCTitleBar.setTitle("");
        mCTitleBar.setFunction(false);
        mLayout.setVisibility(View.VISIBLE);
        // Only the first image's thumbnail is shown.
        ImageLoader.with(this).placeholder(R.drawable.emptyviewic).load(thumbnailUrl).into(mImage);
        mImageCount.setText(count);
    }

    @Override
    public void showDate(String date) {
        mDate.setText(date);
    }

    @Override
    public void showNote(String note) {
        mNote.setText(note);
    }

    @Override
    public void showRoute(String startAddr, String endAddr) {
        mStartAddress.setText(startAddr);
        mEndAddress.setText(endAddr);
    }

    @Override
    public void showAlbumItems(ArrayList<String> images) {
        // Opens the browser at index 0, the first image, with mImage passed as the view the
        // browser starts from.
        PhotoBrowseActivity.launchWithView(this, images, 0, mImage);
    }

    /**
     * Both pair callbacks are empty, so this screen ignores pair data.
     */
    @Override
    public void showPair2(String name, String startItem) {
    }

    @Override
    public void showPair3(String name, String startItem) {
    }
}
