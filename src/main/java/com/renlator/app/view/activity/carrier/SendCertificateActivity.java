/*
 * Screen for attaching proof photos to a request and sending them, or for viewing photos already
 * sent. initView builds the horizontal photo list and its adapter, then hands the intent extras to
 * the presenter. The presenter reports back through the RequestSelectCallBack methods:
 * showRequestResult may switch to view mode, showWarningText and showSelection add picked photos,
 * and onStateChanged toggles loading. The add button is hidden once the adapter holds three or
 * more photos, and commit passes the adapter's photos to the presenter. Activity and permission
 * results are forwarded to the presenter, which also drives the photo-pick popup.
 */
package com.renlator.app.view.activity.carrier;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.RequestSelectCallBack;
import com.renlator.app.presenter.controller.SendCertificatePresenter;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.EvalutePhotoAdapter;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.PhotoPickPopup;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class SendCertificateActivity extends BaseActivity<SendCertificatePresenter> implements RequestSelectCallBack {
  @BindView(R.id.titlebar)
  
  CTitleBar mCTitleBar;
  @BindView(R.id.rv_contentimg)
  
  RecyclerView mRecyclerViewImg;
  @BindView(R.id.tv_image)
  
  ImageView mImageSelect;
  @BindView(R.id.statusview)
  
  CStatusView mCStatusView;
  @BindView(R.id.imgsendrel)
  
  RelativeLayout mImgSendRel;
  @BindView(R.id.imglly)
  
  LinearLayout mImgLly;
  @BindView(R.id.commit)
  
  TextView mCommit;
  @BindView(R.id.tip1)
  
  TextView mTip;
  @BindView(R.id.pzdesc)
  
  TextView mTipDesc;
  /**
   * Created on first use by showPhotoPopup and reused afterwards.
   */
  PhotoPickPopup photoPopup;
  
  private EvalutePhotoAdapter photoAdapter;
  
  @BindViews({R.id.img1, R.id.img2, R.id.img3})
  List<ImageView> imageViews;
  
  /**
   * URLs of vouchers already sent, filled by showRequestResult. The three preview images open this
   * list in the photo browser.
   */
  ArrayList<String> selectedImageUrls = new ArrayList<>();
  
  /**
   * Read from the intent extra "position" in initView, or -1 when that extra is absent.
   */
  private int position = -1;
  
  /**
   * Hides the add button once the adapter holds more than two photos. With 2 photos it stays
   * visible; with 3 it is gone. It relies on photoAdapter, so it can only run after initView.
   */
  private void refreshAddButton() {
    if (photoAdapter.getPhotos().size() > 2) {
      mImageSelect.setVisibility(View.GONE);
      return;
    } 
    mImageSelect.setVisibility(View.VISIBLE);
  }
  
  /**
   * The popup is anchored to the bottom of the root view and is built with the presenter, so
   * picking goes through the presenter.
   */
  private void showPhotoPopup() {
    if (photoPopup == null)
      photoPopup = new PhotoPickPopup(this, presenter); 
    photoPopup.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM, 0, 0);
  }
  
  @Override
  public void showRequestResult(boolean canSelect, RequestDto dto) {
    // Only a false canSelect switches to read-only view mode; a true canSelect leaves the layout as is.
    if (!canSelect) {
      this.mImgSendRel.setVisibility(View.GONE);
      this.mImgLly.setVisibility(View.VISIBLE);
      this.mCommit.setVisibility(View.GONE);
      this.mTip.setText(R.string.tip_lookpz);
      this.mTipDesc.setText(R.string.tip_pzmsg2);
      if (dto == null)
        return; 
      // Each voucher's URL is stored in selectedImageUrls and shown in the preview image at the
      // same index. That is how img1 to img3 open the browser at the matching position.
      for (int i = 0; i < dto.vouchers.size(); i++) {
        this.selectedImageUrls.add((dto.vouchers.get(i)).imageUrl);
        this.imageViews.get(i).setVisibility(View.VISIBLE);
        // The appended query requests a fixed 100 by 100 thumbnail with rounded corners.
        // selectedImageUrls keeps the plain URL for full-size browsing.
        GlideHelper.loadUrl(this, (dto.vouchers.get(i)).imageUrl + "?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5", this.imageViews.get(i));
      } 
    } 
  }
  
  @Override
  protected SendCertificatePresenter createPresenter() {
    return new SendCertificatePresenter();
  }
  
  /**
   * Adds one photo URL, then rechecks whether the add button should still show.
   */
  @Override
  public void showWarningText(String url) {
    this.photoAdapter.addPhoto(url);
    refreshAddButton();
  }
  
  @Override
  public void showSelection(List<String> urls) {
    this.photoAdapter.addPhotos(urls);
    refreshAddButton();
  }
  
  /**
   * Lodding shows the status view and the loading indicator, while Success and Error both hide
   * them. Any other state leaves the screen unchanged.
   */
  @Override
  public void onStateChanged(BaseCallBack.State state) {
    if (state == BaseCallBack.State.Lodding) {
      this.mCStatusView.setVisibility(View.VISIBLE);
      showLoading();
      return;
    } 
    if (state == BaseCallBack.State.Success) {
      this.mCStatusView.setVisibility(View.GONE);
      hideLoading();
      return;
    } 
    if (state == BaseCallBack.State.Error) {
      this.mCStatusView.setVisibility(View.GONE);
      hideLoading();
      return;
    } 
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is forwarded without filtering, so matching requestCode is left to the
    // presenter.
    this.presenter.onActivityResult(requestCode, resultCode, data);
  }
  
  @OnClick({2131298858, 2131298602, 2131296641, 2131297107, 2131297108, 2131297109})
  public void onClick(View view) {
    int id;
    id = view.getId();
    if (id != R.id.commit) {
      if (id != R.id.tv_image) {
        switch (id) {
          default:
            return;
          case R.id.img3:
            PhotoBrowseActivity.launchWithView(this, this.selectedImageUrls, 2, null);
            break;
          case R.id.img2:
            PhotoBrowseActivity.launchWithView(this, this.selectedImageUrls, 1, null);
            break;
          case R.id.img1:
            PhotoBrowseActivity.launchWithView(this, this.selectedImageUrls, 0, null);
            break;
        } 
        return;
      } 
      showPhotoPopup();
      return;
    } 
    this.presenter.sendCertificate(this.photoAdapter.getPhotos());
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Permission results are forwarded unfiltered in the same way as activity results.
    this.presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
  
  @Override
  public int getTotal() {
    return this.photoAdapter.getPhotos().size();
  }
  
  @Override
  public void initView() {
    // Empty title, with the back button routed to onBackPressed; the function button does nothing.
    this.mCTitleBar.setup(true, "", new CTitleBar.TitleBarCallback() {
          @Override
          public void onBackClick() {
            SendCertificateActivity.this.onBackPressed();
          }
          
          @Override
          public void onFunctionClick() {}
        });
    this.mRecyclerViewImg.setLayoutManager(new LinearLayoutManager(this, 0, false));
    // The adapter is assigned inline before presenter.init below. refreshAddButton, getTotal and
    // the photo callbacks all read photoAdapter, so they need this assignment to have happened
    // first.
    this.mRecyclerViewImg.setAdapter(this.photoAdapter = new EvalutePhotoAdapter(this, new EvalutePhotoAdapter.PhotoActionListener() {
            @Override
            public void onImageClick(ImageView imageView, int index) {
              ArrayList<String> list = new ArrayList<>();
              // The size check keeps an empty adapter from being indexed.
              if (SendCertificateActivity.this.photoAdapter.getPhotos().size() != 0) {
                list.add(SendCertificateActivity.this.photoAdapter.getPhotos().get(index));
                PhotoBrowseActivity.launchWithView(SendCertificateActivity.this, list, index, imageView);
              } 
            }
            
            @Override
            public void onPhotoRemove(String uri) {
              // After a removal the count can drop back to two, so the add button may need to
              // reappear.
              SendCertificateActivity.this.refreshAddButton();
            }
            
            @Override
            public void onPhotoAdded() {
              SendCertificateActivity.this.showPhotoPopup();
            }
          }));
    this.position = getIntent().getIntExtra("position", -1);
    // Missing extras fall back to 0 for rid and qid, true for from, and null for data.
    this.presenter.init(getIntent().getLongExtra("rid", 0L), getIntent().getLongExtra("qid", 0L), getIntent().getBooleanExtra("from", true), (RequestDto)getIntent().getSerializableExtra("data"));
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.activity_sendcertificate;
  }
}
