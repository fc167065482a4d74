/*
 * Lays out EcsDto entries as grid tiles. Each tile's height is derived from the
 * GridLayoutManager's measured width and span count. The top image is loaded from topUrl, and a
 * bottom image from descUrl when one is given. Tapping a tile passes its position to the
 * OnEcsItemClickListener given to the constructor.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.dto.EcsDto;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class EcsAdapter extends RecyclerView.Adapter<EcsAdapter.ViewHolder> {
    List<EcsDto> dataList;
    Context context;
    GridLayoutManager layoutManager;
    OnEcsItemClickListener listener;
    public EcsAdapter(List<EcsDto> list, Context ctx, OnEcsItemClickListener listener, GridLayoutManager layoutManager){
        this.dataList=list;
        this.context=ctx;
        this.listener=listener;
        this.layoutManager=layoutManager;
    }
    @Override
    public int getItemCount() {
        return dataList ==null? 0: dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams params = holder.mShape_rel.getLayoutParams();
        // Height is one column's width minus the left padding and left margin, each counted for
        // both sides. For example, width 1080 with 3 spans, padding 10 and margin 8 gives 360 - 20
        // - 16 = 324 pixels. The params must be MarginLayoutParams, or the cast throws.
        params.height = layoutManager.getWidth() / layoutManager.getSpanCount()
                - holder.mShape_rel.getPaddingLeft() * 2
                - ((ViewGroup.MarginLayoutParams) params).leftMargin * 2;
        holder.mShape_rel.setLayoutParams(params);
        holder.mShape_rel.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5), QMUIDisplayHelper.dp2px(context, 5), 0.5f);
         GlideHelper.loadUrlWithIconIds(context,dataList.get(position).topUrl,holder.mImage,R.drawable.shape_corners_white,R.drawable.shape_corners_white);
         // descUrl is used only when non-empty and not the text "null". Otherwise the image is
         // cleared so a reused tile does not keep the previous entry's picture.
         if (!TextUtils.isEmpty(dataList.get(position).descUrl)&&!dataList.get(position).descUrl.equals("null")){
             GlideHelper.loadUrl(context,dataList.get(position).descUrl,holder.mBottomIv);
         }else {
            holder.mBottomIv.setImageDrawable(null);
         }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound, not a fresh adapter
                // position.
                listener.onItemClick(position);
            }
        });



    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ecs_layout, parent, false));
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView mImage;

        @BindView(R.id.container)
        QMUILinearLayout mShape_rel;
        @BindView(R.id.bottomiv)
        ImageView mBottomIv;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

public interface OnEcsItemClickListener{
        void onItemClick(int position);
}
}
