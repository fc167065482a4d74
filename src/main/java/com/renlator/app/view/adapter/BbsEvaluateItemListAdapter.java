/*
 * Displays BbsEvaluateBean entries as evaluation rows, built on LoadMoreRecyclerAdapter, which
 * owns the items list and calls the createItemViewHolder and bindItemViewHolder hooks. Each row
 * shows an avatar, author name, formatted creation time and content on a fixed background, with
 * the praise view hidden. No click handlers are attached. updateData swaps in a new list and
 * redraws every row.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.BbsEvaluateBean;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class BbsEvaluateItemListAdapter extends LoadMoreRecyclerAdapter<BbsEvaluateBean, BbsEvaluateItemListAdapter.ViewHolder> {
    /**
     * Taken from the RecyclerView at construction, so it is already set when the first row is
     * bound.
     */
    Context context;

    public BbsEvaluateItemListAdapter(List<BbsEvaluateBean> items, RecyclerView recyclerView) {
        super(items, recyclerView);
        context=recyclerView.getContext();
    }

    public void updateData(List<BbsEvaluateBean> data){
        // Stores the caller's list itself, so later edits to that list show up on the next redraw.
        items=data;
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bbs_evaluate_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(final ViewHolder holder, final int position) {

        // The same empty_pic_head drawable is given for both resource arguments of the helper.
        GlideHelper.loadFitCenterUrl(context,items.get(position).getHeaderImage(),holder.mImg, R.drawable.empty_pic_head, R.drawable.empty_pic_head);
        holder.mRootView.setBackgroundColor(ContextCompat.getColor(context,R.color.gray_F7FBFF));
        holder.mName.setText(items.get(position).getRealName());
        // The creation time is divided by 1000 and turned into a string before it reaches
        // formatDateFromSeconds.
        holder.mDate.setText(AppUtils.formatDateFromSeconds(items.get(position).getCreateTime()/1000+""));
        holder.mDetails.setText(items.get(position).getContent());
        // This list never shows the praise count, even though the shared layout contains it.
        holder.mZan2.setVisibility(View.GONE);
    }

    /**
     * The fields are filled by the generated binding when ButterKnife.bind runs, so every id must
     * exist in bbs_evaluate_item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userimg)
        ImageView mImg;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.Details)
        TextView mDetails;
        @BindView(R.id.zanview)
        TextView mZan2;
        @BindView(R.id.rootview)
        RelativeLayout mRootView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
