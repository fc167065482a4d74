/*
 * Lists address regions for a ListView and lets the caller drill down through them. Calling
 * showSubRegions swaps the shown list for a chosen area's sub list and redraws. Each row shows
 * either the English or the Chinese short name, chosen per bind from the application-wide
 * isEnglish flag, so a language switch takes effect as rows are rebound.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.address.AddressData;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends BaseAdapter {

    private Context context;
    /**
     * The empty default is replaced by the constructor's list reference, which is not copied.
     */
    private List<AddressData> addressList = new ArrayList<>();
    private LayoutInflater inflater;
    private static boolean useEnglishNames = false;

    public ProvinceAdapter(Context context, List<AddressData> mListView) {
        this.context = context;
        this.addressList = mListView;
        // Inflater fetched once from the context's system service and reused for every row.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public AddressData getItem(int position) {
        return addressList.get(position);
    }

    // shows the sub-regions of the given area
    public void showSubRegions(AddressData area) {
        // Points the adapter at the area's child list itself, so later edits to area.sub show up
        // here; a null sub would make getCount throw.
        addressList = area.sub;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addressList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ProvinceViewHolder viewHolder;
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false, so the row keeps its layout
            // params without being added twice.
            convertView = inflater.inflate(R.layout.item_listview_province, viewGroup, false);
            viewHolder = new ProvinceViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
        	viewHolder = (ProvinceViewHolder) convertView.getTag();
        }

        String name = null;
        // Read on each bind rather than cached, so rows follow the current language setting.
        if(RenlaTorApplication.getInstance().isEnglish)
            name = addressList.get(position).enShort;
        else
            name = addressList.get(position).cnShort;
        viewHolder.nameView.setText(name);
        return convertView;
    }

    class ProvinceViewHolder {

        private TextView nameView;
        private ImageView flagView;

        /**
         * Only the name view is looked up; the flag view stays unassigned.
         */
        public ProvinceViewHolder(View view) {
            nameView = view.findViewById(R.id.textView_address);
        }

    }

}
