/*
 * Feeds a list of popular-place entries into a load-more RecyclerView. createItemViewHolder
 * inflates each row and binds its views through ButterKnife, and bindItemViewHolder fills the row
 * with a rounded image and the entry's area text. A row click goes to whichever
 * HomePopularItemListener was set last, and the context used for image loading is taken from the
 * RecyclerView once, at construction.
 */
package com.renlator.app.view.adapter.other.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.other.home.HomePopularInfo;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class HomePopularAdapter extends LoadMoreRecyclerAdapter<HomePopularInfo, HomePopularAdapter.ViewHolder> {

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private HomePopularItemListener callback;
    private Context context;

    public HomePopularAdapter(List<HomePopularInfo> mDataset, RecyclerView recyclerView) {
        super(mDataset, recyclerView);
        context = recyclerView.getContext();
    }

    /**
     * The clicked view is not used; only the entry is passed to the listener.
     */
    private void handleItemClick(final HomePopularInfo info, View view) {
        if (this.callback != null) {
            this.callback.onItemClick(info);
        }
    }

    @Override
    protected void bindItemViewHolder(ViewHolder holder, int position) {
        final HomePopularInfo info = items.get(position);
        // The corner radius is 5 dp converted to pixels with the application context, and the same
        // empty-view drawable is used for both the placeholder and the error image.
        GlideHelper.loadRoundedUrlWithPlaceholders(context, info.getImage(), holder.image_home_rm,DensityUtils.dp2px(RenlaTorApplication.getInstance(),5.0F),
                R.drawable.emptyviewic, R.drawable.emptyviewic);
        holder.tv_popular_bottom_msg.setText(info.getArea());
        // The lambda captures this row's entry object, so a click reports the item that was bound
        // to the row rather than a fresh lookup by position.
        holder.itemView.setOnClickListener(view -> HomePopularAdapter.this.handleItemClick(info, view));
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_popular_item_layout,
                parent, false);
        return new ViewHolder(view);
    }

    public void setItemClickListener(HomePopularItemListener m) {
        this.callback = m;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_home_rm)
        ImageView image_home_rm;

        @BindView(R.id.tv_popular_bottom_msg)
        TextView tv_popular_bottom_msg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface HomePopularItemListener {
        void onItemClick(HomePopularInfo info);
    }


}
