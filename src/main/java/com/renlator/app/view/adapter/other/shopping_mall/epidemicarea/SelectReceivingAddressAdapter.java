/*
 * Fills list rows of saved receiving addresses with the name, the phone, a location line built
 * from the region table, a masked ID number and a background that marks selection. AddressManager
 * resolves each address id to a region entry and, for entries not at level 1, also to their
 * country entry. The app-wide isEnglish flag picks English or Chinese names. Taps on the row and
 * on its edit icon go to the AddressActionListener set through setCallback, and are dropped while
 * none is set.
 */
package com.renlator.app.view.adapter.other.shopping_mall.epidemicarea;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.click.NumberMasker;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;

import java.util.List;

public class SelectReceivingAddressAdapter extends LoadMoreRecyclerAdapter<UserAddressBean,
        SelectReceivingAddressAdapter.ViewHolder> {
    private Context context;
    /**
     * Stays null until setCallback is called.
     */
    private AddressActionListener callback;

    public SelectReceivingAddressAdapter(List<UserAddressBean> dataList, RecyclerView recyclerView, Context mContext) {
        super(dataList, recyclerView);
        this.context = mContext;
    }

    public interface AddressActionListener {
        void onAddressSelected(UserAddressBean address);
        void onAddressEdit(UserAddressBean address);
    }

    @Override
    protected void bindItemViewHolder(final ViewHolder holder, final int position) {
        final UserAddressBean userAddressBean = items.get(position);

        holder.tv_user_name.setText(userAddressBean.consignee);

        if (AppUtils.isValidString(userAddressBean.countryCode)) {
            // With a valid country code, the phone shows as a plus sign, the code and the number
            // with no space between them; for example, code 86 and number 12345 give +8612345.
            holder.tv_user_phone.setText("+" + userAddressBean.countryCode + userAddressBean.phone);
        } else {
            holder.tv_user_phone.setText(userAddressBean.phone);
        }

        // The numeric address id is turned into a string by joining it to an empty string before
        // the lookup.
        AddressData selectAddress = AddressManager.getInstance().selectAddressId("" + userAddressBean.addressId);
        String locationText = "";

        if (null != selectAddress) {
            // A level 1 entry supplies the region name on its own, joined to the detail with a
            // comma. Other levels show the country, the entry's short name and the detail.
            // Example: in English, country A, short name B and detail C give A,B,C.
            if (selectAddress.lv == 1) {
                if (RenlaTorApplication.getInstance().isEnglish) {
                    locationText = selectAddress.en + "," + userAddressBean.detail;
                } else {
                    locationText = selectAddress.cn + "," + userAddressBean.detail;
                }
            } else {
                // The country entry is looked up by the region's country code. With no country
                // found, only the free-text detail is shown.
                AddressData countryData = AddressManager.getInstance().selectCountrys(selectAddress.countryCode);
                if (countryData == null) {
                    locationText = userAddressBean.detail;
                } else if (RenlaTorApplication.getInstance().isEnglish) {
                    locationText = countryData.en + "," + selectAddress.enShort + "," + userAddressBean.detail;
                } else {
                    locationText = countryData.cn + "," + selectAddress.cnShort + "," + userAddressBean.detail;
                }
            }
        } else {
            // With no matching region entry, only the free-text detail is shown.
            locationText = userAddressBean.detail;
        }

        holder.tv_user_details_location.setText(locationText);

        // The ID card line is written only when an ID is present. With no ID, the line is
        // cleared so a recycled holder shows no text from an earlier row.
        if (!TextUtils.isEmpty(userAddressBean.idCard)) {
            // NumberMasker masks the ID before it is put into the idcard_values format string.
            holder.tv_user_id_number.setText(String.format(
                    context.getResources().getString(R.string.idcard_values),
                    NumberMasker.maskNumber(userAddressBean.idCard)));
        } else {
            holder.tv_user_id_number.setText("");
        }

        // Both branches set a background, because holders are reused across rows with different
        // itemSelect values.
        if (userAddressBean.itemSelect) {
            holder.item_rootView.setBackgroundResource(R.drawable.my_select_location_bg);
        } else {
            holder.item_rootView.setBackgroundResource(R.drawable.confirmation_order_bg);
        }

        // Listeners are set on every bind so that they capture the address of the row now shown.
        holder.image_edit.setOnClickListener(v -> onEditClick(userAddressBean, v));
        holder.itemView.setOnClickListener(v -> onItemClick(userAddressBean, v));
    }

    private void onEditClick(final UserAddressBean address, View v) {
        if (callback != null) {
            callback.onAddressEdit(address);
        }
    }

    private void onItemClick(final UserAddressBean address, View v) {
        if (callback != null) {
            callback.onAddressSelected(address);
        }
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.select_receiving_address_item_layout, parent, false));
    }

    public void setCallback(AddressActionListener callback) {
        this.callback = callback;
    }

    /**
     * ButterKnife.bind fills these fields, so they stay package-visible for the binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.tv_user_phone)
        TextView tv_user_phone;
        @BindView(R.id.tv_user_details_location)
        TextView tv_user_details_location;
        @BindView(R.id.tv_user_id_number)
        TextView tv_user_id_number;
        @BindView(R.id.item_rootView)
        RelativeLayout item_rootView;
        @BindView(R.id.image_edit)
        ImageView image_edit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
