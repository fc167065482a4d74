/*
 * Shows a list of AddressData entries as one-line labels and reports the tapped entry to an
 * AddressSelectListener. onCreateViewHolder inflates each row and caches its text view in
 * AddressViewHolder. onBindViewHolder fills that text from enShort or cnShort, chosen by the
 * application's isEnglish flag, and attaches a click handler that reads the list again when
 * tapped.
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
public class AddressRvAdapter extends RecyclerView.Adapter<AddressRvAdapter.AddressViewHolder> {

    /**
     * Held by reference, not copied; a null list gives zero rows instead of an error.
     */
    List<AddressData> addresses;
    AddressSelectListener listener;

    public AddressRvAdapter(List<AddressData> addresses, AddressSelectListener listener) {
        this.listener = listener;
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, final int position) {
        // Picks the short name by the app-wide language flag. When the chosen field is null the
        // text is cleared.
        if (RenlaTorApplication.getInstance().isEnglish){
            if (addresses!=null&&addresses.get(position)!=null&&addresses.get(position).enShort!=null)
            holder.addressText.setText(addresses.get(position).enShort);
            else
            holder.addressText.setText("");
        }else{
            if (addresses!=null&&addresses.get(position)!=null&&addresses.get(position).cnShort!=null)
            holder.addressText.setText(addresses.get(position).cnShort);
            else
            holder.addressText.setText("");
        }

        // The handler keeps the bind-time position and looks the item up only on tap, so it passes
        // whatever entry sits at that index at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddressSelected(addresses.get(position));
            }
        });
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the row's layout params resolve.
        return new AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rvcontent_layout, parent, false));
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView addressText;

        public AddressViewHolder(View itemView) {
            super(itemView);
            addressText = itemView.findViewById(R.id.textView_address);
        }
    }


    /**
     * Receives the tapped AddressData, which can be null when that list entry is null.
     */
    public interface AddressSelectListener{
       void onAddressSelected(AddressData data);
    }
}
