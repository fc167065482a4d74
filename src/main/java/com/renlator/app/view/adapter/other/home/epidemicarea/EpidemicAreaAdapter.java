/*
 * Shows a list of area items, one row per item, through BaseQuickAdapter's convert callback, which
 * fills each row from one EpidemicAreaInfo. Each bind loads the picture by URL and sets the title,
 * subtitle, price, commission and comment count text. It styles the row card and sets the star
 * rating, which is shown but cannot be changed. The Context passed to the constructor is kept and
 * used for image loading, display conversion and string resources.
 */
package com.renlator.app.view.adapter.other.home.epidemicarea;

import android.content.Context;
import android.widget.ImageView;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.home.epidemicarea.EpidemicAreaGroupInfo;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.widget.RatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.synofen.xlib.image.GlideHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Binds one area item per row from the item_layout; the LoadMoreModule interface is taken as it
 * stands and adds no members here.
 */
public class EpidemicAreaAdapter extends BaseQuickAdapter<EpidemicAreaGroupInfo.EpidemicAreaInfo, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * Held for the adapter's lifetime and used on every bind for Glide, dp conversion and resource
     * strings, so it must not be null.
     */
    private Context context;

    /**
     * The row layout is fixed to epidemic_area_item_layout, and data may be null as the parameter
     * annotation allows.
     */
    public EpidemicAreaAdapter(@Nullable List<EpidemicAreaGroupInfo.EpidemicAreaInfo> data, Context mContext) {
        super(R.layout.epidemic_area_item_layout, data);
        context = mContext;
    }

    /**
     * Everything runs inside one try, so an exception stops the rest of this row's binding. A
     * later field may then keep text from a previous item when the holder is reused.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, EpidemicAreaGroupInfo.EpidemicAreaInfo epidemiCareaInfo) {
        try {
            ImageView image_user_header = helper.getView(R.id.image_user_header);
            final QMUILinearLayout qmuiRoundLinearLayout = helper.getView(R.id.root_view);
            // Radius and shadow are both 5 (5dp, converted by dp2px), with shadow
            // alpha 0.25; they are reapplied on each bind.
            qmuiRoundLinearLayout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5),
                    com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5), 0.25f);
            GlideHelper.loadUrl(context, epidemiCareaInfo.getPic(), image_user_header);
            helper.setText(R.id.tv_epidemic_title, epidemiCareaInfo.getName());
            helper.setText(R.id.tv_commodity_message, epidemiCareaInfo.getSubTitle());
            // The price is the currency_value string followed by the price run through
            // AppUtils.formatDecimal as a string.
            helper.setText(R.id.tv_price, context.getResources().getString(R.string.currency_value) +
                    AppUtils.formatDecimal("" + epidemiCareaInfo.getPrice()));
            // The commission is put into the zhuan_q2_values format string as is, without
            // formatDecimal, unlike the price above.
            helper.setText(R.id.tv_z_price,
                    String.format(context.getResources().getString(R.string.zhuan_q2_values), epidemiCareaInfo.getCommission() + ""));
            // A count of zero or less clears the text, so a recycled row does not keep an earlier
            // item's count.
            if (epidemiCareaInfo.getCommentCount() > 0) {
                helper.setText(R.id.tv_rating_number, epidemiCareaInfo.getCommentCount() + "");
            } else {
                helper.setText(R.id.tv_rating_number, "");
            }
            RatingBar ratingBar = helper.getView(R.id.ratingbar);
            ratingBar.setMotion(false);
            ratingBar.setSelectedNumber(epidemiCareaInfo.getStar());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
