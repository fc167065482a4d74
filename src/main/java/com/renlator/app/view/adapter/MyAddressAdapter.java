/*
 * Shows saved addresses through ComplexRecyclerViewAdapter, which passes each list item to
 * bindItemView along with a ComplexViewHolder that sets views by id. Each row shows consignee,
 * phone, detail and, for the default address, a check mark and tag. Tapping the edit icon or the
 * row itself hands the UserAddressBean to OnAddressActionListener.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.presenter.utils.AppUtils;

import java.util.List;

public class MyAddressAdapter extends ComplexRecyclerViewAdapter{


    /**
     * Same list object as the one given to the parent adapter.
     */
    List<UserAddressBean> addresses;
    MyAddressAdapter.OnAddressActionListener listener;

    public MyAddressAdapter(Context mContext,List<UserAddressBean> list, MyAddressAdapter.OnAddressActionListener listener) {
        super(mContext,list);
        this.addresses=list;
        this.listener=listener;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The row is inflated from the parent's context with attachToRoot false, as RecyclerView
        // attaches it.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.myaddress_item, parent, false);
    }

    @Override
    protected void bindItemView(Object data, ComplexRecyclerViewAdapter.ComplexViewHolder holder, int position) {
        // Items of any other type are skipped, leaving that row's views as they were.
        if (data instanceof UserAddressBean){
            final UserAddressBean address = (UserAddressBean) data;
                holder.setText2(R.id.name,address.consignee);
                // With a valid country code the phone is shown as "+" plus code plus number, e.g.
                // code 44 and number 7000 give "+447000".
                if(AppUtils.isValidString(address.countryCode)) {
                    holder.setText2(R.id.phone,"+" + address.countryCode + address.phone);
                }else{
                    holder.setText2(R.id.phone,address.phone);
                }
                holder.setText2(R.id.address,address.detail);
                // Status 2 marks the default address
                holder.getView(R.id.check_iv).setVisibility(address.status == 2 ? View.VISIBLE : View.INVISIBLE);
                holder.setVisible(R.id.tag, address.status == 2, false);
                holder.getView(R.id.Edit_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onEditClick(address);
                    }
                });
                // The row click goes through holder.bind with this address and position; the
                // callback casts the bean it gets to UserAddressBean.
                holder.bind(address, position, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int pson, ComplexViewHolder holder, Object bean) {
                        listener.onAddressSelected((UserAddressBean) bean);
                    }
                });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.phone)
        TextView mPhone;
        @BindView(R.id.address)
        TextView mAddress;
        @BindView(R.id.check_iv)
        ImageView mCheck;
        @BindView(R.id.Edit_iv)
        ImageView mEdit;
        @BindView(R.id.tag)
        TextView mTag;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAddressActionListener {
        void onEditClick(UserAddressBean address);
        void onAddressSelected(UserAddressBean address);
    }


}
