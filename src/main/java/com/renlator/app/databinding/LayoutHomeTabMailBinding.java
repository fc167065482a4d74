/*
 * Declares typed fields for thirty views of layout_home_tab_mail and holds the
 * HomeTabMailViewModel that the concrete binding's click handling reads. Inflate and bind both
 * pass this layout's id to ViewDataBinding, which returns the concrete subclass. That subclass
 * supplies the views in constructor-parameter order and implements setViewModel. Nothing here
 * reacts to the model; this class only stores views and the model reference for its subclass and
 * for callers.
 */
package com.renlator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlator.app.R;
import com.renlator.app.mvvm.viewmodel.HomeTabMailViewModel;

public abstract class LayoutHomeTabMailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final ImageView addressIcon2;

  @NonNull
  public final View blueDot;

  @NonNull
  public final TextView endAddress;

  /**
   * Typed as a plain View, so only View methods can be reached through guideline1.
   */
  @NonNull
  public final View guideline1;

  @NonNull
  public final TextView jessLabel;

  @NonNull
  public final ImageView kuajingTv;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageView logo1;

  @NonNull
  public final ImageView logo2;

  @NonNull
  public final ImageView logo3;

  @NonNull
  public final ImageView logo4;

  /**
   * Both mailBg and serviceBg are ConstraintLayout, so callers can change their children and
   * constraints directly.
   */
  @NonNull
  public final ConstraintLayout mailBg;

  @NonNull
  public final View mailBg2;

  @NonNull
  public final ImageView mapIv;

  /**
   * The concrete binding passes the tree's root, bindings[0], into this field.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView newUserBg;

  @NonNull
  public final ImageView orderTv;

  @NonNull
  public final ImageView payTv;

  @NonNull
  public final TextView problemTv;

  @NonNull
  public final ImageView qianTv;

  @NonNull
  public final View redDot;

  @NonNull
  public final TextView rule;

  @NonNull
  public final ConstraintLayout serviceBg;

  @NonNull
  public final TextView serviceTv;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final TextView toLabel;

  @NonNull
  public final TextView tripText;

  @NonNull
  public final ImageView tripTv;

  /**
   * The concrete binding reads this at the moment of each click. Replacing it changes which model
   * receives later clicks without re-attaching any listener.
   */
  @Bindable
  protected HomeTabMailViewModel viewModel;

  protected LayoutHomeTabMailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addressIcon, ImageView addressIcon2, View blueDot, TextView endAddress,
      View guideline1, TextView jessLabel, ImageView kuajingTv, View line, View line2,
      ImageView logo1, ImageView logo2, ImageView logo3, ImageView logo4,
      ConstraintLayout mailBg, View mailBg2, ImageView mapIv, NestedScrollView nestedScrollView,
      ImageView newUserBg, ImageView orderTv, ImageView payTv, TextView problemTv, ImageView qianTv,
      View redDot, TextView rule, ConstraintLayout serviceBg, TextView serviceTv,
      TextView startAddress, TextView toLabel, TextView tripText, ImageView tripTv) {
    // Each argument is stored under the field of the same name. Many parameters share a type, so
    // two swapped arguments would still compile but point the fields at the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressIcon = addressIcon;
    this.addressIcon2 = addressIcon2;
    this.blueDot = blueDot;
    this.endAddress = endAddress;
    this.guideline1 = guideline1;
    this.jessLabel = jessLabel;
    this.kuajingTv = kuajingTv;
    this.line = line;
    this.line2 = line2;
    this.logo1 = logo1;
    this.logo2 = logo2;
    this.logo3 = logo3;
    this.logo4 = logo4;
    this.mailBg = mailBg;
    this.mailBg2 = mailBg2;
    this.mapIv = mapIv;
    this.nestedScrollView = nestedScrollView;
    this.newUserBg = newUserBg;
    this.orderTv = orderTv;
    this.payTv = payTv;
    this.problemTv = problemTv;
    this.qianTv = qianTv;
    this.redDot = redDot;
    this.rule = rule;
    this.serviceBg = serviceBg;
    this.serviceTv = serviceTv;
    this.startAddress = startAddress;
    this.toLabel = toLabel;
    this.tripText = tripText;
    this.tripTv = tripTv;
  }

  /**
   * In the concrete binding, this also flags a rebind and notifies property 2.
   */
  public abstract void setViewModel(@Nullable HomeTabMailViewModel viewModel);

  @Nullable
  public HomeTabMailViewModel getViewModel() {
    // Null until setViewModel has run.
    return viewModel;
  }

  @NonNull
  public static LayoutHomeTabMailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeTabMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeTabMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_home_tab_mail and returns the subclass instance that ViewDataBinding creates
    // for it.
    return ViewDataBinding.<LayoutHomeTabMailBinding>inflateInternal(inflater, R.layout.layout_home_tab_mail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutHomeTabMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeTabMailBinding>inflateInternal(inflater, R.layout.layout_home_tab_mail, null, false, component);
  }

  public static LayoutHomeTabMailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeTabMailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout_home_tab_mail tree.
    return (LayoutHomeTabMailBinding)bind(component, view, R.layout.layout_home_tab_mail);
  }
}
