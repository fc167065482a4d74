/*
 * Shows StampDto entries in a RecyclerView, loading each stamp picture with Universal Image Loader
 * and showing value, expiry and used state only for stamps whose flag is 0. The data list comes in
 * through the constructor or setStamps. onCreateViewHolder inflates the row and refreshes the
 * context, and onBindViewHolder fills every view on each bind, so a recycled row never keeps the
 * state of its previous stamp.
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

import com.renlator.app.R;
import com.renlator.app.model.dto.StampDto;
import com.renlator.app.presenter.utils.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Stamp_Adapter extends RecyclerView.Adapter<Stamp_Adapter.ViewHolder> {
    private Context context;
    List<StampDto> stamps;
    boolean checked = false;
    /**
     * Pictures are cached in both memory and on disk, so scrolling back to a stamp does not
     * download it again.
     */
    DisplayImageOptions displayOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * The context is taken from the RecyclerView here and replaced by the parent's context
     * whenever a row is created.
     */
    public Stamp_Adapter(List<StampDto> dataList, RecyclerView recyclerView) {
        this.context = recyclerView.getContext();
        this.stamps = dataList;
        this.checked = checked;
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .build();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return stamps == null ? 0 : stamps.size();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Empty URLs and the literal text "null" are skipped. In that case the holder shows the
        // layout's default stamp picture again.
        if (!TextUtils.isEmpty(stamps.get(position).imageUrl) && !stamps.get(position).imageUrl.equals("null")) {
            imageLoader.displayImage(stamps.get(position).imageUrl, holder.mImg, displayOptions);
        } else {
            // Any pending load for this view is cancelled first, so a download started for the
            // row's previous stamp cannot overwrite the default picture later.
            imageLoader.cancelDisplayTask(holder.mImg);
            holder.mImg.setImageResource(R.drawable.stamp_img);
        }
        // Only flag 0 shows the value, date and unit labels. Any other flag hides all four of
        // them, including the used marker.
        if(stamps.get(position).flag==0){
            holder.mDate.setVisibility(View.VISIBLE);
            holder.mScore.setVisibility(View.VISIBLE);
            holder.mFen.setVisibility(View.VISIBLE);
            // The par value is shown as plain text, so a value of 50 reads "50".
            holder.mScore.setText(stamps.get(position).parValue+"");

            if(stamps.get(position).getIsUsed()){
                holder.mExpireImg.setVisibility(View.VISIBLE);
            }else{
                holder.mExpireImg.setVisibility(View.GONE);
            }

            if(stamps.get(position).getIsexpire()){
                holder.mDate.setText(R.string.tip_yiguoqi);
            }else{
                // expireDate is divided by 1000 before being turned into a string, because the
                // formatter takes seconds. For example, 90000 becomes "90".
                holder.mDate.setText(context.getString(R.string.tip_stamp_exp, AppUtils.formatDateFromSeconds(stamps.get(position).expireDate/ 1000L+"") ));
            }
        }else{
            holder.mDate.setVisibility(View.GONE);
            holder.mScore.setVisibility(View.GONE);
            holder.mFen.setVisibility(View.GONE);
            holder.mExpireImg.setVisibility(View.GONE);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is refreshed from the parent here because onBindViewHolder uses it for
        // string resources.
        this.context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stamp_layout, parent, false));


    }


    public void setStamps(List<StampDto> it) {
        this.stamps = it;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView mImg;

        @BindView(R.id.score)
        TextView mScore;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.fen)
        TextView mFen;
        @BindView(R.id.expireImg)
        ImageView mExpireImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
