/*
 * Fills MineFragment's view fields from its inflated layout and routes clicks on nineteen views to
 * the fragment's single onClick, then undoes both in unbind. The constructor must run after the
 * layout is inflated, because every lookup is required and fails on a missing id or a wrong view
 * type. unbind must run once, when the view is torn down; after that the fragment's view fields
 * are null.
 */
package com.renlator.app.view.fragment;

import android.view.View;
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
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;

/**
 * Connects the views and the click listener of MineFragment, and removes them again, in the
 * ButterKnife style.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats null here as meaning the bindings
   * are already cleared.
   */
  private MineFragment target;

  /**
   * Holds the click-bound views in the same order as the id list, so that unbind can detach every
   * listener it set.
   */
  private View[] clickViews;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent from source or the
    // view is not of the given class. A layout edit that drops or retypes one of these ids
    // therefore fails at bind time rather than later in the fragment.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootLayout'", RelativeLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeader'", ImageView.class);
    target.mShiMingRel = Utils.findRequiredViewAsType(source, R.id.shimingrel, "field 'mShiMingRel'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex_image, "field 'mSex'", ImageView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusTv'", TextView.class);
    target.mRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mRating'", TextView.class);
    target.mDiQu = Utils.findRequiredViewAsType(source, R.id.diqu, "field 'mDiQu'", TextView.class);
    target.mIntrotv = Utils.findRequiredViewAsType(source, R.id.introtv, "field 'mIntrotv'", TextView.class);
    target.mNodataView = Utils.findRequiredViewAsType(source, R.id.nodataView, "field 'mNodataView'", LinearLayout.class);
    target.mWalletTip = Utils.findRequiredViewAsType(source, R.id.wallettip, "field 'mWalletTip'", TextView.class);
    target.mScoreRel = Utils.findRequiredViewAsType(source, R.id.scrorel, "field 'mScoreRel'", LinearLayout.class);
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScoreTv'", TextView.class);
    target.mScoreTip = Utils.findRequiredViewAsType(source, R.id.scoretip, "field 'mScoreTip'", TextView.class);
    target.mScoreTip2 = Utils.findRequiredViewAsType(source, R.id.scoretip2, "field 'mScoreTip2'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'mLayout'", FrameLayout.class);
    target.mSinaIv = Utils.findRequiredViewAsType(source, R.id.sinaIv, "field 'mSinaIv'", ImageView.class);
    target.mLoginNoImgRel = Utils.findRequiredViewAsType(source, R.id.LoginNoImgRel, "field 'mLoginNoImgRel'", RelativeLayout.class);
    target.mNoLoginRel = Utils.findRequiredViewAsType(source, R.id.nologinRel, "field 'mNoLoginRel'", RelativeLayout.class);
    target.mGetStampTv = Utils.findRequiredViewAsType(source, R.id.getstamp, "field 'mGetStampTv'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefresh, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
    target.mEvaluateLly = Utils.findRequiredViewAsType(source, R.id.Evaluate_lly, "field 'mEvaluateLly'", LinearLayout.class);
    target.mStampImg = Utils.findRequiredViewAsType(source, R.id.stamp_img, "field 'mStampImg'", ImageView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", LinearLayout.class);
    target.mPhoneIv = Utils.findRequiredViewAsType(source, R.id.phoneiv, "field 'mPhoneIv'", ImageView.class);
    target.mInfoRel = Utils.findRequiredViewAsType(source, R.id.inforel, "field 'mInfoRel'", RelativeLayout.class);
    target.mWeiBoRel = Utils.findRequiredViewAsType(source, R.id.weibounloginrel, "field 'mWeiBoRel'", RelativeLayout.class);
    target.mengcengiv = Utils.findRequiredViewAsType(source, R.id.mengceng, "field 'mengcengiv'", ImageView.class);
    target.image_inforel = Utils.findRequiredViewAsType(source, R.id.image_inforel, "field 'image_inforel'", ImageView.class);
    target.frame_authentication = Utils.findRequiredViewAsType(source, R.id.frame_authentication, "field 'frame_authentication'", FrameLayout.class);

    // Some of these ids also back fields above (scrorel, sinaIv, getstamp and others), while
    // findmore, mine_wallet, login and several more are bound only for clicks. All of them share
    // one handler, so onClick must tell them apart by view id, and a new clickable view needs both
    // its id here and a branch there.
    int[] ids = {R.id.findmore, R.id.scrorel, R.id.sinaIv, R.id.getstamp, R.id.weibounloginrel, R.id.stamp_img, R.id.shimingrel, R.id.introtv, R.id.mine_wallet, R.id.login, R.id.edit_profile, R.id.frame_authentication, R.id.advise_user, R.id.huilv_user, R.id.help, R.id.cusservice, R.id.Evaluate_lly, R.id.header_image, R.id.setting};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // ButterKnife's debouncing listener drops a further click that arrives before the previous
      // one has been handled, so a quick double tap acts once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The listener holds the fragment until unbind removes it from the view.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of passing silently, so a double teardown shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding on to a destroyed view tree;
    // fragment code that reads these fields after unbind gets null.
    target.mRecyclerView = null;
    target.mRootLayout = null;
    target.mHeader = null;
    target.mShiMingRel = null;
    target.name = null;
    target.mSex = null;
    target.mStatusTv = null;
    target.mRating = null;
    target.mDiQu = null;
    target.mIntrotv = null;
    target.mNodataView = null;
    target.mWalletTip = null;
    target.mScoreRel = null;
    target.mScoreTv = null;
    target.mScoreTip = null;
    target.mScoreTip2 = null;
    target.mLayout = null;
    target.mSinaIv = null;
    target.mLoginNoImgRel = null;
    target.mNoLoginRel = null;
    target.mGetStampTv = null;
    target.mSwipeRefreshLayout = null;
    target.mEvaluateLly = null;
    target.mStampImg = null;
    target.mContentView = null;
    target.mPhoneIv = null;
    target.mInfoRel = null;
    target.mWeiBoRel = null;
    target.mengcengiv = null;
    target.image_inforel = null;
    target.frame_authentication = null;

    // Removing the listeners breaks the link from each view back to the fragment.
    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
    clickViews = null;
  }
}
