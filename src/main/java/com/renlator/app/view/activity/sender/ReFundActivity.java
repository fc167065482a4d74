/*
 * Runs the refund screen for a request passed in through the launch intent, presenting a
 * RefundController and serving as its image-upload callback. initViews hides the explanation
 * cursor, sets up the title bar, hands the request to the presenter and attaches a horizontal
 * photo list. The presenter then pushes the route, date, amount, request images and load state
 * back through the callback methods. The user picks a reason in a popup, which reports back
 * through showReason, and adds photos through a picker popup or through the adapter. The finish
 * button submits the adapter's photos, the chosen reason and the explanation text, but only once a
 * reason has been set.
 */
package com.renlator.app.view.activity.sender;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ImageUploadCallBack;
import com.renlator.app.presenter.controller.RefundController;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.PhotosAdapter;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.SelectRefundReasonPopupWindow;
import com.renlator.app.view.costom.PhotoPickPopup;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class ReFundActivity extends BaseActivity<RefundController> implements ImageUploadCallBack {
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.image)
    ImageView mImg;
    @BindView(R.id.image_count)
    TextView mImgCount;
    @BindView(R.id.start_address)
    TextView mStartAddress;
    @BindView(R.id.end_address)
    TextView mEndAddress;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.refundprice)
    TextView mRefundPrice;
    @BindView(R.id.desctip)
    TextView mDescTip;
    @BindView(R.id.descprice)
    TextView mDescPrice;
    @BindView(R.id.explainedt)
    EditText mExplaineEdt;
    @BindView(R.id.choosetv)
    TextView mChoose;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_image)
    ImageView mImageSelect;
    @BindView(R.id.statusview)
    CStatusView mCStatusView;
    /**
     * Both popups are built on first use and reused afterwards, and each is given the presenter.
     */
    private PhotoPickPopup imageSelectPopup;
    SelectRefundReasonPopupWindow reasonPopup;

    private PhotosAdapter photosAdapter;
    /**
     * Set only by showReason; it stays null until then, which blocks the finish button.
     */
    String selectedReason;

    /**
     * Full-size URLs of the request's images, appended by showImageBeans. Nothing in this class
     * clears the list, so repeated calls accumulate.
     */
    ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * The standalone picker icon shows only while the adapter holds no photos. For example, with 0
     * photos it is VISIBLE, and with 1 it is GONE; adding more then goes through the adapter's
     * onAddRequested.
     */
    private void updateImageSelectVisibility() {
        if (photosAdapter.getPhotos().size() > 0) {
            mImageSelect.setVisibility(View.GONE);
        } else {
            mImageSelect.setVisibility(View.VISIBLE);
        }
    }

    private void showImageSelectPopup() {
        if (imageSelectPopup == null) {
            imageSelectPopup = new PhotoPickPopup(this, presenter);
        }
        // Anchored to the R.id.Layout view at the bottom of the window, with no offset.
        imageSelectPopup.showAtLocation((View) findViewById(R.id.Layout), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showRefundAmount(String price, String tip) {
        mRefundPrice.setText(price);
    }

    @Override
    public void showDate(String date) {
        mDate.setText(date);

    }


    @Override
    protected RefundController createPresenter() {
        return new RefundController();
    }

    @OnClick({R.id.image, R.id.resonrel,R.id.finish_bt, R.id.tv_image})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                // Opens the request's images at the first one, using mImg as the launch view.
                PhotoBrowseActivity.launchWithView(this, imageUrls, 0, mImg);
                break;
            case R.id.resonrel:
                if (reasonPopup == null) {
                    reasonPopup = new SelectRefundReasonPopupWindow(this, presenter);
                }
                reasonPopup.showAtLocation((View) findViewById(R.id.Layout), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.finish_bt:
                // Submission is blocked until a reason has been picked through showReason.
                // Both null and the empty string count as no reason.
                if (selectedReason == null || selectedReason.length() == 0) {
                    AppUtils.showShortTip(getString(R.string.tip_choosereson));
                    return;
                }
                presenter.submitRefund(photosAdapter.getPhotos(), selectedReason, mExplaineEdt.getText().toString());
                break;
            case R.id.tv_image:
                showImageSelectPopup();
                break;
        }
    }

    @Override
    public void addPhoto(String url) {
        photosAdapter.addPhoto(url);
        updateImageSelectVisibility();
    }

    @Override
    public void addPhotos(List<String> compressPaths) {
        photosAdapter.addPhotos(compressPaths);
        updateImageSelectVisibility();
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // Lodding shows both the status view and the loading indicator, while Success and Error
        // both hide them. Any other state leaves the screen unchanged.
        if (state == BaseCallBack.State.Lodding) {
            mCStatusView.setVisibility(View.VISIBLE);
            showLoading();
        } else if (state == BaseCallBack.State.Success) {
            mCStatusView.setVisibility(View.GONE);
            hideLoading();
        } else if (state == BaseCallBack.State.Error) {
            mCStatusView.setVisibility(View.GONE);
            hideLoading();
        }
    }

    @Override
    public void showImageBeans(List<ImageBean> imageBeans) {
        // Each bean's full-size URL is appended for the browser. The count shows the size of this
        // call's list, and the thumbnail comes from the first bean, so an empty list throws at
        // get(0).
        for (int i = 0; i < imageBeans.size(); i++) {
            imageUrls.add(imageBeans.get(i).imageUrl);
        }
        mImgCount.setText(imageBeans.size() + "");
        GlideHelper.loadUrlWithIconIds(this, imageBeans.get(0).thumbnailUrl, mImg, R.drawable.emptyviewic, R.drawable.emptyviewic);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class sees the result first, then it is passed on unchanged to the presenter;
        // the permission result below follows the same order.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @OnTouch(R.id.explainedt)
    public boolean onTouch(View view, MotionEvent event) {
        // The cursor is hidden in initViews and shown on the first touch-down. Returning false
        // lets the EditText still handle the touch itself.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mExplaineEdt.setCursorVisible(true);
        }
        return false;
    }

    @Override
    public void showRoute(String startAddress, String endAddress) {
        AppUtils.setRouteShortNames(mStartAddress, mEndAddress, startAddress, endAddress);
    }

    @Override
    public int getImageCount() {
        // Counts only the photos currently in the adapter, not the request's own images in
        // imageUrls.
        return photosAdapter.getPhotos().size();
    }

    @Override
    public void showReason(String reason, int reasonId) {
        // Storing the reason is what enables submission; the text colour change marks the row as
        // filled in.
        selectedReason = reason;
        mChoose.setTextColor(ContextCompat.getColor(this, R.color.gray_677783));
        mChoose.setText(reason);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public void initViews() {
        mExplaineEdt.setCursorVisible(false);
        mCTitleBar.setup(true, getString(R.string.tip_refund), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                ReFundActivity.this.onBackPressed();
            }

            @Override
            public void onFunctionClick() {

            }
        });
        // Requires the launch intent to carry a serializable RequestDto under the key "data".
        // photosAdapter is created below, so it is still null while loadRequest runs.
        presenter.loadRequest((RequestDto) getIntent().getExtras().getSerializable("data"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photosAdapter = new PhotosAdapter(this, new PhotosAdapter.OnPhotoActionListener() {
            @Override
            public void onImageClicked(ImageView thumbnail, int position) {
                // Browses the adapter's photos starting at the first one, with the tapped
                // thumbnail as the launch view.
                PhotoBrowseActivity.launchWithView(ReFundActivity.this, photosAdapter.getPhotos(), 0, thumbnail);
            }

            @Override
            public void onRemoved(String photo) {
                // After a removal, the picker icon reappears once the list is empty.
                updateImageSelectVisibility();
            }

            @Override
            public void onAddRequested() {
                showImageSelectPopup();
            }
        });
        mRecyclerView.setAdapter(photosAdapter);
    }

}
