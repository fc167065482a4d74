/*
 * Shows a ranked list of entries in a load-more RecyclerView, each row with an image, a name and a
 * rank label derived from its adapter position. bindItemViewHolder sets the rank text and picks
 * the badge background from the position, so the order of the items list is the ranking. Row
 * clicks go to the HomeQDBItemListener set through setItemClickListener, if there is one.
 */
package com.renlator.app.view.adapter.other.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.home.HomeQDBInfo;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class HomeQDBAdapter extends LoadMoreRecyclerAdapter<HomeQDBInfo, HomeQDBAdapter.ViewHolder> {

    private HomeQDBItemListener callback;
    private Context context;


    public HomeQDBAdapter(List<HomeQDBInfo> mDataset, RecyclerView recyclerView) {
        super(mDataset, recyclerView);
        context = recyclerView.getContext();
    }


    @Override
    protected void bindItemViewHolder(ViewHolder holder, final int position) {
        final HomeQDBInfo info = items.get(position);
        GlideHelper.loadUrlWithIconIds(context, info.getImage(), holder.image_qdb,
                R.drawable.emptyviewic, R.drawable.emptyviewic);
        holder.tv_bottom_qdb_msg.setText(info.getName());
        // Ranks are one-based: position 0 shows "NO.1" and position 4 shows "NO.5".
        holder.tv_qdb_pm.setText("NO." + (position + 1));
        // the first three ranks get the red badge
        if(position<=2){
            // Position 2, shown as NO.3, is the last red one, and position 3 onward gets the blue
            // background. Both branches set a background, so a recycled row never keeps the colour
            // of its previous rank.
            holder.frame_no_num.setBackgroundResource(R.mipmap.home_red_cir_icon);
        }else {
            holder.frame_no_num.setBackgroundResource(R.mipmap.home_blue_cir_icon);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HomeQDBAdapter.this.callback != null) {
                    // The item is looked up when the click happens, using the position captured at
                    // bind time.
                    HomeQDBAdapter.this.callback.onItemClick(items.get(position));
                }
            }
        });

    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the parent's layout params apply while the RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_qdb_item_layout,
                parent, false);
        return new ViewHolder(view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_qdb)
        ImageView image_qdb;

        @BindView(R.id.tv_qdb_pm)
        TextView tv_qdb_pm;

        @BindView(R.id.tv_bottom_qdb_msg)
        TextView tv_bottom_qdb_msg;

        @BindView(R.id.frame_no_num)
        FrameLayout frame_no_num;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    public void setItemClickListener(HomeQDBItemListener m) {
        this.callback = m;
    }

    public interface HomeQDBItemListener {
        void onItemClick(HomeQDBInfo info);
    }


}
