/*
 * Gives typed access to the views of layout_home_tab and holds its HomeTabViewModel. The inflate
 * overloads build a new view tree from that layout, and bind wraps a tree that is already
 * inflated. Both hand the layout id to ViewDataBinding, which returns the concrete subclass. That
 * subclass fills the six final view fields through the constructor and decides in setViewModel
 * what storing a model triggers.
 */
package com.renlator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renlator.app.R;
import com.renlator.app.mvvm.viewmodel.HomeTabViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class LayoutHomeTabBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final View bgViewAlpha;

  @NonNull
  public final View line;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Written only by the subclass's setViewModel. It stays null until that runs, and getViewModel
   * returns it as is.
   */
  @Bindable
  protected HomeTabViewModel viewModel;

  protected LayoutHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, View bgViewAlpha, View line, View statusBar, TabLayout tabLayout,
      ViewPager2 viewPager) {
    // The superclass has to be initialised before any view field is assigned. The local field
    // count is the number of observable fields the subclass watches; the concrete binding passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.bgViewAlpha = bgViewAlpha;
    this.line = line;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable HomeTabViewModel viewModel);

  @Nullable
  public HomeTabViewModel getViewModel() {
    // Returns null when no model has been set.
    return viewModel;
  }

  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and without attaching, so
    // the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters, and a null root leaves them unset.
    return ViewDataBinding.<LayoutHomeTabBinding>inflateInternal(inflater, R.layout.layout_home_tab, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeTabBinding>inflateInternal(inflater, R.layout.layout_home_tab, null, false, component);
  }

  public static LayoutHomeTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from layout_home_tab.
    return (LayoutHomeTabBinding)bind(component, view, R.layout.layout_home_tab);
  }
}
