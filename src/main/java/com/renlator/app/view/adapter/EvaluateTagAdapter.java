/*
 * Shows a list of tag strings as text rows and gives each row one of three gravity settings,
 * chosen from its position, so the pattern repeats every three rows. setTags swaps in a new list
 * and rebinds every row, and a null list shows no rows.
 */
package com.renlator.app.view.adapter;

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

public class EvaluateTagAdapter extends RecyclerView.Adapter<EvaluateTagAdapter.ViewHolder> {

    List<String> tags ;
    Context context;
    public EvaluateTagAdapter(List<String> tags ,Context mContext){
        this.tags = tags;
        this.context = mContext;
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for a position of a
        // null list.
        return tags == null ? 0: tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This constructor copies only width and height from the view's current params, so a top
        // margin or gravity set in an earlier bind does not carry over to the recycled row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(holder.mBt.getLayoutParams());
//        - pos 是从0开始
        params.topMargin = DensityUtils.dp2px(context, 10.0F);
        // The remainder picks the gravity: positions 0 and 3 get START, positions 1 and 4 take the
        // 8 branch, and positions 2 and 5 get END.
        int modNum = position % 3;

        if(modNum == 1){
            params.gravity = 8;
        }else if(modNum == 0){
            params.gravity = Gravity.START;
        }else{
            params.gravity = Gravity.END;
        }

        holder.mBt.setLayoutParams(params);
        holder.mBt.setText(tags.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bt)
        TextView mBt;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.evaluate_tag_layout, parent, false));
    }
    /**
     * The list reference is stored as given, not copied, and notifyDataSetChanged redraws all
     * rows; passing null empties the view through getItemCount.
     */
    public void setTags(List<String> tags){
        this.tags = tags;
        notifyDataSetChanged();
    }
}
