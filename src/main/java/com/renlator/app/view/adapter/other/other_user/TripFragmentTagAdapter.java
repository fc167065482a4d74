/*
 * Shows a list of tag strings as TextViews from evaluate_tag_layout and sets each item's gravity
 * from its position, in a pattern of three columns. setTags replaces the list and redraws every
 * row, and a null list shows no items.
 */
package com.renlator.app.view.adapter.other.other_user;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.DensityUtils;

import java.util.List;

public class TripFragmentTagAdapter extends RecyclerView.Adapter<TripFragmentTagAdapter.ViewHolder> {
    List<String> tags;
    Context context;
    public TripFragmentTagAdapter(List<String> tags,Context context) {
        this.tags=tags;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return tags==null?0:tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Copies the TextView's current layout params into new LinearLayout params and adds a 10
        // dp top margin, converted to pixels.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(holder.mBt.getLayoutParams());
        layoutParams.topMargin= DensityUtils.dp2px(context,10);
        // gravity depends on the tag's column in rows of three
        if (i%3==1){
            layoutParams.gravity= 8;
        }else {
            if (i%3==0){
                layoutParams.gravity= Gravity.START;
            }else {
                layoutParams.gravity= Gravity.END;
            }

        }
        holder.mBt.setLayoutParams(layoutParams);
        // tags is read here without a null check; getItemCount returns 0 for a null list, so no
        // bind happens then.
        holder.mBt.setText(tags.get(i));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.evaluate_tag_layout, viewGroup, false));
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
        // Rebinds every row rather than working out which tags changed.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bt)
        TextView mBt;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
