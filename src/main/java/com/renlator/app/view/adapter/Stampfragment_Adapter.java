/*
 * Shows StampDto entries as grid cells on top of LoadMoreRecyclerAdapter, which owns the items
 * list. The subclass only creates the cell and fills it. The cell loads its picture with Glide and
 * shows the value and unit only for stamps whose flag is 0.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renlator.app.R;
import com.renlator.app.model.dto.StampDto;

import java.util.List;

public class Stampfragment_Adapter extends LoadMoreRecyclerAdapter<StampDto, Stampfragment_Adapter.ViewHolder> {
    /**
     * Set only in createItemViewHolder, and a cell is always created before it is bound, so
     * bindItemViewHolder finds it set.
     */
    private Context context;

    public Stampfragment_Adapter(List<StampDto> dataList, RecyclerView recyclerView) {
        super(dataList, recyclerView);
    }


    @Override
    protected void bindItemViewHolder(final ViewHolder holder, final int position) {
        // An empty URL or the text "null" counts as no picture.
        if (!TextUtils.isEmpty(items.get(position).imageUrl) &&!items.get(position).imageUrl.equals("null") ) {
            Glide.with(context).load(items.get(position).imageUrl).into(holder.mImg);
        } else {
            // The Glide request for this view is cleared and the drawable removed, so a recycled
            // cell shows no image from its previous stamp.
            Glide.with(context).clear(holder.mImg);
            holder.mImg.setImageDrawable(null);
        }

        // Value and unit are visible only for flag 0 and are hidden for every other flag.
        if(items.get(position).flag==0){
            holder.mScore.setVisibility(View.VISIBLE);
            holder.mFen.setVisibility(View.VISIBLE);
            holder.mScore.setText(items.get(position).parValue+"");
        }else{
            holder.mScore.setVisibility(View.GONE);
            holder.mFen.setVisibility(View.GONE);
        }
    }


    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stampgirld_layout, parent, false));
    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView mImg;

        @BindView(R.id.score)
        TextView mScore;

        @BindView(R.id.fen)
        TextView mFen;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
