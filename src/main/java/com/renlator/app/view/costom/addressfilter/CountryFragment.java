/*
 * Top page of the address picker. It lists hot addresses, the remaining addresses and the recent
 * search history, taking data from AddressManager and LocationManager. loadAddresses splits the
 * address list into hotList and otherList and fills historyList, and initView then builds adapters
 * over those lists. The "isstart" argument chooses between the start and end hot datasets. Picking
 * an address that has sub-regions goes to titleListener and then subRegionListener. A leaf address
 * or a history entry goes to historyListener. The root view is inflated once and cached.
 */
package com.renlator.app.view.costom.addressfilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.manager.LocationManager;
import com.renlator.app.view.adapter.AddressRvAdapter;
import com.renlator.app.view.adapter.AddressRvHistoryAdapter;
import com.synofen.xlib.session.SessionPrefs;

import java.util.ArrayList;
import java.util.List;

public class CountryFragment extends Fragment implements AddressRvAdapter.AddressSelectListener, AddressRvHistoryAdapter.HistoryAddressSelectListener,View.OnClickListener {

	RecyclerView hotRecyclerView;
	RecyclerView listRecyclerView;
	AddressRvAdapter hotAdapter;
	AddressRvAdapter listAdapter;
	View rootView;
	public List<AddressData> hotList = new ArrayList<>();
	public List<AddressData> otherList = new ArrayList<>();
	public List<AddressData> extraList = new ArrayList<>();

	ArrayList<AddressData> historyList = new ArrayList<>();
	AddressRvHistoryAdapter historyAdapter;

	TextView clearTv;
	RecyclerView historyRecyclerView;
	RelativeLayout relativeLayout;

	private OnTitleListener titleListener;
	private OnSubRegionListener subRegionListener;
	private OnHistoryListener historyListener;
	/**
	 * Set from the "isstart" fragment argument; false selects the end hot dataset.
	 */
	boolean isStart = false;

	public void setTitleListener(OnTitleListener listener) {
		titleListener = listener;
	}

	public void setHistoryListener(OnHistoryListener historyListener) {
		this.historyListener = historyListener;
	}


