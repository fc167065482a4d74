/*
 * Runs a full-screen image viewer that pages through a list of image URLs, or a single drawable
 * resource, and can save the visible image. The static launch methods put the list or resource id,
 * the start index and the download flag into the Intent. onCreate reads these extras, sets up the
 * pager and decides whether the download button is shown. onPageSelected keeps currentIndex on the
 * visible page, and requestDownload uses it to pick the URL once the storage permission is
 * granted. The inner adapter inflates one zoomable PhotoView per page and closes the screen when a
 * photo is tapped.
 */
package com.renlator.app.view.costom.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.renlator.app.R;
import com.renlator.app.presenter.manager.OSSManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.files.FileDownloader;
import com.renlator.app.presenter.utils.click.PermissionHelper;
import com.renlator.app.view.costom.weight.other.widget.PhotoBrowseViewPager;
import com.renlator.app.view.widget.other.TasksCompletedView;
import com.github.chrisbanes.photoview.PhotoView;
import com.synofen.xlib.image.GlideHelper;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 图片浏览页面
 */
public class PhotoBrowseActivity extends Activity implements ViewPager.OnPageChangeListener {
    PictPagerAdapter pictAdapter;
    /**
     * When true the pager shows one page whose image comes from the imgid extra instead of a URL.
     */
    boolean isLocal = false;
    private PhotoBrowseViewPager viewPager;
    private LinearLayout downloadLayout;
    private TasksCompletedView progressView;
    private List<String> imageList = new ArrayList<>();
    /**
     * Index of the page the download acts on. It is set from the index extra, then updated by
     * onPageSelected.
     */
    private int currentIndex = 0;
    /**
     * Only the value 1 shows the download button; -1, the default when the extra is absent, and
     * any other value hide it.
     */
    private int isDownloadShow = -1;

    /**
     * Called at the end of onCreate, after the views have been found.
     */
    private void initListeners(){
        downloadLayout.setOnClickListener(v -> {
            requestDownload(v);
        });
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Asks for the storage permission group. Once it is granted, the button is swapped for the
     * progress ring while the current URL and the OSSManager.PHOTO_DIR path are passed to
     * FileDownloader. Success and failure both show a tip and bring the button back.
     */
    private void requestDownload(View v){
        PermissionHelper.getInstance().requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(List<String> data) {
                // With no list or an out of range index nothing is downloaded and the button is shown
                // again in place of the progress view.
                if (imageList == null || imageList.size() <= 0 || currentIndex < 0 || currentIndex >= imageList.size()) {
                    downloadLayout.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.GONE);
                    progressView.setProgress(0);
                    return;
                }
                String url = imageList.get(currentIndex);
                // A blank URL returns before the button is hidden, so the screen stays as it was.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                downloadLayout.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                // Progress is reset to zero so a previous download's value is not shown at the
                // start.
                progressView.setProgress(0);
                FileDownloader.getInstance().download(url, OSSManager.PHOTO_DIR.getAbsolutePath(), new FileDownloader.DownloadListener() {
                    @Override
                    public void onFailure2() {
                        AppUtils.showShortTip(getResources().getString(R.string.download_error_value));
                        downloadLayout.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(String path) {
                        AppUtils.showShortTip(getResources().getString(R.string.download_success_value));
                        downloadLayout.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onProgress(int progress) {
                        progressView.setProgress(progress);
                    }
                });
            }

            // A denied permission leaves the screen unchanged.
            @Override
            public void onDenied(List<String> data) {

            }
        }, new String[][]{Permission.Group.STORAGE});
    }

