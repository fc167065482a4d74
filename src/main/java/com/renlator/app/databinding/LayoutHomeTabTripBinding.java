/*
 * Declares typed fields for 27 views of layout_home_tab_trip and holds a HomeTabTripViewModel.
 * Among the views are two editable text fields, a platform Switch, a RecyclerView, a Guideline and
 * a VpSwipeRefreshLayout. The constructor stores each view argument under its field. inflate
 * creates a new tree and bind wraps an existing one; both pass this layout's id to
 * ViewDataBinding, which returns the concrete subclass. That subclass implements setViewModel and
 * decides what storing a model triggers.
 */
package com.renlator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.R;
import com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;

public abstract class LayoutHomeTabTripBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final ImageView airImage;

  @NonNull
  public final View blueDot;

  @NonNull
  public final RelativeLayout daimaiLayout;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView endAddress;

  /**
   * Typed as Guideline, unlike the plain View with the same field name in the mail binding.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout mailBg;

  @NonNull
  public final ImageView mapIv;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TextView moreTip;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final TextView postTrip;

  /**
   * priceTv and weightTv are EditText fields, so their text can be empty or anything the user
   * typed when it is read.
   */
  @NonNull
  public final EditText priceTv;

  /**
   * Only the RecyclerView is exposed here; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvContent;

  /**
   * This is the platform android.widget.Switch, so its API is the framework one.
   */
  @NonNull
  public final Switch switchView;

  @NonNull
  public final ConstraintLayout serviceBg;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final VpSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView weekDate;

  @NonNull
  public final TextView weightTip;

  @NonNull
  public final EditText weightTv;

  /**
   * Null until the concrete binding's setViewModel stores a model.
   */
  @Bindable
  protected HomeTabTripViewModel viewModel;

  /**
   * The parameter order differs from the field order. swipeRefresh comes first, before
   * addressLayout, and dateTv comes after title. Callers must follow this parameter list, because
   * each argument is matched by position.
   */
  protected LayoutHomeTabTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VpSwipeRefreshLayout swipeRefresh, RelativeLayout addressLayout, ImageView airImage,
      View blueDot, RelativeLayout daimaiLayout, TextView emptyView, TextView endAddress,
      Guideline guideline1, View line1, ConstraintLayout mailBg, ImageView mapIv,
      ImageView moreImage, TextView moreTip, TextView moreTv, NestedScrollView nestedScrollView,
      ImageView nextImage, TextView postTrip, EditText priceTv, RecyclerView rvContent,
      Switch switchView, ConstraintLayout serviceBg, TextView startAddress, TextView title,
      TextView dateTv, TextView weekDate, TextView weightTip, EditText weightTv) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment is by name, so the order of these lines does not have to follow the parameters.
    // The two EditText and three ConstraintLayout-or-View parameters could still be swapped
    // without a compile error.
    this.addressLayout = addressLayout;
    this.airImage = airImage;
    this.blueDot = blueDot;
    this.daimaiLayout = daimaiLayout;
    this.dateTv = dateTv;
    this.emptyView = emptyView;
    this.endAddress = endAddress;
    this.guideline1 = guideline1;
    this.line1 = line1;
    this.mailBg = mailBg;
    this.mapIv = mapIv;
    this.moreImage = moreImage;
    this.moreTip = moreTip;
    this.moreTv = moreTv;
    this.nestedScrollView = nestedScrollView;
    this.nextImage = nextImage;
    this.postTrip = postTrip;
    this.priceTv = priceTv;
    this.rvContent = rvContent;
    this.switchView = switchView;
    this.serviceBg = serviceBg;
    this.startAddress = startAddress;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.weekDate = weekDate;
    this.weightTip = weightTip;
    this.weightTv = weightTv;
  }

  public abstract void setViewModel(@Nullable HomeTabTripViewModel viewModel);

  @Nullable
  public HomeTabTripViewModel getViewModel() {
    // Returns null when no model has been set.
    return viewModel;
  }

  @NonNull
  public static LayoutHomeTabTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates with no parent and does not attach, so the
    // caller adds the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeTabTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeTabTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutHomeTabTripBinding>inflateInternal(inflater, R.layout.layout_home_tab_trip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutHomeTabTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeTabTripBinding>inflateInternal(inflater, R.layout.layout_home_tab_trip, null, false, component);
  }

  public static LayoutHomeTabTripBinding bind(@NonNull View view) {
    // Uses the default component set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeTabTripBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout_home_tab_trip tree.
    return (LayoutHomeTabTripBinding)bind(component, view, R.layout.layout_home_tab_trip);
  }
}
