/*
 * Shows a screen for rating another person: a one-to-five star bar, free text, photo attachments
 * and a grid of evaluation tags. The activity only renders and collects input.
 * PushEvaluatePresenter supplies the person data and tags and reports back through
 * EvaluateTagCallBack via showRequestState, showEvaluateTags, addPhoto and addPhotos. Star taps
 * update the shared rating field and may ask the presenter to reload tags, and commit hands the
 * photos, text and rating to the presenter. Activity and permission results go to the presenter,
 * which is also given to the photo picker popup.
 */
package com.renlator.app.view.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.dto.EvaluateTagDto;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.EvaluateTagCallBack;
import com.renlator.app.presenter.controller.PushEvaluatePresenter;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.adapter.EvalutePhotoAdapter;
import com.renlator.app.view.adapter.PushEvaluateAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.PhotoPickPopup;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;
import com.synofen.xlib.util.EditTextUtil;

import java.util.ArrayList;
import java.util.List;

public class PostEvatuateActivity extends BaseActivity<PushEvaluatePresenter> implements EvaluateTagCallBack {
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.noticeimg)
    ImageView mNoticeImg;
    @BindView(R.id.alertrel)
    RelativeLayout mAlertRel;
    @BindView(R.id.typetv)
    TextView mTypeTv;
    @BindView(R.id.detailstv)
    TextView mDetailsTv;
    @BindView(R.id.content_tv)
    EditText mContent;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl_icon)
    FrameLayout mLayout;
    @BindView(R.id.header_image)
    ImageView mHeaderIMG;
    @BindView(R.id.sex_image)
    ImageView mSexIMG;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.note)
    TextView mNote;
    @BindView(R.id.notetip)
    TextView mNoteTip;
    @BindView(R.id.tripmsgtv)
    TextView mTripTv;
    @BindView(R.id.imgrel)
    RelativeLayout mImgRel;
    @BindView(R.id.imgtiprel)
    LinearLayout mImgTipRel;
    @BindView(R.id.rv_contentimg)
    RecyclerView mRecyclerViewImg;
    @BindView(R.id.tv_image)
    ImageView mImageSelect;
    @BindView(R.id.tip_content)
    TextView mTipContent;
    /**
     * Rebuilt every time the presenter delivers tags; see showEvaluateTags.
     */
    PushEvaluateAdapter evaluateAdapter;
    /**
     * Created on first use and then reused, so it stays null until a photo pick is first
     * requested.
     */
    PhotoPickPopup photoSelectPopup;
    private EvalutePhotoAdapter photoAdapter;
    /**
     * The five star images in order rating1 to rating5; setRating depends on this order, lighting
     * index 0 up to the tapped one.
     */
    @BindViews({R.id.rating1, R.id.rating2, R.id.rating3, R.id.rating4, R.id.rating5})
    List<ImageView> mImaViews;
    /**
     * Current score from 1 to 5, as sent on commit; it starts at 5, so the screen opens at full
     * marks before any star is tapped.
     */
    int rating = 5;
    /**
     * Set by showRequestState and passed to both tag loaders; false until the presenter reports
     * the state.
     */
    boolean isRequest;
    /**
     * Read from the "from" extra; it only selects which tip text is shown.
     */
    boolean fromFlag = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_postevaluate;
    }

    @Override
    public void initView() {
        mCTitleBar.setup(true, getString(R.string.tip_evaluatetitlt), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {
            }
        });
        mCTitleBar.setTitleSize(18);
        mCTitleBar.setTitleColor(ContextCompat.getColor(this, R.color.black_252C31));
        mNoticeImg.setColorFilter(ContextCompat.getColor(this, R.color.gray_677783));

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        mRecyclerViewImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tapping a photo previews it, removing one recomputes the add button and hint, and the
        // adapter's add action opens the same picker as the add image.
        photoAdapter = new EvalutePhotoAdapter(PostEvatuateActivity.this, new EvalutePhotoAdapter.PhotoActionListener() {
            @Override
            public void onImageClick(ImageView imageView, int pos) {
                // Only the tapped photo goes into the list, so the browser opens at index 0 rather
                // than at pos; the size check avoids calling get on an empty list.
                ArrayList list = new ArrayList<>();
                if (photoAdapter.getPhotos().size() != 0) {
                    list.add(photoAdapter.getPhotos().get(pos));
                    PhotoBrowseActivity.launchWithView(PostEvatuateActivity.this, list, 0, imageView);
                }
            }

            @Override
            public void onPhotoRemove(String path) {
                updateImageVisibility();
            }

            @Override
            public void onPhotoAdded() {
                showPhotoPopup();
            }
        });
        mRecyclerViewImg.setAdapter(photoAdapter);
        // getExtras() must be non-null here; the RequestDto comes from the "data" extra, and
        // "isrequest" defaults to false.
        presenter.init((RequestDto) getIntent().getExtras().getSerializable("data"), getIntent().getExtras().getBoolean("isrequest", false));
        fromFlag = getIntent().getExtras().getBoolean("from", false);
        if (fromFlag) {
            mTipContent.setText(R.string.tip_evaluate2);
        } else {
            mTipContent.setText(R.string.tip_pingjiacontent);
        }
    }

    /**
     * Shows the add-photo image only while fewer than three photos are attached (at 3 it is
     * hidden), and shows the empty hint only when there are none; runs after each add or remove so
     * both match the adapter.
     */
    private void updateImageVisibility() {
        if (photoAdapter.getPhotos().size() > 2) {
            mImageSelect.setVisibility(View.GONE);
        } else {
            mImageSelect.setVisibility(View.VISIBLE);
        }
        if (photoAdapter.getPhotos().size() > 0) {
            mImgTipRel.setVisibility(View.GONE);
        } else {
            mImgTipRel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The popup is anchored to the bottom of the root view; any exception while creating or
     * showing it is printed and swallowed, so the screen stays open without a picker.
     */
    private void showPhotoPopup() {
        try {
            if (photoSelectPopup == null) {
                photoSelectPopup = new PhotoPickPopup(this, presenter);
            }
            View view = findViewById(R.id.rootview);
            photoSelectPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // The tag list is reloaded whenever the rating crosses the 3-star boundary
    @OnClick({R.id.commit, R.id.ratingrel1, R.id.ratingrel2, R.id.ratingrel3, R.id.ratingrel4, R.id.ratingrel5, R.id.tv_image, R.id.dismiss})
    public void onClick(View view) {
        // Each star case checks rating before setRating changes it, so the reload test compares
        // against the previous score. Example: from the initial 5, tapping the second star loads
        // request tags and sets rating to 2; tapping the fifth star then loads trip tags because 2
        // <= 3; tapping the fourth after that loads nothing.
        switch (view.getId()) {
            case R.id.dismiss:
                mAlertRel.setVisibility(View.GONE);
                break;
            // Scores 1 to 3 hide the tag grid, while scores 4 and 5 show it; each case also sets
            // its own label text.
            case R.id.ratingrel1:
                if (rating > 3) {
                    presenter.loadRequestTags(isRequest);
                }
                setRating(0);
                mDetailsTv.setText("非常差");
                mRecyclerView.setVisibility(View.GONE);
                break;
            case R.id.ratingrel2:
                if (rating > 3) {
                    presenter.loadRequestTags(isRequest);
                }
                setRating(1);
                mDetailsTv.setText("很不满意");
                mRecyclerView.setVisibility(View.GONE);
                break;
            case R.id.ratingrel3:
                if (rating > 3) {
                    presenter.loadRequestTags(isRequest);
                }
                setRating(2);
                mDetailsTv.setText("不太满意");
                mRecyclerView.setVisibility(View.GONE);
                break;
            case R.id.ratingrel4:
                if (rating <= 3) {
                    presenter.loadTripTags(isRequest);
                }
                setRating(3);
                mDetailsTv.setText("还算满意");
                mRecyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.ratingrel5:
                if (rating <= 3) {
                    presenter.loadTripTags(isRequest);
                }
                setRating(4);
                mDetailsTv.setText("非常满意");
                mRecyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_image:
                showPhotoPopup();
                break;
            case R.id.commit:
                // The keyboard is hidden before submitting; rating is the 1 to 5 value kept by
                // setRating.
                EditTextUtil.setSoftInputVisible(mContent, false, 10);
                presenter.submitEvaluation(photoAdapter.getPhotos(), mContent.getText().toString(), rating);
                break;
        }
    }

    /**
     * Takes a zero-based star index and stores it plus one as the score. Example: setRating(2)
     * sets rating to 3, gives stars 0 to 2 the yellow background and stars 3 and 4 the grey one.
     */
    public void setRating(int rat) {
        rating = rat + 1;
        for (int i = 0; i < mImaViews.size(); i++) {
            if (i <= rat) {
                mImaViews.get(i).setBackgroundResource(R.drawable.ic_yellowstar);
            } else {
                mImaViews.get(i).setBackgroundResource(R.drawable.ic_huistar);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on after the base handling so the presenter, which the photo popup was built
        // with, receives the result.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed to the presenter in the same way.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected PushEvaluatePresenter createPresenter() {
        return new PushEvaluatePresenter();
    }


    /**
     * State changes are ignored on this screen.
     */
    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    /**
     * Reports the adapter's current photo count through the callback interface.
     */
    @Override
    public int getPhotoCount() {
        return photoAdapter.getPhotos().size();
    }

    @Override
    public void addPhoto(String path) {
        photoAdapter.addPhoto(path);
        updateImageVisibility();
    }

    /**
     * Each call builds a new adapter around the presenter, replacing any tags shown before; grid
     * visibility is left to the star handlers.
     */
    @Override
    public void showEvaluateTags(List<EvaluateTagDto> data) {
        evaluateAdapter = new PushEvaluateAdapter(data, presenter);
        mRecyclerView.setAdapter(evaluateAdapter);
    }

    /**
     * Adds several paths at once, then refreshes the add button and hint.
     */
    @Override
    public void addPhotos(List<String> names) {
        photoAdapter.addPhotos(names);
        updateImageVisibility();
    }

    @Override
    public void showRequestState(RequestDto dto, boolean isrequest) {
        isRequest = isrequest;
        // Request mode relabels the header, hides the trip text and shows the photo area before
        // the null check, so these changes apply even without a dto.
        if (isrequest) {
            mTypeTv.setText(R.string.tip_evazhaodai);
            mNoteTip.setText(R.string.tip_tabangni);
            mTripTv.setVisibility(View.GONE);
            mImgRel.setVisibility(View.VISIBLE);
        }
        if (dto == null) {
            return;
        }
        String head = null;
        String gend;
        // In request mode the image, name and gender come from dto.trip, and otherwise from dto
        // itself; an invalid string leaves the name unchanged and head null.
        if (isrequest) {
            if (AppUtils.isValidString(dto.trip.imageUrl)) {
                head = dto.trip.imageUrl;
            }
            if (AppUtils.isValidString(dto.trip.realName)) {
                mName.setText(dto.trip.realName);
            }
            gend = dto.trip.getGender();
        } else {
            if (AppUtils.isValidString(dto.imageUrl)) {
                head = dto.imageUrl;
            }
            if (AppUtils.isValidString(dto.realName)) {
                mName.setText(dto.realName);
            }
            gend = dto.getGender();
        }
        // Only "M" and "F" show a gender icon; any other value leaves the icon as it was.
        if (gend.equals("M")) {
            mSexIMG.setVisibility(View.VISIBLE);
            mSexIMG.setBackgroundResource(R.drawable.maleicon);
        } else if (gend.equals("F")) {
            mSexIMG.setVisibility(View.VISIBLE);
            mSexIMG.setBackgroundResource(R.drawable.femaleicon);
        }
        // The note is always read from dto in both modes, with a fixed no-note string used when it
        // is not a valid string.
        if (AppUtils.isValidString(dto.note))
            mNote.setText(dto.note);
        else
            mNote.setText(R.string.tip_nonote);

        // head may still be null here; loadHeadImage receives it along with the frame layout
        // around the image.
        AppUtils.loadHeadImage(PostEvatuateActivity.this, head, mHeaderIMG, mLayout);
    }
}
