/*
 * Binds a paged list of CommodityEvaluationItemInfo reviews into rows of
 * commodity_evaluation_item_layout: avatar, user name, score, review text, up to three photos, a
 * date and an optional area picture. LoadMoreRecyclerAdapter provides items and drives
 * createItemViewHolder and bindItemViewHolder, and the Context passed to the constructor is used
 * for every Glide load. A photo tap goes through one of three private handlers to an optional
 * ItemImageCallback, set with setItemCallback, which receives the row's full image list and the
 * tapped slot index.
 */
package com.renlator.app.view.adapter.other.shopping_mall.epidemicarea;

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

import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.CommodityEvaluationItemInfo;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.widget.RatingBar;
import com.synofen.xlib.image.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommodityEvaluationItemAdapter
        extends LoadMoreRecyclerAdapter<CommodityEvaluationItemInfo, CommodityEvaluationItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Stays null until setItemCallback is called, and taps are ignored while it is null.
     */
    private ItemImageCallback callback;
    public CommodityEvaluationItemAdapter(List<CommodityEvaluationItemInfo> list,
                                          RecyclerView recyclerView,
                                          Context context)
    {
        super(list, recyclerView);
        this.context = context;
    }

    @Override
    protected void bindItemViewHolder(ViewHolder viewHolder, int i) {
        final CommodityEvaluationItemInfo info = items.get(i);
        GlideHelper.loadUrlWithIconIds(context,info.getUserAvatar(),viewHolder.image_user_header,
                R.drawable.empty_pic_head,
                R.drawable.empty_pic_head);
        viewHolder.tv_user_name.setText(info.getUserName());
        viewHolder.ratingbar.setMotion(false);
        viewHolder.ratingbar.setSelectedNumber(info.getScore());
        viewHolder.tv_pj_msg.setText(info.getContent());
        // Declared final so the click lambdas below can capture this row's list.
        final List<String> images = info.getImages();

        // An empty list and a null list both hide the photo strip.
        if (images != null && images.size() != 0) {
            viewHolder.lin_images.setVisibility(View.VISIBLE);
            if (images.size() ==1){
                viewHolder.image1.setVisibility(View.VISIBLE);
                viewHolder.image2.setVisibility(View.GONE);
                viewHolder.image3.setVisibility(View.GONE);

                GlideHelper.loadUrl(context, images.get(0), viewHolder.image1);
            }else if (images.size() ==2){
                viewHolder.image1.setVisibility(View.VISIBLE);
                viewHolder.image2.setVisibility(View.VISIBLE);
                viewHolder.image3.setVisibility(View.GONE);

                GlideHelper.loadUrl(context, images.get(0), viewHolder.image1);
                GlideHelper.loadUrl(context, images.get(1), viewHolder.image2);

            }else if (images.size() >2){
                viewHolder.image1.setVisibility(View.VISIBLE);
                viewHolder.image2.setVisibility(View.VISIBLE);
                viewHolder.image3.setVisibility(View.VISIBLE);

                GlideHelper.loadUrl(context, images.get(0), viewHolder.image1);
                GlideHelper.loadUrl(context, images.get(1), viewHolder.image2);

                GlideHelper.loadUrl(context, images.get(2), viewHolder.image3);
            }
        }else{
            viewHolder.lin_images.setVisibility(View.GONE);
        }

        // The date is formatted as year-month-day only, with no time of day.
        viewHolder.tv_time.setText(DateUtils.formatTime(info.getCreateTime(),"yyyy-MM-dd"));

        if (TextUtils.isEmpty(info.getAreaPic())){//疫情地区图片
            // A null or empty areaPic hides the picture, so a recycled row does not keep the
            // previous item's image.
            viewHolder.image_national_flag.setVisibility(View.GONE);
        }else {
            viewHolder.image_national_flag.setVisibility(View.VISIBLE);
            GlideHelper.loadUrl(context, info.getAreaPic(),viewHolder.image_national_flag);
        }
        // Each bind sets a new handler on every slot, replacing the one from the row's previous
        // item; each handler passes the list captured above.
        viewHolder.image1.setOnClickListener(view -> {
            onFirstImageClick(images,view);
        });
        viewHolder.image2.setOnClickListener(view -> {
            onSecondImageClick(images,view);
        });
        viewHolder.image3.setOnClickListener(view -> {
            onThirdImageClick(images,view);
        });
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.commodity_evaluation_item_layout, viewGroup, false));
    }

    /**
     * The three handlers differ only in the index they report: 0, 1 or 2. The callback fires only
     * when the list is non-null and non-empty and a callback has been set. view is not used.
     */
    private void onFirstImageClick(List<String> images,View view) {
        if (images!=null && images.size()>0){
            if (callback!=null){
                callback.onImageClick(images,0);
            }
        }
    }


    private void onSecondImageClick(List<String> images,View view) {
        if (images!=null && images.size()>0){
            if (callback!=null){
                callback.onImageClick(images,1);
            }
        }
    }


    private void onThirdImageClick(List<String> images,View view) {
        if (images!=null && images.size()>0){
            if (callback!=null){
                callback.onImageClick(images,2);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_user_header)
        CircleImageView image_user_header;

        @BindView(R.id.tv_user_name)
        TextView tv_user_name;

        @BindView(R.id.ratingbar)
        RatingBar ratingbar;

        @BindView(R.id.tv_pj_msg)
        TextView tv_pj_msg;//评价

        @BindView(R.id.lin_images)
        LinearLayout lin_images;

        @BindView(R.id.image1)
        ImageView image1;//图片1
        @BindView(R.id.image2)
        ImageView image2;//图片2
        @BindView(R.id.image3)
        ImageView image3;//图片3

        @BindView(R.id.tv_time)
        TextView tv_time;//时间

        @BindView(R.id.image_national_flag)
        ImageView image_national_flag;//旗子


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemImageCallback{
        void onImageClick(List<String> data,int pos);
    }
    /**
     * The handlers read the field when a tap happens, so a callback set after binding still takes
     * effect on the next tap.
     */
    public void setItemCallback(ItemImageCallback commodityEvaluationItemAdapterCallBack) {
        this.callback=commodityEvaluationItemAdapterCallBack;
    }
}
