/*
 * Shows a list of previously chosen AddressData entries as labels and reports a tap to a
 * HistoryAddressSelectListener. Rows are inflated from item_rvhistorycontent_layout and their text
 * view is cached in HistoryAddressViewHolder. Binding picks enShort or cnShort by the
 * application's isEnglish flag. Chinese names also get a text size by length, and rows with no
 * Chinese name get no click handler. The click handler reads the list again at tap time.
 */
package com.renlator.app.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.address.AddressData;

import java.util.List;

/**
 * 地址RecylerView适配器
 */
public class AddressRvHistoryAdapter extends RecyclerView.Adapter<AddressRvHistoryAdapter.HistoryAddressViewHolder> {

    List<AddressData> addresses;
    HistoryAddressSelectListener listener;

    public AddressRvHistoryAdapter(List<AddressData> addresses, HistoryAddressSelectListener listener) {
        this.listener = listener;
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryAddressViewHolder holder, final int position) {
        // A null list or null entry skips binding entirely, so the holder's text, size and click
        // handler are left as they were.
        if (addresses!=null&&addresses.get(position)!=null){
            if (RenlaTorApplication.getInstance().isEnglish){
                if (addresses.get(position).enShort!=null)
                    holder.addressText.setText(addresses.get(position).enShort);
                else
                    holder.addressText.setText("");
            }else{
                // A null Chinese name clears the row's text and click listener and returns early.
                if (addresses.get(position).cnShort==null){
                    holder.addressText.setText("");
                    // Holders are recycled, so without this the empty row would keep the handler
                    // set for an earlier item.
                    holder.itemView.setOnClickListener(null);
                    return;
                }
                holder.addressText.setText(addresses.get(position).cnShort);
                // Longer Chinese names get smaller text. A 6-character name is over 4, so it gets
                // size 8, and a 2-character name gets 12. TextView.setTextSize(float) takes scaled
                // pixels. The English branch sets no size, so it keeps whatever size the holder
                // last had.
                if (addresses.get(position).cnShort.length()>4){
                    holder.addressText.setTextSize(8);
                }else{
                    holder.addressText.setTextSize(12);
                }
            }

            // Reached for English rows and for Chinese rows with a name. It keeps the bind-time
            // position and fetches the entry when tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onHistoryAddressSelected(addresses.get(position));
                }
            });
        }

    }

    @NonNull
    @Override
    public HistoryAddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout must contain textView_address, because the holder looks it up by that id.
        return new HistoryAddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rvhistorycontent_layout, parent, false));
    }

    static class HistoryAddressViewHolder extends RecyclerView.ViewHolder{
        TextView addressText;

        public HistoryAddressViewHolder(View itemView) {
            super(itemView);
            addressText = itemView.findViewById(R.id.textView_address);
        }
    }


    /**
     * Receives the tapped history entry.
     */
    public interface HistoryAddressSelectListener{
       void onHistoryAddressSelected(AddressData data);
    }
}
