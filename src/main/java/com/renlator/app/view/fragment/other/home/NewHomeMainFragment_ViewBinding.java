/*
 * Connects a NewHomeMainFragment to the views of its inflated layout. The constructor looks up
 * each view by id in source, stores it in the fragment's fields, and attaches listeners: page
 * selection goes to target.onPageSelected and clicks on seven views go to target.OnClick. The
 * binding keeps its own reference to every view that got a listener, so that unbind can detach
 * those listeners later. unbind may run only once, after the constructor. It nulls the fragment's
 * view fields, removes the pager listener and clears each click listener.
 */
package com.renlator.app.view.fragment.other.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.other.home.HorizontalRecyclerview;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * Holds the fragment while the binding is active; a null target marks the binding as already
 * released.
 */
public class NewHomeMainFragment_ViewBinding implements Unbinder {
  private NewHomeMainFragment target;

  /**
   * The pager and its listener are kept as a pair because removeOnPageChangeListener needs the
   * same instance that was added.
   */
  private View viewPagerView;

  private ViewPager.OnPageChangeListener pageChangeListener;

  /**
   * Each view below carries a click listener and is kept here so unbind can reset that listener,
   * even where the fragment has no field for it.
   */
  private View tripTvView;

  private View mailTvView;

  private View fillterTvView;

  private View imageBannerView;

  private View qdOtherView;

  private View bandTakingSearchView;

  private View shoppingCartView;

  @UiThread
  public NewHomeMainFragment_ViewBinding(final NewHomeMainFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.viewpager, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    viewPagerView = view;
    // Only onPageSelected forwards to the fragment; the scroll and scroll-state callbacks are left
    // empty.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    view = Utils.findRequiredView(source, R.id.Trip_tv, "field 'mTripTv' and method 'OnClick'");
    target.mTripTv = Utils.castView(view, R.id.Trip_tv, "field 'mTripTv'", TextView.class);
    tripTvView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one is handled,
    // then calls doClick. Every clickable view here routes to the same target.OnClick, which must
    // tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Mail_tv, "field 'mMailTv' and method 'OnClick'");
    target.mMailTv = Utils.castView(view, R.id.Mail_tv, "field 'mMailTv'", TextView.class);
    mailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here to the banner, most views are plain field assignments with no listener, so unbind
    // only has to null them.
    target.mCursor = Utils.findRequiredViewAsType(source, R.id.cursor, "field 'mCursor'", ImageView.class);
    target.mItemRel = Utils.findRequiredViewAsType(source, R.id.item_rel, "field 'mItemRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fillter_tv, "field 'mFillter' and method 'OnClick'");
    target.mFillter = Utils.castView(view, R.id.fillter_tv, "field 'mFillter'", TextView.class);
    fillterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootview'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLayout'", QMUILinearLayout.class);
    target.mNoticTv = Utils.findRequiredViewAsType(source, R.id.noticcontent, "field 'mNoticTv'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTopLly = Utils.findRequiredViewAsType(source, R.id.toplly, "field 'mTopLly'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefresh, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.recycler_rm = Utils.findRequiredViewAsType(source, R.id.recycler_rm, "field 'recycler_rm'", HorizontalRecyclerview.class);
    target.recycler_qdb = Utils.findRequiredViewAsType(source, R.id.recycler_qdb, "field 'recycler_qdb'", HorizontalRecyclerview.class);
    target.lin_home_rm = Utils.findRequiredViewAsType(source, R.id.lin_home_rm, "field 'lin_home_rm'", LinearLayout.class);
    target.lin_home_qd = Utils.findRequiredViewAsType(source, R.id.lin_home_qd, "field 'lin_home_qd'", LinearLayout.class);
    target.home_top_navigate = Utils.findRequiredViewAsType(source, R.id.home_top_navigate, "field 'home_top_navigate'", LinearLayout.class);
    target.recycler_top_sp = Utils.findRequiredViewAsType(source, R.id.recycler_top_sp, "field 'recycler_top_sp'", HorizontalRecyclerview.class);
    target.tv_guohuo = Utils.findRequiredViewAsType(source, R.id.tv_guohuo, "field 'tv_guohuo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_banner, "field 'image_banner' and method 'OnClick'");
    target.image_banner = Utils.castView(view, R.id.image_banner, "field 'image_banner'", ImageView.class);
    imageBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.shopping_cart_number = Utils.findRequiredViewAsType(source, R.id.shopping_cart_number, "field 'shopping_cart_number'", TextView.class);
    // These three views get a click listener but no fragment field, so the references stored here
    // are the only ones unbind can use to clear them.
    view = Utils.findRequiredView(source, R.id.tv_qd_other, "method 'OnClick'");
    qdOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_band_taking_search, "method 'OnClick'");
    bandTakingSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_shopping_cart, "method 'OnClick'");
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Releases the binding; CallSuper requires any overriding subclass to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewHomeMainFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this.target before the other steps marks the binding as released even if a later
    // step throws.
    this.target = null;

    // Nulling the fragment's fields means the fragment no longer refers to these views once it is
    // unbound.
    target.mViewPager = null;
    target.mTripTv = null;
    target.mMailTv = null;
    target.mCursor = null;
    target.mItemRel = null;
    target.mFillter = null;
    target.mRootview = null;
    target.mLayout = null;
    target.mNoticTv = null;
    target.mAppBarLayout = null;
    target.mTopLly = null;
    target.mSwipeRefreshLayout = null;
    target.collapsingToolbar = null;
    target.recycler_rm = null;
    target.recycler_qdb = null;
    target.lin_home_rm = null;
    target.lin_home_qd = null;
    target.home_top_navigate = null;
    target.recycler_top_sp = null;
    target.tv_guohuo = null;
    target.image_banner = null;
    target.shopping_cart_number = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    // The pager listener was removed just above using the stored instance; only after that are
    // both references dropped.
    pageChangeListener = null;
    viewPagerView = null;
    // Each clickable view gets a null listener so it stops calling into the fragment, and then its
    // stored reference is cleared.
    tripTvView.setOnClickListener(null);
    tripTvView = null;
    mailTvView.setOnClickListener(null);
    mailTvView = null;
    fillterTvView.setOnClickListener(null);
    fillterTvView = null;
    imageBannerView.setOnClickListener(null);
    imageBannerView = null;
    qdOtherView.setOnClickListener(null);
    qdOtherView = null;
    bandTakingSearchView.setOnClickListener(null);
    bandTakingSearchView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
  }
}
