/*
 * Lists RequestDto items in a RecyclerView on top of LoadMoreRecyclerAdapter. Each row shows the
 * date, short route names, the first image's thumbnail, the image count and a status label. A
 * status value above 23 switches the row to a blurred thumbnail, shows the status label and
 * darkens the date. A tap sends only the row position to the OrderItemClickListener.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonMailOrderAdapter extends LoadMoreRecyclerAdapter<RequestDto, PersonMailOrderAdapter.ViewHolder> {
    private ImageLoader imageLoader;
    private PersonMailOrderAdapter.OrderItemClickListener itemClickListener;
    private Context context;

    public PersonMailOrderAdapter(List<RequestDto> dataList, RecyclerView recyclerView, PersonMailOrderAdapter.OrderItemClickListener itemClick) {
        super(dataList, recyclerView);
        this.imageLoader = ImageLoader.getInstance();
        this.context = recyclerView.getContext();
        this.itemClickListener = itemClick;
    }

    @Override
    protected PersonMailOrderAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PersonMailOrderAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_request, parent, false));
    }

    @Override
    protected void bindItemViewHolder(PersonMailOrderAdapter.ViewHolder holder, final int position) {
        // get(2) is Calendar.MONTH, counted from zero, and get(5) is Calendar.DAY_OF_MONTH. For 7
        // March these are 2 and 7. English puts a space between month and day, and other languages
        // append 日 after the day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(this.items.get(position).time.longValue()));
        RenlaTorApplication.getInstance();
        if (RenlaTorApplication.isEnglish) {
            holder.date.setText(AppUtils.getMonthShortName(calendar.get(2), this.context) + " " + AppUtils.normalizeDigits(calendar.get(5) + ""));
        } else {
            holder.date.setText(AppUtils.getMonthShortName(calendar.get(2), this.context) + AppUtils.normalizeDigits(calendar.get(5) + "") + "日");
        }
        // A zero on either end means no route is known, so the address views are cleared.
        if (items.get(position).startAddressId != 0 && items.get(position).endAddressId != 0) {
            AppUtils.setRouteShortNames(holder.startAddress, holder.endAddress, items.get(position).startAddressId + "", items.get(position).endAddressId + "");
        } else {
            holder.startAddress.setText("");
            holder.endAddress.setText("");
        }

        // Reports only the position. The listener must look up the item in the list it shares with
        // the adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonMailOrderAdapter.this.itemClickListener.onItemClick(position);
            }
        });
        // If images is null or empty, the lookup throws and the catch leaves url null. The check
        // below then shows the placeholder instead.
        String url = null;
        try {
            url = this.items.get(position).images.get(0).thumbnailUrl;
            if (items.get(position).status.intValue() > 23) {
                // Adds an image-processing query to the thumbnail URL, asking the server for a
                // blurred copy with radius and sigma 20.
                url = this.items.get(position).images.get(0).thumbnailUrl + "?x-oss-process=image/blur,r_20,s_20";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.items.get(position).images != null && this.items.get(position).images.size() > 0) {
            holder.count.setText(this.items.get(position).images.size() + "");
            // Both the padding and the corner radius are given in dp and converted to pixels for
            // the current screen density.
            int padding = DensityUtils.dp2px(this.context, 2.0F);
            holder.image.setPadding(padding, padding, padding, padding);
            // The display options are rebuilt on every bind, with the same placeholder for
            // loading, an empty URI and failure.
            DisplayImageOptions options = (new DisplayImageOptions.Builder()).showImageOnLoading(R.drawable.emptyviewic).showImageForEmptyUri(R.drawable.emptyviewic).showImageOnFail(R.drawable.emptyviewic).cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(DensityUtils.dp2px(this.context, 5.0F))).build();
            this.imageLoader.displayImage(url, holder.image, options);
        } else {
            holder.image.setImageResource(R.drawable.emptyviewic);
        }

        // Both branches set visibility and colour, because recycled rows keep the previous item's
        // state.
        if (this.items.get(position).status.intValue() > 23) {
            holder.mStatus.setVisibility(View.VISIBLE);
            holder.date.setTextColor(ContextCompat.getColor(this.context, R.color.black_4C5760));
        } else {
            holder.mStatus.setVisibility(View.GONE);
            holder.date.setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimary));
        }

    }

    /**
     * The field names must match those assigned in PersonMailOrderAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.start_address)
        TextView startAddress;
        @BindView(R.id.end_address)
        TextView endAddress;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.image_count)
        TextView count;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.status)
        TextView mStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the owning screen to open the tapped request by position.
     */
    public interface OrderItemClickListener {
        void onItemClick(int position);
    }
}
