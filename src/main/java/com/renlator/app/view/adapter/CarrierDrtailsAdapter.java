/*
 * Shows RequestDto entries as rounded, shadowed cards. Each card has the first image's thumbnail,
 * a head image, the real name and a fixed chat icon. Rows are inflated from carrier_details_item
 * and their views are found through ButterKnife. Tapping a thumbnail sends that row's dto and
 * thumbnail view to the ImageClickListener given to the constructor.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.utils.AppUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class CarrierDrtailsAdapter extends RecyclerView.Adapter<CarrierDrtailsAdapter.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows and nothing is bound.
     */
    List<RequestDto> dataList;
    ImageClickListener listener;
    private Context context;

    public CarrierDrtailsAdapter(List<RequestDto> list, ImageClickListener listener, Context context){
        this.dataList=list;
        this.listener=listener;
        this.context=context;
    }

    /**
     * Reads the dto at click time, using the position captured when the row was last bound, and
     * passes the holder's thumbnail view to the listener.
     */
    private void handleImageClick(int position, ViewHolder holder, View view) {
        listener.onImageClick(dataList.get(position),holder.mImg);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
       // Any exception while binding is printed and the row stays partly bound. A dto whose
       // images list is null or empty shows the placeholder as its thumbnail.
       try {
           // Corner radius and shadow elevation are both 5dp converted to pixels, with shadow
           // alpha 0.25.
           holder.mShape_rel.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5), QMUIDisplayHelper.dp2px(context, 5), 0.25f);
           if (dataList.get(position).images != null && !dataList.get(position).images.isEmpty()) {
               // Only the first image's thumbnail URL is used, however many images the dto
               // carries.
               GlideHelper.loadUrlWithIconIds(context, dataList.get(position).images.get(0).thumbnailUrl, holder.mImg, R.drawable.shape_corners_white, R.drawable.shape_corners_white);
           } else {
               holder.mImg.setImageResource(R.drawable.shape_corners_white);
           }
           AppUtils.loadHeadImage(context, dataList.get(position).imageUrl, holder.mHeaderImg, holder.mLayout);
           holder.mName.setText(dataList.get(position).realName);
           holder.mTypeIcon.setImageResource(R.drawable.ic_chat);

           // Each bind replaces the previous listener, so a reused row reports the position it was
           // bound to most recently.
           holder.mImg.setOnClickListener(view -> {
               handleImageClick(position, holder, view);

           });
       }catch (Exception e){
           e.printStackTrace();
       }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.carrier_details_item, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView mImg;
        @BindView(R.id.fl_icon)
        FrameLayout mLayout;
        @BindView(R.id.header_image)
        ImageView mHeaderImg;
        @BindView(R.id.type_icon)
        ImageView mTypeIcon;

        @BindView(R.id.name)
        TextView mName;

        @BindView(R.id.container)
        QMUILinearLayout mShape_rel;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field below from itemView, so a missing or mistyped view fails
            // when the holder is created rather than when it is bound.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ImageClickListener {
        void onImageClick(RequestDto dto,View v);
    }
}
