/*
 * Shows a list of stamps with check boxes and lets the user pick up to five, refusing further
 * picks once their combined value reaches a required price. Each StampDto's isselect flag in the
 * inherited items list holds the selection. After every accepted click the adapter rebuilds
 * selectedIds and selectedTotal from all items and reports both to the StampItemSelectListener.
 * The context is saved in createItemViewHolder, so bindItemViewHolder relies on a holder having
 * been created first.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renlator.app.R;
import com.renlator.app.model.dto.StampDto;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.weight.CheckBox;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Selected list of stamps
 */
public class SelectStamp_Adapter extends LoadMoreRecyclerAdapter<StampDto, SelectStamp_Adapter.ViewHolder> {

    StampItemSelectListener listener;
    private Context context;
    //选中的item id
    List<Long>selectedIds=new ArrayList<>();
    //选中的item total
    int selectedTotal=0;
    /**
     * Required amount as a decimal string; it is parsed with new BigDecimal on each selecting
     * click, so a null or non-numeric value throws there.
     */
    String priceBySender;


    public SelectStamp_Adapter(List<StampDto> dataList, RecyclerView recyclerView, StampItemSelectListener listener,String priceBySender) {
        super(dataList, recyclerView);
        this.listener = listener;
        this.priceBySender=priceBySender;

    }
    public interface StampItemSelectListener{
        void onSelectionChanged(List<Long>selectedIds,int total);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView mImg;
        @BindView(R.id.score)
        TextView mScore;
        @BindView(R.id.fen)
        TextView mFen;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.check)
        CheckBox mCheck;
        @BindView(R.id.rootview)
        LinearLayout mLLY;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void bindItemViewHolder(final ViewHolder holder, final int position) {
        // Holders are reused, so the check box is always reset from the item's isselect flag
        // rather than left in its previous state.
        if(items.get(position).isselect){
            holder.mCheck.setChecked(true);
        }else {
            holder.mCheck.setChecked(false);
        }
        // Empty URLs and the literal text "null" are skipped, and the holder's image is cleared.
        if(!TextUtils.isEmpty(items.get(position).imageUrl)&&!items.get(position).imageUrl.equals("null")) {
            Glide.with(context).load(items.get(position).imageUrl).into(holder.mImg);
        } else {
            Glide.with(context).clear(holder.mImg);
            holder.mImg.setImageDrawable(null);
        }
        if (items.get(position).flag == 0) {
            holder.mScore.setVisibility(View.VISIBLE);
            holder.mFen.setVisibility(View.VISIBLE);
            holder.mScore.setText("" + items.get(position).parValue);
            // expireDate is divided by 1000 before being formatted as seconds, e.g. 86400000
            // becomes "86400".
            holder.mDate.setText(context.getString(R.string.tip_stamp_exp,AppUtils.formatDateFromSeconds(""+items.get(position).expireDate/1000)));//有效期至
            // parValue is shown divided by 100 with two decimals, rounding up: 1250 gives "12.50".
            holder.mPrice.setText("" + new BigDecimal(items.get(position).parValue).divide(BigDecimal.valueOf(100), 2, RoundingMode.UP));
        } else {
            holder.mScore.setVisibility(View.GONE);
            holder.mFen.setVisibility(View.GONE);
            holder.mDate.setText("");
            holder.mPrice.setText("");
        }
        holder.mLLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //修改状态
                if(holder.mCheck.isChecked()){
                    items.get(position).isselect=false;
                }else {
                    // Deselecting is never blocked; selecting is allowed only while fewer than
                    // five ids are selected and the selected total is still below priceBySender.
                    if(selectedIds.size()<5){
                        // selectedTotal is scaled like the shown price and compared with
                        // priceBySender; a result of 0 or 1 means enough is already chosen. With a
                        // total of 1250 and a price of "12.5", 12.50 compares equal to 12.5, so
                        // the click is refused.
                        if(BigDecimal.valueOf(selectedTotal).divide(BigDecimal.valueOf(100), 2, RoundingMode.UP).compareTo(new BigDecimal(priceBySender))!=-1){
                            AppUtils.showShortTip(context.getString(R.string.tip_enoughstamp));//金额够了
                            return;
                        }
                        items.get(position).isselect=true;
                    }else {
                        if(selectedIds.size()==5){
                            AppUtils.showShortTip(context.getString(R.string.tip_most5stamp));
                        }else {
                            AppUtils.showShortTip(context.getString(R.string.tip_enoughstamp));
                        }
                        return;
                    }

                }
                // The check box is flipped only after the flag has been changed, keeping the two
                // in step.
                holder.mCheck.setChecked(!holder.mCheck.isChecked());
                // The selection is rebuilt from every item's flag instead of patched, so ids and
                // total match the flags across the whole list. The same list object is handed to
                // the listener each time and is emptied on the next click.
                selectedIds.removeAll(selectedIds);
                selectedTotal=0;
                for (int i=0;i<items.size();i++){
                    if(items.get(i).isselect){
                        selectedIds.add(items.get(i).id);
                        selectedTotal=selectedTotal+items.get(i).parValue;
                    }
                }
                listener.onSelectionChanged(selectedIds,selectedTotal);
            }
        });

    }


    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_stamp_item,parent,false));
    }

}
