/*
 * Shows the sub-regions of one chosen address as a list, with an extra header row at the top that
 * picks that address as a whole, and reports either choice through OnCitySelectedListener. The
 * root view is inflated once and cached in m_rootView, so the list, adapter and header survive the
 * fragment's view being requested again. setSelectedAddress writes to the header TextView created
 * in initView, so it can only run after onCreateView has built the view.
 */
package com.renlator.app.view.costom.addressfilter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class CityFragment extends Fragment {

	private ListView m_listView;
	public List<AddressData> m_list = new ArrayList<>();
	public ProvinceAdapter m_adapter;
	public OnCitySelectedListener m_selectListener;
	private TextView m_headerTextView;
	AddressData m_selAddr;
	View m_rootView;

	// 初始化视图
	private void initView(View rootView) {
		// The header row comes from its own layout, inflated with no parent, and is then attached
		// to the list as a header view.
		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View menuView = mInflater.inflate(R.layout.item_listview_province, null);
		m_headerTextView = (TextView) menuView.findViewById(R.id.textView_address);
		m_listView = (ListView) rootView.findViewById(R.id.listView_provinceAddress);
		// The header takes list position 0, so every real row is shifted down by one; the item
		// click handler below subtracts one to index m_list.
		m_listView.addHeaderView(menuView);
		m_adapter = new ProvinceAdapter(getContext(), m_list);
		m_listView.setAdapter(m_adapter);
		m_headerTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The header reports an empty name together with the address last passed to
				// setSelectedAddress, i.e. the parent region itself.
				m_selectListener.onCitySelected("",m_selAddr);
			}
		});
		m_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String cityString = "";
				// The name is the short name in the app's current language: English when isEnglish
				// is set, otherwise Chinese.
				if(RenlaTorApplication.getInstance().isEnglish){
					// Worked example: tapping the first row below the header gives position 1,
					// which maps to m_list index 0.
					cityString = m_list.get(position -1).enShort;
				}else {
					cityString = m_list.get(position -1).cnShort;
				}

				m_selectListener.onCitySelected(cityString,m_list.get(position - 1));
			}
		});
	}
	// 设置选择事件监听器
	public interface OnCitySelectedListener {
		void onCitySelected(String province,AddressData addressData);
	}
	public void setSelectListener(OnCitySelectedListener listener) {
		m_selectListener = listener;
	}
	// 设置选择内容
	public void setSelectedAddress(AddressData address) {
		// Keeps the parent address for the header click and relabels the header as "All" or its
		// Chinese counterpart, depending on the language flag.
		this.m_selAddr = address;
		if(RenlaTorApplication.getInstance().isEnglish){
			m_headerTextView.setText("All");
		}else {
			m_headerTextView.setText("不限");
		}
	}
	// 用以设置视图绘制与展示
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Only the first call inflates and wires the view; later calls return the cached one.
		if (m_rootView == null) {
			m_rootView = inflater.inflate(R.layout.fragment_province, container, false);
			initView(m_rootView);
		}
		else {
			// A cached view may still be attached to its previous container, and a view that
			// already has a parent cannot be added again, so it is detached before being returned.
			ViewGroup parent = (ViewGroup) m_rootView.getParent();
			if (parent != null) {
				parent.removeView(m_rootView);
			}
		}
		return m_rootView;
	}
}
