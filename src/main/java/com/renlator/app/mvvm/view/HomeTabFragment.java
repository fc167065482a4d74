/*
 * Hosts a two-tab home screen whose TabLayout and ViewPager2 are linked by a TabLayoutMediator.
 * Each tab is drawn as a custom TextView that grows and turns bold when selected. The alpha of a
 * background view follows the selected tab. The first tab posts 0 through this fragment's view
 * model, whose alphaEvent observer applies it. The second tab reads the alpha held by the trip
 * fragment's view model directly. initView fills tabTitles and tabFragments before the mediator
 * attaches, because tab creation indexes those lists by position.
 */
package com.renlator.app.mvvm.view;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.renlator.app.R;
import com.renlator.app.databinding.LayoutHomeTabBinding;
import com.renlator.app.mvvm.BaseVmFragment;
import com.renlator.app.mvvm.adapter.HomeTabAdapter;
import com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel;
import com.renlator.app.mvvm.viewmodel.HomeTabViewModel;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeTabFragment extends BaseVmFragment<HomeTabViewModel, LayoutHomeTabBinding> {

    List<String> tabTitles = new ArrayList<>();
    ArrayList<Fragment> tabFragments = new ArrayList<>();
    private TabLayoutMediator tabLayoutMediator;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_tab;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }


    private void alpha(Float alpha) {
        binding.bgViewAlpha.setAlpha(alpha);
    }


    @Override
    protected void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        tabTitles.add("货主");
        tabTitles.add("出行人");

        tabFragments.add(new HomeTabFragmentMail());
        tabFragments.add(new HomeTabFragmentTrip());

        // Runs before the adapter is set; it multiplies the pager's drag threshold by three, so a
        // horizontal swipe starts paging only after a longer move.
        setTouchSensitivity(3);

        ViewGroup.LayoutParams params = binding.statusBar.getLayoutParams();
        if (params != null) {
            final int height = params.height;
            // Only a fixed positive height is extended; MATCH_PARENT and WRAP_CONTENT are negative
            // constants and are left unchanged. Example: 60px plus a 72px status bar gives 132px.
            if (height > 0) {
                final int sh = StatusBarUtils.getStatusBarHeight(requireContext());
                params.height = height + sh;
            }
        }

        // 初始化 TabLayout 和 ViewPager2 的联动
        TabLayoutMediator.TabConfigurationStrategy strategy =
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setCustomView(createTabView(position));
                    }
                };
        tabLayoutMediator = new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                strategy
        );
        binding
                .tabLayout
                .addOnTabSelectedListener(
                        new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                // 获取自定义视图并更新样式
                                TextView customView = (TextView) tab.getCustomView();
                                if (customView != null) {
                                    customView.setTextSize(28);
                                    customView.setTypeface(null, Typeface.BOLD);
                                }
                                // Only the first tab uses this fragment's own alphaEvent path;
                                // every other position takes the trip fragment's stored alpha.
                                if (tab.getPosition() == 0) {
                                    viewModel.postAlpha(0.0f);
                                } else {
                                    // This local viewModel shadows the field and belongs to the
                                    // trip fragment. It relies on index 1 of tabFragments being
                                    // the HomeTabFragmentTrip added in initView. It may be null
                                    // before that fragment has created its view model, hence the
                                    // 1.0 fallback.
                                    HomeTabTripViewModel viewModel =
                                            ((HomeTabFragmentTrip) tabFragments.get(1)).getViewModel();
                                    if (viewModel != null) {
                                        binding.bgViewAlpha.setAlpha(viewModel.getAlpha());
                                    } else {
                                        // 设置默认值 1.0
                                        binding.bgViewAlpha.setAlpha(1.0f);
                                    }
                                }
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                // 获取自定义视图并更新样式（恢复默认）
                                TextView customView = (TextView) tab.getCustomView();
                                if (customView != null) {
                                    customView.setTextSize(20);
                                    customView.setTypeface(null, Typeface.NORMAL);
                                }
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {
                            }
                        });

        HomeTabAdapter adapter = new HomeTabAdapter(this);
        adapter.setFragments(tabFragments);
        // The adapter must be in place before the mediator's attach call that ends this method,
        // since attach throws when the ViewPager2 has no adapter; attach then builds one tab per
        // page through the strategy above.
        binding.viewPager.setAdapter(adapter);

        // With only two pages, a limit of one keeps the other page alive once created instead of
        // destroying it when off screen.
        binding.viewPager.setOffscreenPageLimit(1);

        // 绑定 TabLayout 和 ViewPager2
        tabLayoutMediator.attach();
    }


    // 自定义视图创建
    public View createTabView(int position) {
        TextView textView = new TextView(getContext());
        textView.setText(tabTitles.get(position));
        textView.setTextSize(20);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); // 正常大小时为普通字体
        // 动态设置颜色
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected}, // 选中状态
                new int[]{} // 默认状态
        };
        int[] colors = new int[]{
                Color.argb(255, 37, 44, 49), // 选中字体颜色
                Color.argb(255, 103, 119, 131) // 默认状态字体颜色
        };
        // ColorStateList picks the first entry whose states match, so the selected state must come
        // before the empty fallback set; reversing them would always show the default color.
        ColorStateList colorStateList = new ColorStateList(states, colors);

        // 设置文字中心居中和样式
        textView.setGravity(Gravity.CENTER); // 文字居中
        textView.setSingleLine(true); // 单行显示
        textView.setTextColor(colorStateList);
        return textView;
    }

    private void setTouchSensitivity(int factor) {
        // Reads the private mRecyclerView of ViewPager2 and its private mTouchSlop by reflection.
        // If either field is missing or inaccessible, the exception is printed and the default
        // slop stays. Example: a slop of 16px with factor 3 becomes 48px.
        try {
            // 获取 ViewPager2 的内部 RecyclerView
            Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(binding.viewPager);

            // 获取并调整 mTouchSlop
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            int touchSlop = (int) touchSlopField.get(recyclerView);
            touchSlopField.set(recyclerView, touchSlop * factor);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // The observer is tied to this fragment's lifecycle, so alpha updates stop once it is
        // destroyed.
        viewModel.alphaEvent.observe(this, (alpha) -> {
            alpha(alpha);
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onRefresh() {

    }


}
