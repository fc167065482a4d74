package com.renlator.app.view.activity.sender;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.RequestImage;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.presenter.b.MarryRequestView;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.c.MarryRequestPresenter;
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
        MarryRequestView {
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


    @Override
    protected BasePresenter createPresenter() {
        return newMarryRequestPresenter();
    }

    /**
     * Kept as a separate protected factory so a subclass can supply a different
     * MarryRequestPresenter without overriding createPresenter().
     */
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
        // The function button on the title bar finishes the match through the presenter, and its
        // label is the FinishedTip string.
        mCTitleBar.setupWithText(true, getString(R.string.Match_Trip_Title), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {
                ((MarryRequestPresenter) presenter).finishMatch();
            }
        },getString(R.string.FinishedTip));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Intent extras: "data" is cast to a raw List, "id" falls back to 0 when missing, and
        // "Request" is a CARequest that is null when absent. The presenter receives these values
        // as they are.
        if (getIntent() != null) {
            ((MarryRequestPresenter) presenter).init((List) getIntent().getSerializableExtra("data"),
                    getIntent().getIntExtra("id", 0), (CARequest) getIntent().getSerializableExtra("Request"));
        }
    }

    @OnClick({R.id.Details_tv, R.id.image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Details_tv:
                ((MarryRequestPresenter) presenter).showDetails();
                break;
            case R.id.image:
                ((MarryRequestPresenter) presenter).browseImages();
                break;
        }
    }

    @Override
    public void showTrips(List<Trip> trips, int id, Boolean isAllow) {
        // A new adapter is created on every call, which replaces any earlier list; the id and
        // isAllow parameters are not used here.
        mRecyclerView.setAdapter(new MarryRequestAdapter(trips, (MarryRequestAdapter.Listener) presenter, mRecyclerView));
    }

    @Override
    protected void handleState(State callback) {

    }

    @Override
    public void showImages(ArrayList<RequestImage> images, String count) {
        // Clears the title, hides the function button and shows the image container.
        mCTitleBar.setTitle("");
        mCTitleBar.setFunction(false);
        mLayout.setVisibility(View.VISIBLE);
        // Only the first image's thumbnail is loaded, so an empty list throws here; callers must
        // pass at least one image.
        ImageLoader.with(this).placeholder(R.drawable.emptyviewic).load(images.get(0).getThumbnailUrl()).into(mImage);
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
    public void showAddresses(String startAddr, String endAddr) {
        mStartAddress.setText(startAddr);
        mEndAddress.setText(endAddr);
    }

    @Override
    public void showPhotos(ArrayList<String> images) {
        // Opens the browser at index 0, and mImage is passed as the source view.
        PhotoBrowseActivity.start(this, images, 0, mImage);
    }
}
