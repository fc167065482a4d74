/*
 * Shows a full-screen slider puzzle: the constructor subscribes to three tagged results of
 * DragImageDataSupport and requests a slide at once, and each slide that arrives is stored in
 * model and drawn on dragView. When refresh() has wired the drag listener, a finished drag is
 * scaled in checkSlide and sent for checking. The check result either reports success to the
 * callback or shows a failure. A new slide is requested after every check, whether it passed,
 * failed or errored. The views exist only after onCreate binds them, which happens on the first
 * show(), so every use of dragView is guarded.
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.datasupport.other.other_user.DragImageDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.AppUtils;
import com.orhanobut.logger.Logger;
import com.torlefen.sanshi.sliderlibrary.model.DragImageModel;
import com.torlefen.sanshi.sliderlibrary.widget.DragImageView;

public class DragImageDialog extends Dialog {
    @BindView(R.id.dragView)
    DragImageView dragView;
    @BindView(R.id.imageView_close)
    ImageView imageView_close;
    private DragImageCallback callback;
    /**
     * Last slide received with status 0; refresh() and checkSlide read it, and release() recycles
     * its three bitmaps and nulls it.
     */
    private DragImageModel model = null;
    Context context;
    /**
     * Created lazily by postDelayed() on the main looper and cleared in release(), which drops any
     * pending reset.
     */
    private Handler handler = null;
    private DragImageDataSupport dataSupport;

    /**
     * The observer tags must match those DragImageDataSupport publishes under; getSlide() runs
     * before the dialog is shown, so the first response usually finds dragView still null and only
     * fills model.
     */
    public DragImageDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
        dataSupport = new DragImageDataSupport(context)
                .addObserver("TAG_GETSLIDE", getResult -> onSlideResponse(getResult))
                .addObserver("TAG_GETZEUS_CHECK", getResult -> onCheckResponse(getResult))
                .addObserver("TAG_GETZEUS_CHECK_ERROR", getResult -> onCheckError(getResult));
        dataSupport.getSlide();
    }


    /**
     * Ignores null responses, null data and non-zero statuses, so model keeps its previous slide
     * in those cases.
     */
    private void onSlideResponse(BaseResponse response) {
        if (response == null || response.data == null) return;
        if (response.status == 0) {
            model = (DragImageModel) response.data;
            if (null != dragView) {
                float offset_y = Float.parseFloat(model.getLocation_y());
                // The offset is turned into a fraction of 116, e.g. a location_y of "58" gives
                // 0.5; a value that Float cannot parse throws NumberFormatException here.
                float percentage = offset_y / 116;
                dragView.setImages(model.cover, model.block, model.completeCover, percentage);
            }
        }
    }

    /**
     * Handles a check that came back with data: status 0 is a pass, any other status is a failure
     * whose server message is shown as a toast.
     */
    private void onCheckResponse(BaseResponse response) {
        if (response == null || response.data == null) return;
        //刷新
        dataSupport.getSlide();
        if (response.status == 0) {
            if (null != dragView) {
                dragView.showSuccess();
                // The reset runs 500 ms later on the main looper, after dismiss() below has
                // already closed the dialog.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dragView.reset();
                    }
                }, 500);
                dismiss();
            }
            if (null != callback) {
                // Passes the returned data as the guess string together with the guest value of
                // the slide that was checked.
                callback.onResult(true, (String) response.data, model.getGuest());
            }


        } else {
            if (null != dragView) {
                dragView.showFailure();
            }
            AppUtils.showShortTip(response.message);
        }
    }

    /**
     * Error path of the check: the response is not read, a new slide is fetched and the failure
     * state is shown if the view is bound.
     */
    private void onCheckError(BaseResponse reponse) {
        dataSupport.getSlide();
        if (null != dragView) {
            dragView.showFailure();
        }
    }

    private void checkSlide(int move, int maxWidth) {
        // Maps the dragged pixels onto a 0 to 260 scale, e.g. a move of 150 on a 300 px track
        // gives 130; the value and the slide's guest value are sent as the check request.
        float moveAngle = move * (260f / maxWidth);
        dataSupport.getCheck(moveAngle + "", model.getGuest());
        Logger.d(moveAngle + "");
    }


    @OnClick({R.id.imageView_close})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.imageView_close:
                dismiss();
                break;
        }
    }


    /**
     * Frees everything only when dragView is bound; otherwise nothing is released, not even the
     * handler. Any exception thrown along the way is printed and swallowed.
     */
    public void release() {
        try {
            if (null != dragView) {
                dragView.release();
                if (null != handler) {
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
                if (null != model) {
                    Bitmap block = model.block;
                    Bitmap cb = model.completeCover;
                    Bitmap cover = model.cover;
                    // Each bitmap is checked for null and for an earlier recycle before recycle(),
                    // so calling release() twice does not touch a recycled bitmap.
                    if (null != cover && !cover.isRecycled()) {
                        cover.recycle();
                    }
                    if (null != block && !block.isRecycled()) {
                        block.recycle();
                    }

                    if (null != cb && !cb.isRecycled()) {
                        cb.recycle();
                    }
                    model = null;
                }
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts on the shared main-thread handler, creating it on first use.
     */
    public void postDelayed(Runnable run, int de) {
        if (null == handler) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(run, de);
    }

    public void setCallback(DragImageCallback dragImageDialogCallback) {
        this.callback = dragImageDialogCallback;
    }

    /**
     * Without a slide it only requests one and shows nothing; with a slide it shows the dialog and
     * redraws the puzzle.
     */
    public void refresh() {
        if (null == model) {
            dataSupport.getSlide();
        } else {
            if (!isShowing()) {
                // show() triggers onCreate on first use, which binds dragView before the lines
                // below touch it.
                show();
            }
            float offset_y = Float.parseFloat(model.getLocation_y());
            float percentage = offset_y / 116;
            if (null != dragView) {
                dragView.setImages(model.cover, model.block, model.completeCover, percentage);
            }
            // The drag listener is set once; later refreshes keep the first one, which checks
            // against whatever model holds at drag time.
            if (dragView.getDragListenner() == null) {
                dragView.setDragListenner((move, maxWidth) -> checkSlide(move, maxWidth));
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is widened to fill the screen and the views are bound only after the layout
        // is set, since binding looks the views up in it.
        setContentView(R.layout.dialog_dragimage);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;


        window.setAttributes(params);
        ButterKnife.bind(this, this);

    }


    /**
     * Receives the check outcome; the dialog only calls it with success true, the returned guess
     * and the slide's origin guest value.
     */
    public interface DragImageCallback {
        void onResult(boolean success, String geuss, String origin);
    }

}
