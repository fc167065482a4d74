/*
 * Lists top-level catalogue categories on LoadMoreRecyclerAdapter, overriding its
 * createItemViewHolder and bindItemViewHolder hooks and working on its items list. Each row shows
 * its name, a count badge, and a checked or unchecked style. Tapping a row hands its subcategory
 * list and position to CategorySelectListener, then marks that row as the only checked one.
 * setItemCount lets the owner push a child total into a row, and setCategories replaces the list.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.CatalogyeBean;
import com.renlator.app.model.bean.SubcategoryBean;

import java.util.ArrayList;
import java.util.List;

public class CatalogueParentAdapter extends LoadMoreRecyclerAdapter<CatalogyeBean, CatalogueParentAdapter.ViewHolder> {

    CategorySelectListener listener;
    Context context;

    public interface CategorySelectListener {
        void onCategorySelected(ArrayList<SubcategoryBean> subcategories, int position);
    }

    public CatalogueParentAdapter(Context context, List<CatalogyeBean> categories, CategorySelectListener listener, RecyclerView recyclerView) {
        super(categories, recyclerView);
        setItems(categories);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.catalogueparent_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * index must be a valid position in items. The badge's text and visibility change on the
     * rebind that notifyDataSetChanged triggers.
     */
    public void setItemCount(int index, int count) {
        items.get(index).setCount(count);
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.mCotent.setText(items.get(position).getCn());
        // A zero count hides the badge entirely; any other value is shown as text.
        if (items.get(position).getCount() == 0) {
            viewHolder.mCount.setVisibility(View.GONE);
        } else {
            viewHolder.mCount.setVisibility(View.VISIBLE);
            viewHolder.mCount.setText(items.get(position).getCount() + "");
        }

        // Checked rows get the highlight colour on text and divider, 18 sp text and a white
        // background. Unchecked rows use 16 sp text and the catalogue background colour on both
        // divider and row, so the divider blends in.
        if (items.get(position).isCheck()) {
            viewHolder.mCotent.setTextColor(ContextCompat.getColor(context, R.color.colorPostMail));
            viewHolder.mCotent.setTextSize(18);
            viewHolder.Line.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPostMail));
            viewHolder.mLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white_ffffff));

        } else {
            viewHolder.mCotent.setTextSize(16);
            viewHolder.mCotent.setTextColor(ContextCompat.getColor(context, R.color.colorcatalogtext));
            viewHolder.Line.setBackgroundColor(ContextCompat.getColor(context, R.color.colorcatalogbg));
            viewHolder.mLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorcatalogbg));
        }
        viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the check flags change, so at that moment items still
                // marks the previous selection.
                listener.onCategorySelected(items.get(position).getSubcategoryList(), position);
                // Clearing every flag before setting this one keeps exactly one row checked, and
                // the full rebind restyles both the old and the new selection.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setCheck(false);
                }
                items.get(position).setCheck(true);
                notifyDataSetChanged();
            }
        });

    }

    public void setCategories(List<CatalogyeBean> categories) {
        this.items = categories;
        notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cotent_tv)
        TextView mCotent;
        @BindView(R.id.count_tv)
        TextView mCount;
        @BindView(R.id.rootview)
        RelativeLayout mLayout;
        @BindView(R.id.view)
        View Line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
