/*
 * Shows pages of RequestDto items with a check box each and lets the user pick at most five of
 * them. The choice lives on each item's isselect flag, so rebinding a recycled row restores its
 * box. After each accepted tap the adapter rebuilds selectedRequests from the whole list and
 * passes it to the listener. A tap that would add a sixth item shows a tip and changes nothing.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class SelectRongRequestAdapter extends LoadMoreRecyclerAdapter<RequestDto, SelectRongRequestAdapter.ViewHolder> {
    public interface RongSelectionListener {
        void onRongRequestsSelected(List<RequestDto> requests);
    }

    List<RequestDto> requests;
    RongSelectionListener listener;
    boolean selectionEnabled;
    Context context;
    /**
     * Rebuilt from the isselect flags on every accepted tap and handed to the listener as this
     * same list object. A receiver that keeps it will see it cleared and refilled by the next tap.
     */
    List<RequestDto> selectedRequests = new ArrayList<>();

    public SelectRongRequestAdapter(List<RequestDto> dtoList, RecyclerView recyclerView, RongSelectionListener listener) {
        super(dtoList, recyclerView);
        this.listener = listener;
        requests = dtoList;
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // context is only set here, so binding depends on a holder having been created first,
        // which is the order RecyclerView uses.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seletrequest_item_layout, parent, false));
    }

    @Override
    protected void bindItemViewHolder(final ViewHolder holder, final int position) {
        // Unlike the other request adapter, this one has no applied state: every row keeps its
        // check box and its colors.
        if(requests.get(position).isselect){
            holder.mCheck.setChecked(true);
        }else{
            holder.mCheck.setChecked(false);
        }

        // Only the first image is shown, and only when the list is not empty.
        if (requests.get(position).images != null && !requests.get(position).images.isEmpty()) {
            GlideHelper.loadRoundedUrlWithIcons(context, requests.get(position).images.get(0).thumbnailUrl, holder.Iv, 5, R.drawable.emptyviewic, R.drawable.emptyviewic);
        }

        // If either address id is 0 the address texts are cleared.
        if (requests.get(position).startAddressId == 0 || requests.get(position).endAddressId == 0) {
            holder.mStart.setText("");
            holder.mEnd.setText("");
        } else {
            holder.mStart.setText(AppUtils.getLocalizedAddressShortName(requests.get(position).startAddressId+""));
            holder.mEnd.setText(AppUtils.getLocalizedAddressShortName(requests.get(position).endAddressId+""));
        }
        // A null or empty note is replaced by the no-note hint string.
        if (requests.get(position).note == null || requests.get(position).note.length() == 0) {
            holder.mNote.setText(context.getString(R.string.tip_nonote));
        } else {
            holder.mNote.setText(requests.get(position).note);
        }
        holder.mPrice.setText(context.getString(R.string.tip_reqpeice,requests.get(position).getReward()));
        holder.mTotalValue.setText(context.getString(R.string.tip_reqtotal,requests.get(position).getItemValueDisplayText()));
        holder.mLLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.mCheck.isChecked()){
                    requests.get(position).isselect=false;
                }else {
                    // The cap counts the list built on the previous tap. For example, with five
                    // items already chosen, tapping a sixth unchecked row shows the limit tip and
                    // returns before any flag or box changes. Unchecking is never blocked.
                    if(selectedRequests.size()>=5){
                        AppUtils.showShortTip(context.getString(R.string.tip_sengmax));
                        return;
                    }
                    requests.get(position).isselect=true;
                }
                holder.mCheck.setChecked(!holder.mCheck.isChecked());
                // Passing the list to its own removeAll empties it, so the loop below refills it
                // with only the items now flagged, in list order.
                selectedRequests.removeAll(selectedRequests);
                for (int i = 0; i < requests.size(); i++) {
                    if(requests.get(i).isselect){
                        selectedRequests.add(requests.get(i));
                    }
                }
                listener.onRongRequestsSelected(selectedRequests);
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
