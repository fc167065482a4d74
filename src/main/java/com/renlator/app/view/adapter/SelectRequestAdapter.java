/*
 * Shows pages of RequestDto items with a check box per row and reports which requests are
 * selected. The selection is stored on each item's isselect flag rather than in the rows, so
 * recycled holders get their checked state back on every bind. Items flagged applied are greyed
 * out, lose their check box and ignore taps. After each tap the adapter walks the whole request
 * list and sends the ids of every selected item to the listener.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.weight.CheckBox;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectRequestAdapter extends LoadMoreRecyclerAdapter<RequestDto, SelectRequestAdapter.ViewHolder> {
    public interface SelectionListener{
        void onRequestsSelected(List<Long> ids, List<String> request_no);
    }
    List<RequestDto> requests;
    SelectRequestAdapter.SelectionListener listener;
    boolean selectionEnabled;
    /**
     * Taken from the constructor and used in every bind for colors, strings and image loading.
     */
    private Context context;

    public SelectRequestAdapter(List<RequestDto> requestDtoList, RecyclerView recyclerView, SelectRequestAdapter.SelectionListener listener, Context context) {
        // The same list goes to the base adapter and to requests, so both read the same items.
        super(requestDtoList, recyclerView);
        this.listener = listener;
        this.requests = requestDtoList;
        this.context = context;
    }

    @Override
    protected SelectRequestAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SelectRequestAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seletrequest_item_layout, parent, false));
    }

    @Override
    protected void bindItemViewHolder(final SelectRequestAdapter.ViewHolder holder, final int position) {
        // Both branches set visibility and colors, because a recycled holder may still carry the
        // look of an applied row or of an unapplied one.
        if(requests.get(position).applied){
            int gray_677783 = ContextCompat.getColor(context,R.color.gray_677783);
            holder.mCheck.setVisibility(View.INVISIBLE);
            holder.mStart.setTextColor(gray_677783);
            holder.mEnd.setTextColor(gray_677783);
            holder.mNote.setTextColor(gray_677783);
            holder.mAppliedTv.setVisibility(View.VISIBLE);
        }else{
            holder.mCheck.setVisibility(View.VISIBLE);
            holder.mStart.setTextColor(ContextCompat.getColor(context,R.color.black_252C31));
            holder.mEnd.setTextColor(ContextCompat.getColor(context,R.color.black_252C31));
            holder.mNote.setTextColor(ContextCompat.getColor(context,R.color.black_4C5760));
            holder.mAppliedTv.setVisibility(View.GONE);
        }
        // The check box is driven from isselect, so a row scrolled out and back shows the choice
        // the user made.
        if(requests.get(position).isselect){
            holder.mCheck.setChecked(true);
        }else{
            holder.mCheck.setChecked(false);
        }

        // Only the first image is shown, and only when the list holds at least one entry.
        if (requests.get(position).images != null && !requests.get(position).images.isEmpty()) {
            GlideHelper.loadRoundedUrlWithIcons(context, requests.get(position).images.get(0).thumbnailUrl, holder.Iv, 5, R.drawable.emptyviewic, R.drawable.emptyviewic);
        }

        // When either address id is 0 the address texts are cleared.
        if (requests.get(position).startAddressId == 0 || requests.get(position).endAddressId == 0) {
            holder.mStart.setText("");
            holder.mEnd.setText("");
        } else {
            // The numeric ids are turned into strings before the short name is looked up. For
            // example, id 42 is passed as "42".
            holder.mStart.setText(AppUtils.getLocalizedAddressShortName(requests.get(position).startAddressId+""));
            holder.mEnd.setText(AppUtils.getLocalizedAddressShortName(requests.get(position).endAddressId+""));
        }

        // A null or zero-length note shows the no-note hint instead of an empty line.
        if (requests.get(position).note == null || requests.get(position).note.length() == 0) {
            holder.mNote.setText(context.getString(R.string.tip_nonote));
        } else {
            holder.mNote.setText(requests.get(position).note);
        }
        // Price and total are filled into format strings, using the reward and the item value
        // display text of the item.
        holder.mPrice.setText(context.getString(R.string.tip_reqpeice,requests.get(position).getReward()));
        holder.mTotalValue.setText(context.getString(R.string.tip_reqtotal,requests.get(position).getItemValueDisplayText()));

        holder.mLLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applied requests cannot be selected, so a tap on one changes nothing and does
                // not call the listener.
                if(requests.get(position).applied){
                    return;
                }
                // isselect is set from the check box's state before the box is flipped, so the
                // flag and the box end up agreeing: a checked box clears the flag and an unchecked
                // one sets it.
                if(holder.mCheck.isChecked()){
                    requests.get(position).isselect=false;
                }else {
                    requests.get(position).isselect=true;
                }
                holder.mCheck.setChecked(!holder.mCheck.isChecked());
                List<Long> ids = new ArrayList<>();
                List<String> request_nos = new ArrayList<>();
                // The scan covers every loaded request, not only the visible rows. For example, if
                // the items with ids 7 and 12 are flagged, the listener receives [7, 12] in list
                // order.
                for (int i = 0; i < requests.size(); i++) {
                    if(requests.get(i).isselect){
                        ids.add(requests.get(i).id);
                    }
                }
                listener.onRequestsSelected(ids,request_nos);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.totalvalue)
        TextView mTotalValue;
        @BindView(R.id.start_address)
        TextView mStart;
        @BindView(R.id.end_address)
        TextView mEnd;
        @BindView(R.id.note)
        TextView mNote;
        @BindView(R.id.check)
        CheckBox mCheck;
        @BindView(R.id.iv)
        ImageView Iv;
        @BindView(R.id.rootview)
        LinearLayout mLLY;
        @BindView(R.id.applied_tv)
        TextView mAppliedTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