    /**
     * Opens the viewer on a single drawable resource. islocal true makes onCreate use a one-item
     * list with an empty entry, and instantiateItem then shows img instead of loading a URL. Only
     * pos 0 is in range for that list. The context is cast to Activity, so callers must pass one.
     */
    public static void launchById(Context context, int img, int pos, boolean islocal) {
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        intent.putExtra("islocal", islocal);
        intent.putExtra("imgid", img);
        intent.putExtra("index", pos);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * A null list opens nothing. Pages start at pos, and the download button stays hidden because
     * no isDownloadShow extra is set.
     */
    public static void launch(Context context, ArrayList<String> strings, int pos) {
        if (strings == null) return;
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        intent.putStringArrayListExtra("imglist", strings);
        intent.putExtra("index", pos);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Same as launch, but also passes isDownloadShow, where 1 shows the download button.
     */
    public static void launchWithDownload(Context context, ArrayList<String> strings, int pos, int isDownloadShow) {
        if (strings == null) return;
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        intent.putStringArrayListExtra("imglist", strings);
        intent.putExtra("index", pos);
        intent.putExtra("isDownloadShow", isDownloadShow);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void launchWithView(Context context, ArrayList<String> strings, int pos, View view) {
        if (strings == null) return;
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        intent.putStringArrayListExtra("imglist", strings);
        intent.putExtra("index", pos);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Applies the same fade pair on close as the launch methods use on open.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_browse_layout);
        viewPager = (PhotoBrowseViewPager) findViewById(R.id.pager);
        downloadLayout = (LinearLayout) findViewById(R.id.lin_download_image);
        progressView = (TasksCompletedView) findViewById(R.id.circular_progress);
        // The gap between pages is 15 dp converted to pixels, for example 45 px at density 3.
        viewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        pictAdapter = new PictPagerAdapter(this);
        isLocal = getIntent().getBooleanExtra("islocal", false);
        if (!isLocal) {
            // Without an imglist extra the list is null, and getCount then reports zero pages.
            imageList = getIntent().getStringArrayListExtra("imglist");
        } else {
            imageList = new ArrayList<String>();
            imageList.add("");
        }
        // 当前序号
        currentIndex = getIntent().getIntExtra("index", 0);
        // 默认不显示
        isDownloadShow = getIntent().getIntExtra("isDownloadShow", -1);
        viewPager.setAdapter(pictAdapter);
        // An out-of-range index leaves the pager on page 0 while currentIndex keeps the raw value.
        // requestDownload therefore checks the range again before reading the list.
        if (imageList != null && imageList.size() > 0 && currentIndex >= 0 && currentIndex < imageList.size())
            viewPager.setCurrentItem(currentIndex);
        progressView.setProgress(0);
        if (isDownloadShow == 1) {
            progressView.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);// 不需要下载功能是，就不显示任何了。
            downloadLayout.setVisibility(View.GONE);
        }
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy. The teardown after it is wrapped so that
        // any exception is only printed.
        try {
            if (viewPager != null)
                viewPager.removeOnPageChangeListener(this);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        super.onDestroy();
        try {
            viewPager.removeAllViews();
            viewPager = null;
            pictAdapter = null;
            imageList.clear();
            imageList = null;
            // Releases the pager views, drops the list and clears Glide's in-memory cache.
            Glide.get(this).clearMemory();
            System.gc();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.currentIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pages over the outer imageList and isLocal, so changes to either show up only when the pager
     * rebuilds its pages.
     */
    public class PictPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public PictPagerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Checking isFinishing stops a second tap from calling onBackPressed on an activity that
         * is already closing.
         */
        private void goBack(Context context) {
            if (context instanceof Activity) {
                Activity a = (Activity) context;
                if (!a.isFinishing()) {
                    a.onBackPressed();
                }
            }
        }

        private void handleTap(final Context cxt, View v) {
            goBack(cxt);
        }

        /**
         * The Glide request on the page is cleared before the view is removed. Each step has its
         * own try, so a failure in one does not skip the other.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            try {
                GlideHelper.clearView(container.getContext(), (View) object);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                container.removeView((View) object);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        /**
         * A null or empty list gives zero pages, so instantiateItem is never asked for an index
         * into it.
         */
        @Override
        public int getCount() {
            return imageList != null && imageList.size() != 0 ? imageList.size() : 0;
        }

        /**
         * Each page inflates a fresh layout. With isLocal, the PhotoView shows the imgid extra,
         * falling back to R.drawable.moban. Otherwise the URL goes to
         * GlideHelper.loadUrlSkipMemory. If anything throws, the layout is still returned,
         * possibly without having been added to the container.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final Context context = container.getContext();
            View imageLayout = inflater.inflate(R.layout.layoutpict_pager_item_view,
                    null);
            String url = imageList.get(position);
            try {
                PhotoView photoView = (PhotoView) imageLayout
                        .findViewById(R.id.photoView);

                if (isLocal) {
                    photoView.setImageResource(getIntent().getIntExtra("imgid", R.drawable.moban));
                } else {
                    GlideHelper.loadUrlSkipMemory(context, url, photoView);
                }
                container.addView(imageLayout);
                photoView.setOnClickListener(view -> {
                    handleTap(context, view);
                });
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // 返回该界面
            return imageLayout;
        }

        /**
         * POSITION_NONE makes the pager drop and recreate every page whenever notifyDataSetChanged
         * is called.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Pages are matched by the inflated layout itself, which is the object instantiateItem
         * returns.
         */
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
