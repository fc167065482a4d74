/*
 * Runs a drag-image check. getSlide downloads a puzzle model and its three bitmaps, and getCheck
 * submits the dragged position for verification. Results go through the inherited onReponse under
 * TAG_GETSLIDE, TAG_GETZEUS_CHECK or TAG_GETZEUS_CHECK_ERROR to observers registered by key.
 * getSlide fans out three Glide loads whose callbacks share downloadImageCount. setBitmapSource
 * publishes the model only after all three bitmaps are attached, and slideGeneration makes bitmaps
 * from an earlier getSlide call drop out. Both requests toggle the shared progress indicator.
 */
package com.renlator.app.model.datasupport.other.other_user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.other.user.DragImageCheckRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.RxBus;
import com.torlefen.sanshi.sliderlibrary.model.DragImageModel;
import com.synofen.xlib.image.GlideHelper;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class DragImageDataSupport extends BaseDataSupport {
    public static final String TAG_GETSLIDE = "TAG_GETSLIDE";
    public static final String TAG_GETZEUS_CHECK = "TAG_GETZEUS_CHECK";
    public static final String TAG_GETZEUS_CHECK_ERROR = "TAG_GETZEUS_CHECK_ERROR";
    static final String TAG = DragImageDataSupport.class.getSimpleName();
    /**
     * Context handed to every Glide load in getSlide.
     */
    private Context mContext;
    /**
     * Number of bitmaps attached for the current generation. It is reset to 0 by each getSlide
     * call and after publishing, and compared with 3 in setBitmapSource.
     */
    private int downloadImageCount = 0;
    /**
     * Identifies the latest getSlide call; image callbacks from earlier calls are ignored.
     */
    private int slideGeneration = 0;


    public DragImageDataSupport(Context mContext) {
        this.mContext = mContext;
    }
    public DragImageDataSupport addObserver(String key, Observer observer) {
        observerMap.put(key, observer);
        return this;
    }
    /**
     *校验滑块位置
     */
    public void getCheck(String point,String guest) {
        DragImageCheckRequest request=new DragImageCheckRequest();
        // Parses the position as a float and truncates toward zero, e.g. "123.7" becomes 123 and
        // "-0.5" becomes 0. A non-numeric or null point throws here, before progress is shown or
        // any request is sent.
        request.point=(int)Float.parseFloat(point);
        request.guest=guest;
        RxBus.getInstance().postToTag("progressObservable", true);

        HttpClient.post(NewConstants.ZEUS_CHECK)
                .tag(TAG)
                .jsonBody(request)
                .execute(new JsonCallBack<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<String>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);

                        // Success means a non-null body with status 0. Any other status or an
                        // empty reply is reported as TAG_GETZEUS_CHECK_ERROR with null, so
                        // observers of that tag get no details.
                        if (response != null && response.body() != null&&response.body().status==0) {
                            onReponse(TAG_GETZEUS_CHECK, response.body());
                        } else {
                            onReponse(TAG_GETZEUS_CHECK_ERROR, null);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<String>> response) {
                        super.onError(response);
                        // Transport errors share the error tag with rejected checks, so observers
                        // handle both the same way.
                        onReponse(TAG_GETZEUS_CHECK_ERROR, null);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }
    /**
     *获取轨迹验证图片
     */
    public void getSlide() {
        RxBus.getInstance().postToTag("progressObservable", true);
        // Resets the counter and claims a new generation before the request, so late bitmaps from
        // an earlier call fail the generation check. Example: a first call attaches two bitmaps,
        // then a second call resets the count to 0 and sets generation 2. When the first call's
        // third bitmap arrives, it compares 1 with 2 and returns without counting.
        downloadImageCount = 0;
        final int generation = ++slideGeneration;
        HttpClient.get(NewConstants.SLIDE_PATH)
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<DragImageModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<DragImageModel>> response) {
                        super.onSuccess(response);
                        // Images are fetched only for a non-null model with status 0; anything
                        // else just stops progress and notifies no observer.
                        if (response != null && response.body() != null&&response.body().data!=null&&response.body().status==0) {

                            // All three loads start at once and may finish in any order. Each
                            // stores its bitmap into a different field of the same model, so
                            // whichever arrives third triggers publishing.
                            try {
                                //下载大背景图片
                               GlideHelper.loadBitmapWithErrorCallback(mContext, response.body().data.getBigImgName(), new GlideHelper.BitmapCallback() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        // A failed load only stops progress. Because the counter
                                        // never reaches 3 for this generation, TAG_GETSLIDE is not
                                        // sent and a new getSlide call is needed.
                                        RxBus.getInstance().postToTag("progressObservable", false);
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // Ignores bitmaps that belong to an earlier getSlide call.
                                        if (generation != slideGeneration) return;
                                        response.body().data.cover=resource;
                                        downloadImageCount ++;
                                        //所有的需要下载的图片资源是否都下载成功了
                                        setBitmapSource(response.body());
                                    }
                                });

                                //下载小滑块图片
                                GlideHelper.loadBitmapWithErrorCallback(mContext, response.body().data.getSmallImgName(), new GlideHelper.BitmapCallback() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        RxBus.getInstance().postToTag("progressObservable", false);
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (generation != slideGeneration) return;
                                        response.body().data.block=resource;
                                        downloadImageCount ++;
                                        //所有的需要下载的图片资源是否都下载成功了
                                        setBitmapSource(response.body());
                                    }
                                });

                                //合成后的图片
                                GlideHelper.loadBitmapWithErrorCallback( mContext,response.body().data.getSourceImgName(), new GlideHelper.BitmapCallback() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        RxBus.getInstance().postToTag("progressObservable", false);
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (generation != slideGeneration) return;
                                        response.body().data.completeCover=resource;
                                        downloadImageCount ++;
                                        //所有的需要下载的图片资源是否都下载成功了
                                        setBitmapSource(response.body());
                                    }
                                });
                            } catch (Exception e) {
                                // Exceptions raised while starting the loads are printed and not
                                // passed on to observers.
                                e.printStackTrace();
                            }

                        } else {
                            RxBus.getInstance().postToTag("progressObservable", false);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<DragImageModel>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }



    /**
     * Publishes the model once the count reaches 3, matching the three loads started in getSlide;
     * adding or removing a load means changing this number. Returning to 0 before publishing keeps
     * the full count from carrying over.
     */
    private void setBitmapSource(BaseResponse<DragImageModel> data) {

        if (downloadImageCount == 3) {
            RxBus.getInstance().postToTag("progressObservable", false);
            downloadImageCount = 0;
            onReponse(TAG_GETSLIDE,data);
        }
    }

}
