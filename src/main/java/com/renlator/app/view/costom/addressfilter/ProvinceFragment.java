/*
 * Shows the sub-regions in the public provinces list through ProvinceAdapter, under a header row
 * that stands for the whole of the selected address. The hosting picker fills provinces from
 * outside and must set both listeners before any tap, since neither is null-checked. A header tap
 * reports an empty title with no children. An item tap reports the item and, if it has
 * sub-regions, then hands it to the city listener. The view is inflated once and reused across
 * onCreateView calls.
 */
package com.renlator.app.view.costom.addressfilter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.view.adapter.ProvinceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Second page of the picker: lists the sub-regions of the chosen country, with a header row that
 * picks the country as a whole. A region with sub-regions of its own opens the city page.
 */
public class ProvinceFragment extends Fragment {

	/**
	 * Indexed by tap position minus one, so it must match what the adapter shows.
	 */
	public List<AddressData> provinces = new ArrayList<>();
	public ProvinceAdapter adapter;
	private OnProvinceSelectedListener selectListener;
	private OnCityDataListener cityDataListener;
	private TextView headerTextView;
	/**
	 * The address the header row stands for; null until setSelectedAddress is called.
	 */
	private AddressData selectedAddress;
	private View rootView;

	private void initView(View rootView) {
		// The header is inflated with no parent, so the ListView supplies its layout params when
		// it is added.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View header = inflater.inflate(R.layout.item_listview_province, null);
		headerTextView = (TextView) header.findViewById(R.id.textView_address);
		ListView listView = (ListView) rootView.findViewById(R.id.listView_provinceAddress);
		// The header takes position 0, so item positions are one ahead of their index in provinces.
		listView.addHeaderView(header);
		adapter = new ProvinceAdapter(getContext(), provinces);
		listView.setAdapter(adapter);
		// Reports an empty title, no children and selectedAddress.
		headerTextView.setOnClickListener(v -> selectListener.onProvinceSelected("", false, selectedAddress));
		listView.setOnItemClickListener((parent, view, position, id) -> {
			AddressData bean = provinces.get(position - 1);
			// The short name in the app's current language.
			String title = RenlaTorApplication.getInstance().isEnglish ? bean.enShort : bean.cnShort;
			// A null sub list counts as no children, the same as an empty one.
			boolean hasChildren = bean.sub != null && bean.sub.size() > 0;
			// The city page is added first, so it exists before it is filled.
			selectListener.onProvinceSelected(title, hasChildren, bean);
			if (hasChildren) {
				cityDataListener.onCityData(bean);
			}
		});
	}

	public interface OnProvinceSelectedListener {
		void onProvinceSelected(String title, boolean hasChildren, AddressData bean);
	}

	public interface OnCityDataListener {
		void onCityData(AddressData bean);
	}

	public void setAddressSelectListener(OnProvinceSelectedListener listener) {
		selectListener = listener;
	}

	public void setCityDataListener(OnCityDataListener listener) {
		cityDataListener = listener;
	}

	/** Must run after the view has been created, since it writes the header. */
	public void setSelectedAddress(AddressData address) {
		selectedAddress = address;
		// The header shows a fixed label in the current language, not the address's name.
		headerTextView.setText(RenlaTorApplication.getInstance().isEnglish ? "All" : "不限");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The root view is kept across onCreateView calls and detached from its old parent first.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_province, container, false);
			initView(rootView);
		} else {
			// addView throws for a child that still has a parent, so the reused view is detached
			// before it is returned again.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}
}
