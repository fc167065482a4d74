/*
 * Connects PostEvatuateActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id and assigns it to the activity's field. For the eight
 * clickable views it also keeps a reference and installs a listener that calls onClick. unbind
 * reverses this by clearing every field and listener, and it may run only once per binding.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class PostEvatuateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees the null and throws.
     */
    private PostEvatuateActivity target;

    /**
     * Clickable views are kept here so unbind can detach their listeners.
     */
    private View selectImageView;
    private View dismissView;
    private View commitView;
    private View ratingRel1View;
    private View ratingRel2View;
    private View ratingRel3View;
    private View ratingRel4View;
    private View ratingRel5View;
    
    @UiThread
    public PostEvatuateActivity_ViewBinding(PostEvatuateActivity target) {
        // Uses the window's decor view as the search root, so every id must be inside the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostEvatuateActivity_ViewBinding(final PostEvatuateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
        target.mNoticeImg = Utils.findRequiredViewAsType(source, R.id.noticeimg, "field 'mNoticeImg'", ImageView.class);
        target.mAlertRel = Utils.findRequiredViewAsType(source, R.id.alertrel, "field 'mAlertRel'", RelativeLayout.class);
        target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.typetv, "field 'mTypeTv'", TextView.class);
        target.mDetailsTv = Utils.findRequiredViewAsType(source, R.id.detailstv, "field 'mDetailsTv'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContent'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'mLayout'", FrameLayout.class);
        target.mHeaderIMG = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeaderIMG'", ImageView.class);
        target.mSexIMG = Utils.findRequiredViewAsType(source, R.id.sex_image, "field 'mSexIMG'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
        target.mNoteTip = Utils.findRequiredViewAsType(source, R.id.notetip, "field 'mNoteTip'", TextView.class);
        target.mTripTv = Utils.findRequiredViewAsType(source, R.id.tripmsgtv, "field 'mTripTv'", TextView.class);
        target.mImgRel = Utils.findRequiredViewAsType(source, R.id.imgrel, "field 'mImgRel'", RelativeLayout.class);
        target.mImgTipRel = Utils.findRequiredViewAsType(source, R.id.imgtiprel, "field 'mImgTipRel'", LinearLayout.class);
        target.mRecyclerViewImg = Utils.findRequiredViewAsType(source, R.id.rv_contentimg, "field 'mRecyclerViewImg'", RecyclerView.class);

        // tv_image is both a field and a click target, so it is found once as a View, cast for the
        // field, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_image, "field 'mImageSelect' and method 'onClick'");
        target.mImageSelect = Utils.castView(view, R.id.tv_image, "field 'mImageSelect'", ImageView.class);
        selectImageView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mTipContent = Utils.findRequiredViewAsType(source, R.id.tip_content, "field 'mTipContent'", TextView.class);

        // dismiss, commit and the rating rows have no activity field; they are kept only in this
        // binding so their listeners can be removed.
        view = Utils.findRequiredView(source, R.id.dismiss, "method 'onClick'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The five rating rows share onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.ratingrel1, "method 'onClick'");
        ratingRel1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ratingrel2, "method 'onClick'");
        ratingRel2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ratingrel3, "method 'onClick'");
        ratingRel3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ratingrel4, "method 'onClick'");
        ratingRel4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ratingrel5, "method 'onClick'");
        ratingRel5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The order rating1 to rating5 fixes the list indexes that setRating uses.
        // listFilteringNull drops null entries, but findRequiredViewAsType throws rather than
        // returning null, so the list holds five views.
        target.mImaViews = Utils.listFilteringNull(new ImageView[]{
                Utils.findRequiredViewAsType(source, R.id.rating1, "field 'mImaViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.rating2, "field 'mImaViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.rating3, "field 'mImaViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.rating4, "field 'mImaViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.rating5, "field 'mImaViews'", ImageView.class)
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared first, so a repeated call fails at
        // once with IllegalStateException.
        PostEvatuateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the layout views.
        target.mCTitleBar = null;
        target.mNoticeImg = null;
        target.mAlertRel = null;
        target.mTypeTv = null;
        target.mDetailsTv = null;
        target.mContent = null;
        target.mRecyclerView = null;
        target.mLayout = null;
        target.mHeaderIMG = null;
        target.mSexIMG = null;
        target.mName = null;
        target.mNote = null;
        target.mNoteTip = null;
        target.mTripTv = null;
        target.mImgRel = null;
        target.mImgTipRel = null;
        target.mRecyclerViewImg = null;
        target.mImageSelect = null;
        target.mTipContent = null;
        target.mImaViews = null;

        // Listeners are removed before the references are dropped, so a later click on a retained
        // view can no longer reach onClick on the activity.
        selectImageView.setOnClickListener(null);
        selectImageView = null;

        dismissView.setOnClickListener(null);
        dismissView = null;

        commitView.setOnClickListener(null);
        commitView = null;

        ratingRel1View.setOnClickListener(null);
        ratingRel1View = null;

        ratingRel2View.setOnClickListener(null);
        ratingRel2View = null;

        ratingRel3View.setOnClickListener(null);
        ratingRel3View = null;

        ratingRel4View.setOnClickListener(null);
        ratingRel4View = null;

        ratingRel5View.setOnClickListener(null);
        ratingRel5View = null;
    }
}