	private void initView(View rootView) {
		if (getArguments() != null) {
			// Must be read before loadAddresses, which uses it to decide which hot dataset to use.
			isStart = getArguments().getBoolean("isstart", false);
		}
		hotRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_content);
		listRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_content2);
		relativeLayout = (RelativeLayout) rootView.findViewById(R.id.historyrel);
		clearTv = (TextView) rootView.findViewById(R.id.clear);
		clearTv.setOnClickListener(this);

		historyRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_history);
		// None of the three lists takes part in nested scrolling with its parent.
		hotRecyclerView.setNestedScrollingEnabled(false);
		listRecyclerView.setNestedScrollingEnabled(false);
		historyRecyclerView.setNestedScrollingEnabled(false);

		hotRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		listRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// History entries are laid out four per row.
		historyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

		// Runs before the adapters are built, so each adapter gets the filled lists. It also shows
		// or hides the history section, so relativeLayout has to be looked up before this call, as
		// it is above.
		loadAddresses();

		hotAdapter = new AddressRvAdapter(hotList, this);
		listAdapter = new AddressRvAdapter(otherList, this);

		//处理初始化时历史数据为空的情况
		if (historyList != null && historyList.size() > 0) {
			historyAdapter = new AddressRvHistoryAdapter(historyList, this);
			historyRecyclerView.setAdapter(historyAdapter);
		}

		hotRecyclerView.setAdapter(hotAdapter);
		listRecyclerView.setAdapter(listAdapter);
	}

	/**
	 * When the chosen hot dataset has entries, hotList is that dataset and otherList holds every
	 * address whose addressId is not in it. Example: hot ids {3, 7} and address ids 1, 3, 5, 7
	 * give otherList 1, 5. Otherwise hotList takes the first eight addresses with flag 1, and
	 * every later flagged address and all unflagged ones go to otherList. Any exception is
	 * printed, and the lists keep whatever had been added before it.
	 */
	private void loadAddresses() {
		try {
			List<AddressData> addressList = AddressManager.getInstance().getAddress();
			if (isStart) {
				if( AddressManager.getInstance().getStartHotCountryDatas() != null && AddressManager.getInstance().getStartHotCountryDatas().size() >0){
					hotList.addAll(AddressManager.getInstance().getStartHotCountryDatas());

					// Ids of the hot addresses, so the loop below can leave them out of otherList.
					List<Integer> idlist = new ArrayList<>();
					for (int i = 0; i < hotList.size(); i++) {
						idlist.add(hotList.get(i).addressId);
					}

					for (int i = 0; i < addressList.size(); i++) {
						if(!idlist.contains(addressList.get(i).addressId)){
							otherList.add(addressList.get(i));
						}
					}

				}else {
					for (int i = 0; i < addressList.size(); i++) {
						// Caps the fallback hot list at eight entries, in the order of the address
						// list.
						if (addressList.get(i).flag == 1 && hotList.size() < 8) {
							hotList.add(addressList.get(i));
						} else {
							otherList.add(addressList.get(i));
						}
					}
				}
			}else {
				if (AddressManager.getInstance().getEndHotCountryDatas() != null && AddressManager.getInstance().getEndHotCountryDatas().size() >0){
					hotList.addAll(AddressManager.getInstance().getEndHotCountryDatas());
					List<Integer> idlist = new ArrayList<>();
					for (int i = 0; i < hotList.size(); i++) {
						idlist.add(hotList.get(i).addressId);
					}

					for (int i = 0; i < addressList.size(); i++) {
						if(!idlist.contains(addressList.get(i).addressId)){
							otherList.add(addressList.get(i));
						}
					}
				}else {
					for (int i = 0; i < addressList.size(); i++) {
						if (addressList.get(i).flag == 1 && hotList.size() < 8) {
							hotList.add(addressList.get(i));
						} else {
							otherList.add(addressList.get(i));
						}
					}
				}
			}



			// History is kept as string ids; each one is resolved through the address map, and the
			// results are added in history order.
			if (LocationManager.getInstance().getHistoryList() != null && LocationManager.getInstance().getHistoryList().size() > 0) {
				relativeLayout.setVisibility(View.VISIBLE);
				for (String id : LocationManager.getInstance().getHistoryList()) {
					historyList.add(AddressManager.getInstance().getAddressMap().get(id));
				}
			}else {
				relativeLayout.setVisibility(View.GONE);
			}
		}catch (Exception e){
			// Errors are only printed; the page still shows whatever lists were built.
			e.printStackTrace();
		}
	}

	public interface OnTitleListener {
		void setTitle(String province);
	}

	public void setSubRegionListener(OnSubRegionListener listener) {
		subRegionListener = listener;
	}

	public interface OnSubRegionListener {
		void onSubRegionSelected(AddressData bea);
	}

	public interface OnHistoryListener {
		void onHistorySelected(AddressData bea);
	}

	@Override
	public void onClick(View v) {
		// The clear button is the only view this fragment registers for clicks.
		switch (v.getId()){
			case R.id.clear:
				// Empties the in-memory history, hides the section and clears the stored search
				// history. The fragment's own historyList and its adapter are left as they are.
				if(LocationManager.getInstance().getHistoryList() != null){
					LocationManager.getInstance().getHistoryList().clear();
				}
				relativeLayout.setVisibility(View.GONE);
				SessionPrefs.getInstance().clearSearchHistory();
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Same caching as in the other address pages: inflate and initialise once, and on later
		// calls detach the view from its old parent before returning it.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_province2, container, false);
			initView(rootView);
		}
		else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onHistoryAddressSelected(AddressData bean) {
		// A history tap is forwarded unchanged as a final pick.
		historyListener.onHistorySelected(bean);
	}

	@Override
	public void onAddressSelected(AddressData bean) {
		// The title is the English or Chinese name, chosen by the app language flag. If the title
		// is missing or the address has no sub-regions, the address is treated as final and
		// reported like a history pick. Otherwise the title is passed on first and the region
		// second.
		String title;
		if(RenlaTorApplication.getInstance().isEnglish){
			title = bean.en;
		}else {
			title = bean.cn;
		}
		if (title == null || bean.sub == null || bean.sub.size() <= 0) {
			historyListener.onHistorySelected(bean);
		}else {
			titleListener.setTitle(title);
			subRegionListener.onSubRegionSelected(bean);
		}
	}


}
