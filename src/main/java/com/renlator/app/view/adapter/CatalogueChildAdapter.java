/*
 * Shows the subcategories of one parent category as rows with a name, a count and plus and minus
 * buttons. After each edit it reports the summed count of all rows together with the parent's
 * position. The owner supplies the list, a CountChangeListener and the parent position, and swaps
 * the list and position together with updateSubcategories. Counts are stored on the
 * SubcategoryBean objects themselves, so edits change the caller's list directly. Every edit
 * rebinds the whole list and then calls reportTotalCount.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.SubcategoryBean;

import java.util.ArrayList;

public class CatalogueChildAdapter extends RecyclerView.Adapter<CatalogueChildAdapter.ViewHolder> {

    Context context;
    ArrayList<SubcategoryBean> subcategories;
    CountChangeListener listener;
    /**
     * Index of the parent these rows belong to; it is passed unchanged to onCountChanged so the
     * listener knows which parent total to update.
     */
    int parentPosition =0;

    public CatalogueChildAdapter(Context context, ArrayList<SubcategoryBean> subcategories, CountChangeListener listener, int parentPosition) {
        this.subcategories = subcategories;
        this.context = context;
        this.listener = listener;
        this.parentPosition=parentPosition;
    }
    public void updateSubcategories(ArrayList<SubcategoryBean> subcategories,int parentPosition){
        this.parentPosition= parentPosition;
        this.subcategories=subcategories;
        notifyDataSetChanged();
    }
    public interface CountChangeListener{
        void onCountChanged(int parent , int count);
    }
    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return subcategories == null ? 0 : subcategories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CatalogueChildAdapter.ViewHolder viewHolder, int position) {
        bindItemView(viewHolder, position);
    }

    @NonNull
    @Override
    public CatalogueChildAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public CatalogueChildAdapter.ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cataloguechild_item, parent, false);
        return new CatalogueChildAdapter.ViewHolder(view);
    }

    public void bindItemView(@NonNull CatalogueChildAdapter.ViewHolder viewHolder, int i) {
        final SubcategoryBean subcategoryBean = subcategories.get(i);
        // Appending an empty string turns the int count into text, because setText with a bare int
        // would be read as a string resource id.
        viewHolder.mCount.setText(subcategoryBean.getCount()+"");
        viewHolder.mCotent.setText(subcategoryBean.getCn());
        viewHolder.mRemoveic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts stop at zero: a tap on a row at 0 changes nothing and reports nothing.
                if(subcategoryBean.getCount()!=0){
                    subcategoryBean.setCount(subcategoryBean.getCount()-1);
                    notifyDataSetChanged();
                    reportTotalCount();
                }
            }
        });
        viewHolder.mAddic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subcategoryBean.setCount(subcategoryBean.getCount()+1);
                notifyDataSetChanged();
                reportTotalCount();
            }
        });
    }

    public void reportTotalCount(){
        int count =0;
        // Sums the whole list, not just the tapped row. For example, counts 2, 0 and 3 report 5
        // for parentPosition.
        for(int i=0;i<subcategories.size();i++){
            count=count+subcategories.get(i).getCount();
        }
        listener.onCountChanged(parentPosition,count);
    }
     static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cotent_tv)
        TextView mCotent;
        @BindView(R.id.count_tv)
        TextView mCount;
        @BindView(R.id.rootview)
        RelativeLayout mLayout;
        @BindView(R.id.remove)
        ImageView mRemoveic;
        @BindView(R.id.add)
        ImageView mAddic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
