/*
 * Shows a list of SenderDTO entries as cards, each with a horizontal strip of the item's images, a
 * reward or placeholder price, a route or an address prompt, a note and a short date. RecyclerView
 * calls onCreateViewHolder to inflate a card and bind it through ViewHolder, then onBindViewHolder
 * to fill it for a position. Taps on the card, its image button or any nested image are passed as
 * the row position to the ItemListener given to the constructor. setItems swaps the whole list and
 * redraws everything.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.presenter.utils.Logger;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

/**
 * Holds the list it was given rather than a copy, so the caller's later changes to that list show
 * only after setItems or another notify call.
 */
public class SenderListAdapter extends RecyclerView.Adapter<SenderListAdapter.ViewHolder>{
    private Context context;
    List<SenderDTO> items;
    ItemListener listener;
    Drawable addressIcon;
    Drawable postIcon;

    public SenderListAdapter(Context context, List<SenderDTO> ImgList, ItemListener listener) {
        this.items = ImgList;
        this.context = context;
        this.listener = listener;
        // Both icons are loaded once here and shared by every row that shows a full route.
        addressIcon = context.getDrawable(R.drawable.addressicon1);
        postIcon = context.getDrawable(R.drawable.ic_postmail_img);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return items == null ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The corner radius is 0 dp and the shadow elevation 5 dp at half alpha, and it is
        // reapplied on every bind.
        holder.mLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 0), QMUIDisplayHelper.dp2px(context, 5), 0.5f);
        // The nested image list is only rebuilt when the item has images; otherwise its adapter is
        // cleared so a recycled holder shows no stale images. A null imageList would throw here.
        if(items.get(position).imageList.size()!=0){
            LinearLayoutManager layoutManager =new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // A fresh nested adapter is built on every bind, and a tap on any of its images
            // reports the outer row position, so it acts like tapping the card.
            PostMail_Img_Adapter imgAdp=new PostMail_Img_Adapter(context,items.get(position).imageList, holder.mImg_RecyclerView,new PostMail_Img_Adapter.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    listener.onItemSelected(position);
                }
            });
            holder.mImg_RecyclerView.setLayoutManager(layoutManager);
            holder.mImg_RecyclerView.setAdapter(imgAdp);
        }else{
            holder.mImg_RecyclerView.setAdapter(null);
        }

        // A positive reward shows the formatted amount in the accent color. Zero or a negative
        // reward shows the add-reward prompt in gray.
        if(items.get(position).getReward()>0){
            holder.mPrice.setText(items.get(position).getRewardFormat());
            holder.mPrice.setTextColor(ContextCompat.getColor(context,R.color.colorPostMail));
        }else{
            holder.mPrice.setText(context.getResources().getString(R.string.add_baochou));
            holder.mPrice.setTextColor(ContextCompat.getColor(context,R.color.gray_666666));
        }
        // If either address id is 0 the route is treated as unset. The start field then shows the
        // add-address prompt, the end field is blanked and both icons are removed, so a recycled
        // card keeps no route icons.
        if (items.get(position).startAddressId == 0 || items.get(position).endAddressId == 0) {
            holder.mStart_address.setText(context.getResources().getString(R.string.add_dizhi));
            holder.mEnd_address.setText("");
            holder.mStart_address.setCompoundDrawablePadding(0);
            holder.mStart_address.setCompoundDrawables(null, null, null, null);
        } else {
            holder.mStart_address.setText(AppUtils.getLocalizedAddressShortName(items.get(position).startAddressId + ""));
            holder.mStart_address.setCompoundDrawablePadding(DensityUtils.dp2px(context, 5.0f));
            // The address icon goes on the left and the post icon on the right of the start
            // address, each at its own intrinsic size.
            holder.mStart_address.setCompoundDrawablesWithIntrinsicBounds(addressIcon, null, postIcon, null);
            holder.mEnd_address.setText(AppUtils.getLocalizedAddressShortName(items.get(position).endAddressId + ""));
        }
        holder.mDetails.setText(items.get(position).mark);
        if (items.get(position).date != null) {
            // The date is shown as month-day, so the third of March reads "03-05" style as
            // "03-03".
            holder.mDate.setText(DateFormat.format("MM-dd", items.get(position).date));
        }
        // Click listeners are replaced on each bind, so they report the position this holder was
        // last bound to.
        holder.mImgBt.setOnClickListener((v)->{ onImageButtonClicked(position, v); });
        holder.mLayout.setOnClickListener((v)->{ onItemClicked(position, v); });

    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.postmail_item, parent, false));
    }


    /**
     * Replaces the list reference and redraws all rows, with no per-item change animation.
     */
    public void setItems(List<SenderDTO> it) {
        this.items = it;
        notifyDataSetChanged();
    }

    /**
     * Its view fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        QMUILinearLayout mLayout;

        @BindView(R.id.Img_RecyclerView)
        RecyclerView mImg_RecyclerView;

        @BindView(R.id.start_address)
        TextView mStart_address;
        @BindView(R.id.end_address)
        TextView mEnd_address;

        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.Details)
        TextView mDetails;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.ImgBt)
        ImageView mImgBt;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void onImageButtonClicked(final int position, View v) {
        listener.onImageSelected(position);
    }

    /**
     * Any exception thrown by the listener is caught and logged here, so it does not propagate out
     * of the click.
     */
    private void onItemClicked(final int position, View v) {
        try {
            Logger.logMessage("进来了");
            listener.onItemSelected(position);
        }catch (Exception e){
            e.printStackTrace();
            Logger.logMessage(e.toString());
        }
    }



    /**
     * Both callbacks receive the adapter position, not the item, so the receiver has to look the
     * item up in its own copy of the list.
     */
    public interface ItemListener {
        void onItemSelected(int position);
        void onImageSelected(int position);
    }

}
