/*
 * Lists AddressData entries and reports the tapped entry, with its cn value, to an
 * AddressSelectedListener. The public dataList is handed to the adapter when the view is built and
 * is read again on each tap, so callers fill it and refresh the adapter.
 */
package com.renlator.app.view.costom.addressfilter;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renlator.app.R;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.view.adapter.ProvinceAdapter;

import java.util.ArrayList;
import java.util.List;

public class CountyFragment extends Fragment {
    public List<AddressData> dataList = new ArrayList<>();
    public ProvinceAdapter adapter;
    private ListView listView;
    public AddressSelectedListener listener;

    @Override
    @Nullable
    public
    View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_province, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.listView_provinceAddress);
        // The adapter stays null until onCreateView runs.
        adapter = new ProvinceAdapter(getContext(), dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There is no null check, so a listener must be set before the first tap. The
                // position indexes dataList directly, so the list must match what the adapter
                // shows.
                listener.onAddressSelected(dataList.get(position).cn, dataList.get(position));
            }
        });
    }

    public void setListener(AddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the entry's cn value as the first argument, together with the whole entry.
     */
    public interface AddressSelectedListener {
        void onAddressSelected(String province_cn, AddressData addressData);
    }
}
