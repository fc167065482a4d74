/*
 * Activity screen where a carrier picks photos to verify a trip and, once the trip is certified,
 * shares or saves a certificate image. initViews passes the intent's trip and status to the
 * presenter. The presenter answers through the callbacks showTripWithIndex, showCertificateInfo,
 * showPickedImages, setImageFileName and onStateChanged. The verify button's Integer tag holds its
 * click mode: 0 does nothing, 1 uploads the picked images, 2 returns to the edit page. Sharing
 * inflates an off-screen copy of the certificate into mLinearLayout and renders it to a bitmap
 * after layout. The bitmap then goes, by shareTarget, to the presenter or to saveBitmap, and the
 * copy is removed afterwards.
 */
package com.renlator.app.view.activity.carrier;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.AppNavigator;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.mvvm.adapter.TripVerificationAdapter;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.TripPaymentCallBack;
import com.renlator.app.presenter.controller.TripVerificationPresenter;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.PhotoPickPopup;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The presenter drives this screen through the TripPaymentCallBack methods below; the Activity
 * forwards clicks, permission results and activity results back to it.
 */
public class TripVerificationActivity extends BaseActivity<TripVerificationPresenter> implements TripPaymentCallBack {
    /**
     * Its Integer tag is the click mode read by onClick: 0 from initViews, 1 from
     * showPickedImages, 2 from showTripWithIndex with index 3.
     */
    @BindView(R.id.veificatonbt)
    TextView mVerifiBt;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.emptyImg)
    ImageView    mEmptyImg;
    @BindView(R.id.emptytv)
    TextView mEmptyTv;

    @BindView(R.id.verify_name)
    TextView mCarrierName;
    @BindView(R.id.endCode)
    TextView mEndArea;
    @BindView(R.id.startCode)
    TextView mStartArea;
    @BindView(R.id.startdate)
    TextView mStartDate;
    @BindView(R.id.bangbancode)
    TextView mAirCode;
    /**
     * Shown in place of mPage1 only when showTripWithIndex gets index 2, after which the presenter
     * is asked for the certificate data.
     */
    @BindView(R.id.page2)
    RelativeLayout mPage2;
    @BindView(R.id.page1)
    RelativeLayout mPage1;

    //生成的verifityview
    @BindView(R.id.secslly)
    LinearLayout mLinearLayout;

    @BindView(R.id.tippr)
    TextView mTipPer;

    @BindView(R.id.edit_page)
    LinearLayout mEditLly;
    @BindView(R.id.statusview)
    CStatusView mCStatusView;

    // Content RecyclerView.
    @BindView(R.id.rv_content)
    RecyclerView mRv;
    // Adapter for the RecyclerView.
    private TripVerificationAdapter adapter;

    /**
     * Replaced on every captureShareImage call, so it holds only the most recently inflated copy.
     */
    View verifyView;

    /**
     * Passed to shareImageToWeixin; only the two WeChat buttons set it, and the Sina and QQ paths
     * leave it unchanged because they never read it.
     */
    int shareScene = 0;
    /**
     * Read only by the switch in drawScrollViewToBitmap to choose where the rendered bitmap goes.
     */
    int shareTarget = 0;//0-微信,1-朋友圈,2-新浪微博，3-Qq空间
    @Override
    public int getLayoutId() {
        return R.layout.activity_tripverification_layout;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The presenter gets every permission result, whatever code it carries.
        presenter.onPermissionResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.veificatonbt, R.id.wechatshare, R.id.momentshare, R.id.sinatshare, R.id.qqshare, R.id.download, R.id.back,R.id.dismissic,R.id.moban_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.veificatonbt:

                // Tag 1 exists only after at least one showPickedImages call, so an upload sends
                // the adapter's current image list.
                if (((Integer) mVerifiBt.getTag()) == 1) {
                    presenter.uploadImages(adapter.getImages());
                } else if (((Integer) mVerifiBt.getTag()) == 2) {
                    //重新验证
                    mVerifiBt.setTag(0);
                    mVerifiBt.setText(R.string.tip_verinote5);
                    mVerifiBt.setBackgroundResource(R.drawable.shape_f2f7fc_radio30);
                    mVerifiBt.setTextColor(ContextCompat.getColor(this, R.color.color_b0b7bd));
                    mEmptyView.setVisibility(View.GONE);
                    mEditLly.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.wechatshare:
                shareScene = 0;
                shareTarget = 0;
                // false means the rendered bitmap is routed by shareTarget instead of only being
                // saved.
                captureShareImage(false);
                break;
            case R.id.momentshare:
                shareScene = 1;
                shareTarget = 1;
                captureShareImage(false);
                break;
            case R.id.sinatshare:
                // shareScene is left as it was because the Sina branch never reads it.
                shareTarget = 2;
                captureShareImage(false);
                break;
            case R.id.qqshare:
                shareTarget = 3;
                captureShareImage(false);
                break;
            case R.id.back:
                // The back icon and the dismiss icon take the same onRetry path.
                onRetry();
                break;
            case R.id.dismissic:
                onRetry();
                break;
            case R.id.download:
                // true sends the rendered bitmap straight to saveBitmap with no QQ share; the
                // analytics event is logged when the click is handled, before that bitmap exists.
                captureShareImage(true);
                AnalyticsHelper.logEvent(this,UMEvent.order_trip_cert_save.name());
                break;
            case R.id.moban_tv:
                PhotoBrowseActivity.launchById(this, R.drawable.moban, 0, true);
                break;

        }

    }

    /**
     * The popup is built once with the presenter as its handler and reused on later taps, anchored
     * to the bottom of the root view.
     */
    private void showPopup() {
        if (null == popupWindow) {
            popupWindow = new PhotoPickPopup(this, presenter);
        }
        View viewRoot = TripVerificationActivity.this.findViewById(R.id.rootview);
        popupWindow.showAtLocation(viewRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Until setImageFileName runs, images are saved as verifys.jpg in the photo folder.
     */
    String fileName = "verifys";

    String emptyText = "";

    // Writes the bitmap as JPEG into the photo folder, clears the generated view and registers the file with the gallery.
    public void saveBitmap(Bitmap mBitmap, boolean isqq) {

        // The file name comes from the last setImageFileName call, so each save overwrites the previous
        // file of the same name.
        File file = new File(AppNavigator.PHOTO_DIR, fileName + ".jpg");
        // Starts as null so the finally block closes the stream only if it was opened.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The early return skips the tip, the media scan and the QQ share, but the finally
            // block still closes the stream and removes the copy.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }

                // Removing the copy here covers the save-only path, where drawScrollViewToBitmap
                // does no removal of its own.
                if(mLinearLayout.getChildCount() != 0){
                    mLinearLayout.removeAllViews();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The success tip and the media scan run only when the write above did not throw.
        AppUtils.showShortTip(getString(R.string.tip_savasucc));
        scanMediaFile(this, file.getAbsolutePath());
        // isqq is true only on the QQ path (shareTarget 3), which shares the file just written
        // rather than a bitmap.
        if(isqq){
            presenter.shareToQq(file.getAbsolutePath());
        }

    }

    /**
     * On API 19 and up only the one file is scanned, and the resulting Uri is broadcast as a
     * scan-file intent. On older versions a media-mounted broadcast is sent for the file's parent
     * directory.
     */
    public void scanMediaFile(final Context context, final String path) {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            // For a path /photos/verifys.jpg this gives /photos, the directory named in the older
            // broadcast.
            String relationDir = new File(path).getParent();
            File file = new File(relationDir);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile())));
        }
    }

    // Fills a copy of the certificate layout and renders it once laid out; true only saves the image.
    public void captureShareImage(boolean isWechat) {
        // Inflated with no parent; it gets a parent, and so a layout pass, only when added to
        // mLinearLayout below.
        verifyView = LayoutInflater.from(this).inflate(R.layout.verifityviewlayout, null, false);
        ScrollView scrollView = (ScrollView) verifyView.findViewById(R.id.scroview);

        TextView verifyName = (TextView) verifyView.findViewById(R.id.verify_name);
        TextView endtv = (TextView) verifyView.findViewById(R.id.endCode);
        TextView starttv = (TextView) verifyView.findViewById(R.id.startCode);
        TextView bangbancode = (TextView) verifyView.findViewById(R.id.bangbancode);
        TextView startdate = (TextView) verifyView.findViewById(R.id.startdate);

        verifyName.setText(mCarrierName.getText().toString());
        starttv.setText(mStartArea.getText());
        endtv.setText(mEndArea.getText());
        startdate.setText(mStartDate.getText());
        // The flight code is copied only when the on-screen view has text, so an unset code keeps
        // the layout's own text in the copy.
        if(mAirCode != null && mAirCode.getText() != null){
            bangbancode.setText(mAirCode.getText());
        }

        // Attaching the copy lets it be measured and laid out, and the posted runnable reads those
        // measured sizes afterwards; rendering at once would see zero sizes.
        mLinearLayout.addView(verifyView);
        mLinearLayout.post(new Runnable() {
            @Override
            public void run() {
                drawScrollViewToBitmap(scrollView, isWechat);
            }
        });


    }

    /**
     * The bitmap height is the sum of the scroll view's children heights plus 200 px; one child
     * 1500 px tall in a 1080 px wide view gives a 1080x1700 bitmap. RGB_565 has no alpha channel,
     * so the canvas is filled white first and the extra 200 px show as white.
     */
    public void drawScrollViewToBitmap(ScrollView sv, boolean iswechat) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < sv.getChildCount(); i++) {
            h += sv.getChildAt(i).getMeasuredHeight();
        }
        bitmap = Bitmap.createBitmap(sv.getMeasuredWidth(), h + 200, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ContextCompat.getColor(this, R.color.white_ffffff));
        sv.draw(canvas);

        // iswechat is true only from the download button; that path saves without sharing.
        if (iswechat) {
            saveBitmap(bitmap, false);

        } else {
            // Targets 0 and 1 both go to WeChat and differ only in shareScene; 2 hands the bitmap
            // to the presenter; 3 saves, then shares the file. Any other value does nothing.
            switch (shareTarget) {
                case 0:
                case 1:
                    presenter.shareImageToWeixin(bitmap, shareScene);
                    break;
                case 2:
                    presenter.onBitmapReady(this, bitmap);
                    break;
                case 3:
                    saveBitmap(bitmap, true);
                    break;
            }
            // Runs after dispatch on the share paths; on target 3 saveBitmap has usually removed
            // the copy already, so the count check skips a second removal.
            if(mLinearLayout.getChildCount() != 0){
                mLinearLayout.removeAllViews();
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to the presenter.
        presenter.onActivityResultHandled(requestCode, resultCode, data);
    }


    @Override
    protected TripVerificationPresenter createPresenter() {
        return new TripVerificationPresenter();
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBarColor(this,Color.WHITE);
        // The tag must be an Integer before any click, because onClick unboxes it to compare
        // modes.
        mVerifiBt.setTag(0);
        // The intent supplies a serialized TripDto under "tripDto" and a status int under
        // "certStatus"; a missing status defaults to 0.
        presenter.loadTrip((TripDto) getIntent().getSerializableExtra("tripDto"), getIntent().getIntExtra("certStatus", 0));

        SpannableString sbs = new SpannableString(mTipPer.getText());
        ClickableSpan cs2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                presenter.showPrivacy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(TripVerificationActivity.this, R.color.color_4885ed));
                ds.setUnderlineText(false);
            }
        };

        // Only characters 12 to 18 of the tip become a link, so the tip string must have at least
        // 18 characters or setSpan throws.
        sbs.setSpan(cs2, 12, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the link area flashing a color when tapped.
        mTipPer.setHighlightColor(this.getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        mTipPer.setMovementMethod(LinkMovementMethod.getInstance());
        mTipPer.setText(sbs);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Only the add tile has behaviour, opening the photo picker; tapping or removing an image
        // does nothing here.
        adapter = new TripVerificationAdapter(this, new TripVerificationAdapter.PhotoActionListener() {
            @Override
            public void onAddClicked() {

                showPopup();
            }

            @Override
            public void onImageClicked(ImageView imageView, int position) {
            }

            @Override
            public void onImageRemoved(String path) {
            }
        });
        mRv.setAdapter(adapter);
    }

    PhotoPickPopup popupWindow;


    @Override
    public void showCertificateInfo(String carrierName, String startCode, String endCode, long dateTime, String bangbanCode) {

        mCarrierName.setText(carrierName);
        mStartArea.setText(AppUtils.getLocalizedAddressShortName(startCode));
        mEndArea.setText(AppUtils.getLocalizedAddressShortName(endCode));
        mStartDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(dateTime)));
        if(AppUtils.isValidString(bangbanCode)){
            mAirCode.setText(bangbanCode);
        }

    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // Only the loading state shows the status view; success and error both hide it, and any
        // other state changes nothing.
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
    public void showTripWithIndex(TripDto tripDto, int index) {

        // Index 0 keeps the edit page as it is; every other index hides it and shows a result
        // view.
        if (index != 0) {
            mEditLly.setVisibility(View.GONE);
            if (index == 2) {
                mPage1.setVisibility(View.GONE);
                mPage2.setVisibility(View.VISIBLE);
                presenter.showCertificate();
            } else if(index == 3){
                mVerifiBt.setVisibility(View.VISIBLE);
                mVerifiBt.setTag(2);
                mVerifiBt.setBackgroundResource(R.drawable.shape_trip_tag_bg_normal);
                mVerifiBt.setTextColor(ContextCompat.getColor(this, R.color.white_ffffff));
                mVerifiBt.setText(R.string.tip_tripvermsg3);
                mEmptyImg.setImageResource(R.drawable.ic_tripveriicon2);
                if(AppUtils.isValidString(tripDto.cert.reason)){
                    mEmptyTv.setText(tripDto.cert.reason);
                    mEmptyTv.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
                } else {
                    mEmptyTv.setText(R.string.tip_tripvermsg);
                    mEmptyTv.setTextColor(ContextCompat.getColor(this,R.color.black_252C31));
                }
                mEmptyView.setVisibility(View.VISIBLE);
            }else {
                mVerifiBt.setVisibility(View.GONE);
                mEmptyImg.setImageResource(R.drawable.ic_tripvericon);
                mEmptyTv.setText(R.string.tip_tripvermsg2);
                mEmptyView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void showPickedImages(List<String> paths) {
        // Picking images makes the next verify click an upload.
        mVerifiBt.setTag(1);
        mVerifiBt.setBackgroundResource(R.drawable.shape_trip_tag_bg_normal);
        mVerifiBt.setTextColor(ContextCompat.getColor(this, R.color.white_ffffff));
        // Paths are appended, and the presenter is given the new total; picking 3 images when 2
        // are already shown reports 5.
        adapter.addImages(paths);
        presenter.setImageCount(adapter.getImages().size());
    }

    @Override
    public void setImageFileName(String name) {
        // The name is kept as the file name for the next saved image.
        fileName = name;
    }
}
