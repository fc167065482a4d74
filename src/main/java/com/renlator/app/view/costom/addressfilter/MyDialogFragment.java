/*
 * Bottom-anchored dialog that picks an address in up to three levels (country, province, city),
 * one ViewPager tab per level, plus a search box. initFragments wires the three pages together
 * through method references. Choosing a region that has children appends the next page to the
 * fragments list, refreshes the pager and moves to that page. A final choice goes to
 * pickListener.onAddressPicked, and a search result goes to onAddressConfirmed; in both cases the
 * dialog is then cancelled. Tab titles live in a static array that is reset when the view is
 * created and when the close button is tapped. pickListener must be set before the user can select
 * anything.
 */
package com.renlator.app.view.costom.addressfilter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.renlator.app.R;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.view.adapter.MyAdapter;
import com.renlator.app.view.adapter.QueryAdapter;
import com.google.android.material.tabs.TabLayout;
import com.synofen.xlib.util.EditTextUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDialogFragment extends DialogFragment implements QueryAdapter.OnQueryAddressSelectedListener {

	/**
	 * The title chooses the heading and search hint in onCreateView. When the framework recreates
	 * the fragment it uses the no-argument constructor, which leaves title null.
	 */
	@SuppressLint("ValidFragment")
	public MyDialogFragment(String title) {
		this.title = title;
	}

	public MyDialogFragment() {}

	@BindView(R.id.tab)
	TabLayout tab;
	@BindView(R.id.viewpager_address)
	ViewPager viewPager;
	@BindView(R.id.imageView_close)
	ImageView imageView;

	@BindView(R.id.start_query_result)
	SearchBar mStartQueryView;
	@BindView(R.id.searchedt)
	EditText mEdit;  //输入框
	@BindView(R.id.img_iv)
	ImageView mImgCha;
	@BindView(R.id.cancel)
	TextView mCancel;
	@BindView(R.id.tv_title)
	TextView tv_title;

	private MyAdapter pagerAdapter;
	/**
	 * Pages in order: the country page at first, with the province and city pages appended as the
	 * user goes deeper.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private CountryFragment countryFragment;
	private ProvinceFragment provinceFragment;
	private CityFragment cityFragment;
	private AddressSelectListener pickListener;
	/**
	 * Titles for tab positions 0 to 2. The array is static, so every instance shares it.
	 */
	public static final String[] titles = {"请选择", "", ""};
	List<AddressData> searchResults;
	boolean isStart = false;
	private String title;

	/**
	 * Fills the province page from the chosen country: the adapter is given the region, the page's
	 * province list becomes its sub-regions, and the country is stored as the page's selection.
	 */
	private void applyProvince(AddressData bea) {
		provinceFragment.adapter.showSubRegions(bea);

		provinceFragment.provinces = bea.sub;
		provinceFragment.setSelectedAddress(bea);
	}

	private void initFragments() {
		// Clearing first keeps a second onCreateView from adding pages twice; only the country
		// page is present at the start.
		fragments.clear();
		countryFragment = new CountryFragment();
		provinceFragment = new ProvinceFragment();
		cityFragment = new CityFragment();

		fragments.add(countryFragment);

		countryFragment.setTitleListener(this::showProvinceTab);

		countryFragment.setSubRegionListener(this::applyProvince);

		countryFragment.setHistoryListener(this::finishWithAddress);

		provinceFragment.setAddressSelectListener(this::handleCityResult);
		provinceFragment.setCityDataListener(this::applyCity);
		cityFragment.setSelectListener(this::finishWithCity);

	}

	/**
	 * Called when a country with sub-regions is chosen. It makes sure the province page exists and
	 * drops a city page left from an earlier, deeper choice. Then the country name goes on tab 0,
	 * the prompt goes on tab 1, and tab 2 is blanked.
	 */
	private void showProvinceTab(String title) {
		if (!fragments.contains(provinceFragment)) {
			fragments.add(provinceFragment);
		}
		if (fragments.contains(cityFragment)) {
			fragments.remove(cityFragment);
		}
		titles[0] = title;
		titles[1] = getString(R.string.tip_choose);
		titles[2] = "";
		// The adapter must learn about the new page before the pager can move to position 1.
		pagerAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(1);
	}

	private void initView(View view) {
		mEdit.setCursorVisible(false);
		// A limit of three keeps all three pages alive while the user switches tabs.
		viewPager.setOffscreenPageLimit(3);
		// isStart is read from the arguments before this call, so the adapter gets the right flag.
		pagerAdapter = new MyAdapter(getChildFragmentManager(), fragments, isStart);
		viewPager.setAdapter(pagerAdapter);
		tab.setupWithViewPager(viewPager);
		tab.setTabMode(TabLayout.MODE_SCROLLABLE);
		mStartQueryView.setOnItemClick(this);

	}

	/**
	 * A final pick from the country page or from history: report it, then close.
	 */
	private void finishWithAddress(AddressData bean) {
		pickListener.onAddressPicked(bean);
		getDialog().cancel();
	}

	/**
	 * If the chosen province has children, the city page is added once, tab 1 gets the province
	 * name, tab 2 gets the prompt, and the pager moves to page 2. Otherwise the province is
	 * reported as the final pick.
	 */
	private void handleCityResult(String title, boolean hasChildren, AddressData bean) {
		if (hasChildren) {
			if (!fragments.contains(cityFragment)) {
				fragments.add(cityFragment);
			}
			titles[1] = title;
			titles[2] = getString(R.string.tip_choose);
			pagerAdapter.notifyDataSetChanged();
			viewPager.setCurrentItem(2);
		}
		else {
			pickListener.onAddressPicked(bean);
			getDialog().cancel();
		}
	}

	private void applyCity(AddressData bea) {
		// The city page's adapter exists only after that page's view has been created, hence the
		// null check.
		if (cityFragment.m_adapter != null) {
			cityFragment.m_adapter.showSubRegions(bea);
		}
		cityFragment.m_list = bea.sub;
		cityFragment.setSelectedAddress(bea);
	}

	/**
	 * The city string is not used; only the address object is reported.
	 */
	private void finishWithCity(String city, AddressData bean) {
		pickListener.onAddressPicked(bean);
		getDialog().cancel();
	}

	@Override
	public void onQueryAddressSelected(AddressData bean) {
		mStartQueryView.setVisibility(View.GONE);
		pickListener.onAddressConfirmed(bean);
		EditTextUtil.setSoftInputVisible(mEdit, false, 0);
		getDialog().cancel();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 设置Dialog的显示动画
		Dialog dialog = getDialog();
		// The enter and exit animation is set on the dialog window's attributes.
		dialog.getWindow().getAttributes().windowAnimations = R.style.FragmentDialogAnimation;
	}

	@OnClick({R.id.cancel, R.id.img_iv, R.id.imageView_close})
	public void onClick(View view) {
		// Any exception from these handlers is printed and not passed on.
		try {
			switch (view.getId()) {
				case R.id.cancel:
					// Clearing the text fires the text watcher with an empty string, which also
					// empties the results. Cancel then hides the button, the results, the cursor
					// and the keyboard.
					mEdit.setText("");
					mCancel.setVisibility(View.GONE);
					mStartQueryView.setVisibility(View.GONE);
					mEdit.setCursorVisible(false);
					EditTextUtil.setSoftInputVisible(mEdit, false, 0);
					break;
				case R.id.img_iv:
					// The clear icon only empties the text; the text watcher then hides the icon
					// and the results.
					mEdit.setText("");
					break;
				case R.id.imageView_close:
					EditTextUtil.setSoftInputVisible(mEdit, false, 0);
					pickListener.onPickCancelled();
					getDialog().cancel();
					// The titles are static, so they are reset here; otherwise the next dialog
					// would start with this one's tab names.
					titles[0] = getString(R.string.tip_choose);
					titles[1] = "";
					titles[2] = "";
					break;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.address_pop, container);
		ButterKnife.bind(this, view);
		// Resets the shared titles in case an earlier dialog left level names in them.
		titles[0] =  getString(R.string.tip_choose);
		titles[1] = "";
		titles[2] = "";


		if (getArguments() != null) {
			isStart = getArguments().getBoolean("isstart", false);
		}

		// The pages must exist before initView builds the pager adapter over them.
		initFragments();
		initView(view);

		// Hides the dialog window's title bar.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		// The title is compared with known string resources. A match sets the heading and search
		// hint; any other title leaves the layout's defaults.
		if (!TextUtils.isEmpty(title)) {

			if (getActivity().getResources().getString(R.string.tip_place_of_departure).equals(title)) {
				tv_title.setText(getActivity().getResources().getString(R.string.select_chufadi));
				mEdit.setHint(getActivity().getResources().getString(R.string.search_chufadi));
			} else if (getActivity().getResources().getString(R.string.destination).equals(title)) {
				tv_title.setText(getActivity().getResources().getString(R.string.select_mudidi));
				mEdit.setHint(getActivity().getResources().getString(R.string.search_mudidi));
			}else if (getActivity().getResources().getString(R.string.tip_filteradd).equals(title)) {
				tv_title.setText(getActivity().getResources().getString(R.string.tip_filteradd_select));
				mEdit.setHint(getActivity().getResources().getString(R.string.tip_filteradd_search));
			}else if (getActivity().getResources().getString(R.string.tip_wupiszd).equals(title)) {
				tv_title.setText(getActivity().getResources().getString(R.string.tip_wupiszd_select));
				mEdit.setHint(getActivity().getResources().getString(R.string.tip_wupiszd_search));
			}else if (getActivity().getResources().getString(R.string.tip_shouhuodiqu).equals(title)) {
				tv_title.setText(getActivity().getResources().getString(R.string.tip_shouhuodiqu_select));
				mEdit.setHint(getActivity().getResources().getString(R.string.tip_shouhuodiqu_search));
			}
		}
		return view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// While the fragment is still added, a dismiss also cancels its dialog.
		if(isAdded() && getDialog() !=null){
			getDialog().cancel();
		}
	}

	@OnTextChanged(value = R.id.searchedt,
			callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void onEndTextChanged(CharSequence s, int start, int before,
								 int count) {
		// Empty text clears the results, hides the clear icon and turns off the empty-state view.
		if (TextUtils.isEmpty(s)) {
			mStartQueryView.clear();
			mImgCha.setVisibility(View.GONE);
			mStartQueryView.setmEmptyView(false);
			return;
		}
		mImgCha.setVisibility(View.VISIBLE);
		mStartQueryView.clear();
		// Searches again on every change. Results make the list visible; no results turn on the
		// empty state. The data is passed on either way.
		searchResults = AppUtils.searchAddresses(s.toString());
		if (searchResults != null && searchResults.size() > 0) {
			mStartQueryView.setVisibility(View.VISIBLE);
			mStartQueryView.setmEmptyView(false);
		}else {
			mStartQueryView.setmEmptyView(true);
		}
		mStartQueryView.setData(searchResults);
	}

	@Override
	public void onStart() {
		super.onStart();
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		int windowWidth = mDisplayMetrics.widthPixels;
		int windowHeight = DensityUtils.getScreenHeight(getActivity());
		// The height is integer-divided by 7 before multiplying by 6. Example: 2100 px gives 300 ×
		// 6 = 1800, and 2000 px gives 285 × 6 = 1710.
		getDialog().getWindow().setLayout(windowWidth, 6 * (windowHeight / 7));
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
		// Anchors the dialog to the bottom of the screen at full width.
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getDialog().getWindow().setAttributes(lp);
	}

	@OnTouch({R.id.searchedt})
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			// The first touch reveals the cursor, the cancel button and the results area.
			case MotionEvent.ACTION_DOWN:
				mEdit.setCursorVisible(true);
				mCancel.setVisibility(View.VISIBLE);
				mStartQueryView.setVisibility(View.VISIBLE);
				break;
		}
		// Returning false lets the EditText still handle the touch itself.
		return false;
	}

	public void setPickListener(AddressSelectListener pickListener) {
		this.pickListener = pickListener;
	}

	/**
	 * onAddressPicked receives choices made in the level pages, onAddressConfirmed receives search
	 * hits, and onPickCancelled fires on the close button.
	 */
	public interface AddressSelectListener {
		void onAddressPicked(AddressData bean);

		void onPickCancelled();

		void onAddressConfirmed(AddressData bean);
	}

}
