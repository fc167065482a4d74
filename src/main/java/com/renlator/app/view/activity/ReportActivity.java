/*
 * Collects a report made of picked photos and typed text and hands it to ReportImagePresenter for
 * submission. initViews must run first, because it creates the PhotosAdapter that every photo and
 * commit-state method reads. The presenter feeds picked photos back through addPhoto and addPhotos
 * and reports progress through onStateChanged. After each change to the photo list or the text,
 * the image prompt and the commit button are recomputed. Activity and permission results go
 * straight on to the presenter, and a successful send ends in a dialog whose confirm calls
 * onRetry.
 */
package com.renlator.app.view.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renlator.app.R;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.DataLoadCallBack;
import com.renlator.app.presenter.controller.ReportImagePresenter;
import com.renlator.app.view.adapter.PhotosAdapter;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.PhotoPickPopup;
import com.renlator.app.view.costom.dialog.ReportDialog;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;

import java.util.List;

public class ReportActivity extends BaseActivity<ReportImagePresenter>
        implements DataLoadCallBack {

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.statusview)
    CStatusView mCStatusView;
    @BindView(R.id.tv_image)
    TextView mImageSelect;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.input_edt)
    EditText mInput;
    @BindView(R.id.commit)
    Button mCommit;
    /**
     * Created in initViews and null until then, so photo-related methods must not run earlier.
     */
    private PhotosAdapter photosAdapter;
    /**
     * Built lazily on the first pick and then reused, so it keeps the presenter it was built with.
     */
    private PhotoPickPopup popupWindow;

    @Override
    protected ReportImagePresenter createPresenter() {
        return new ReportImagePresenter();
    }

    @OnClick({R.id.commit, R.id.statusview, R.id.tv_image})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                // Sends the adapter's current photo list, the raw input text and the launching
                // intent's "id" extra, which falls back to 0 when absent. The button is only
                // enabled once updateCommitState has seen at least one photo and non-blank text.
                presenter.submitReportWithImages(photosAdapter.getPhotos(), mInput.getText().toString(), getIntent().getIntExtra("id", 0));
                break;
            case R.id.tv_image:
                showPopup();
                break;
            // Clicks on the status view are bound but have no effect.
            case R.id.statusview:
                break;
        }
    }

    /**
     * The prompt shows only while the list is empty: one photo is enough to hide it, and removing
     * the last photo brings it back.
     */
    private void updateImageSelectVisibility() {
        if (photosAdapter.getPhotos().size() > 0) {
            mImageSelect.setVisibility(View.GONE);
        } else {
            mImageSelect.setVisibility(View.VISIBLE);
        }
    }

    private void showPopup() {
        if (popupWindow == null) {
            popupWindow = new PhotoPickPopup(this, presenter);
        }
        // Anchored to the root view's bottom edge with zero offsets, so the picker appears at the
        // bottom of the screen.
        popupWindow.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onReportSent() {
        final ReportDialog dialog = new ReportDialog(this);
        dialog.setContent(getString(R.string.tip_report_content));
        dialog.setCallBack(new ReportDialog.Callback() {
            @Override
            public void onConfirm() {
                onRetry();
            }
        });
        dialog.show();
    }

    /**
     * Enables commit only when there is at least one photo and the text is non-empty after
     * trimming. For example, one photo with input "  " trims to length 0 and stays disabled, while
     * one photo with "a" enables it. The text color and background always switch together with the
     * enabled flag.
     */
    public void updateCommitState() {
        if (mInput.getText() == null || photosAdapter.getPhotos().size() == 0 || mInput.getText().toString().trim().length() <= 0) {
            mCommit.setEnabled(false);
            mCommit.setTextColor(ContextCompat.getColor(this, R.color.colorcod1dd));
            mCommit.setBackgroundResource(R.drawable.shape_round_corner);

        } else {
            mCommit.setEnabled(true);
            mCommit.setTextColor(ContextCompat.getColor(this, R.color.white_ffffff));
            mCommit.setBackgroundResource(R.drawable.shape_round_corner_select);
        }
    }

    @OnTextChanged(value = R.id.input_edt, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onExpenseTextChanged(CharSequence s, int start, int before, int count) {
        updateCommitState();
    }

    /**
     * Both add paths refresh the prompt and the button at once, so the UI matches the new photo
     * count.
     */
    @Override
    public void addPhotos(List<String> names) {
        photosAdapter.addPhotos(names);
        updateImageSelectVisibility();
        updateCommitState();
    }

    @Override
    public void addPhoto(String path) {
        photosAdapter.addPhoto(path);
        updateImageSelectVisibility();
        updateCommitState();
    }

    @Override
    public int getPhotoCount() {
        // Reads the live adapter size, so removals are counted as well as additions.
        return photosAdapter.getPhotos().size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so the presenter sees every result delivered to this activity.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // Loading makes the status view visible. Success and Error only hide the loading indicator
        // and leave the status view's visibility as it was.
        if (state == BaseCallBack.State.Lodding) {
            mCStatusView.setVisibility(View.VISIBLE);
            showLoading();
        } else if (state == BaseCallBack.State.Success) {
            hideLoading();
        } else if (state == BaseCallBack.State.Error) {
            hideLoading();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initViews() {
        // Starts disabled because no photo or text exists yet; later changes go through
        // updateCommitState.
        mCommit.setEnabled(false);
        mCTitleBar.setup(true, getString(R.string.tip_report_note), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(photosAdapter = new PhotosAdapter(this, new PhotosAdapter.OnPhotoActionListener() {
            @Override
            public void onImageClicked(ImageView imageView, int position) {
                // Opens the browser on the full current list at the tapped position, passing the
                // tapped thumbnail view along.
                PhotoBrowseActivity.launchWithView(ReportActivity.this, photosAdapter.getPhotos(), position, imageView);
            }

            @Override
            public void onRemoved(String path) {
                // Removing a photo refreshes both the prompt and the commit button state.
                updateImageSelectVisibility();
                updateCommitState();
            }

            @Override
            public void onAddRequested() {
                // The adapter's add action opens the same picker popup as the image prompt.
                showPopup();
            }
        }));

    }
}
