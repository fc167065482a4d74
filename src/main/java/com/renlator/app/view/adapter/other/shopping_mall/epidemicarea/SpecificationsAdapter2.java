/*
 * Shows a product's specification groups as rows of tags and lets the user pick one tag per group,
 * greying out values that no remaining SKU offers. Each row's TagFlowLayout carries its row index
 * as a tag. A tap reads that index back and passes it to selectSpecification, which updates
 * selectMap and the item's select position. It then calls notifyDataSetChanged, so every row
 * rebinds and its tags are restyled against skuStockList. setSkuStockList should be called before
 * rows are bound: a null or empty list draws every unselected tag grey, and taps then change
 * nothing.
 */
package com.renlator.app.view.adapter.other.shopping_mall.epidemicarea;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.ProductAttributeInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.SkuStockItemInfo;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 商品规格选择适配器
 */
public class SpecificationsAdapter2 extends LoadMoreRecyclerAdapter<ProductAttributeInfo,
        SpecificationsAdapter2.ViewHolder> {
    /**
     * SKU combinations that every tag is checked against; the code in this class only reads and
     * copies it, never removes from it.
     */
    private List<SkuStockItemInfo> skuStockList;
    /**
     * Maps a row (group) index to the tag index chosen in that row, with at most one entry per
     * group; a group with no entry has nothing selected. selectSpecification keeps it in step with
     * each item's select position.
     */
    private Map<Integer, Integer> selectMap = new HashMap<>(3);
    private SpecificationsAdapterCallBack callBack;
    /**
     * Used to inflate tag views and read colours; when null, bindTagFlowLayout returns at once and
     * the row's tags are left as they were.
     */
    private Context context;

    public SpecificationsAdapter2(List<ProductAttributeInfo> dataList, RecyclerView recyclerView, Context mContext) {
        super(dataList, recyclerView);
        this.context = mContext;
    }

    @Override
    protected void bindItemViewHolder(ViewHolder holder, int position) {
        ProductAttributeInfo typeInfo = items.get(position);
        // A null item returns early, leaving the recycled holder's earlier name and tags in place.
        if (typeInfo == null) {
            return;
        }
        // The name doubles as the spec key matched against SKU data; a null or empty name keeps it
        // as "" and leaves the title text from any earlier binding.
        String name = "";
        if (!TextUtils.isEmpty(typeInfo.getName())) {
            name = typeInfo.getName();
            holder.tv_number_color.setText(typeInfo.getName());
        }
        // Stores the row index on the layout, so click handling and tag styling can find the group
        // in items and in selectMap.
        holder.tfl_type_tags.setTag(position);
        List<String> inputList = typeInfo.getInputList();
        // An empty list is passed as null, so bindTagFlowLayout hides the layout.
        if (inputList == null || inputList.size() == 0) {
            bindTagFlowLayout(holder.tfl_type_tags, null, typeInfo.getSelectPosition(), name);
        } else {
            bindTagFlowLayout(holder.tfl_type_tags, inputList, typeInfo.getSelectPosition(), name);
        }
    }

    /**
     * 过滤选择规格的sku商品集合
     */
    private List<SkuStockItemInfo> filterSkuListBySelection(Map<Integer, Integer> mapSelect, List<SkuStockItemInfo> skuStockList) {
        // Always a fresh list, so removals never reach the caller's skuStockList; it stays empty
        // when nothing is selected.
        List<SkuStockItemInfo> listSelectSkuStockList = new ArrayList<>();
        if (mapSelect != null && mapSelect.size() > 0) {
            int k = 0;
            // Walks the selections in HashMap order, and each one narrows the list to SKUs
            // carrying that group's name and chosen value, so the result holds the SKUs matching
            // all of them. Example: SKUs {Color=Red,Size=M}, {Color=Blue,Size=M} and
            // {Color=Red,Size=L}, with Color=Red and Size=M selected, leave only the first.
            for (Map.Entry<Integer, Integer> entry : mapSelect.entrySet()) {
                k++;
                int groupPosition = entry.getKey();
                int childPosition = entry.getValue();
                ProductAttributeInfo productAttributeInfo = (ProductAttributeInfo) getItems().get(groupPosition);
                String specKey = productAttributeInfo.getName();
                String specValue = productAttributeInfo.getInputList().get(childPosition);
                // The first entry seeds the copy from skuStockList before filtering; later entries
                // only filter.
                if (k == 1) {
                    if (skuStockList != null && skuStockList.size() > 0) {
                        for (int i = 0; i < skuStockList.size(); i++) {
                            listSelectSkuStockList.add(skuStockList.get(i));
                        }
                    }
                    if (listSelectSkuStockList != null && listSelectSkuStockList.size() > 0) {
                        listSelectSkuStockList = removeSkuWithSpecValue(specKey, specValue, listSelectSkuStockList);
                    }
                } else {
                    // Once the list is empty, later selections are skipped and the empty list is
                    // returned.
                    if (listSelectSkuStockList != null && listSelectSkuStockList.size() > 0) {
                        listSelectSkuStockList = removeSkuWithSpecValue(specKey, specValue, listSelectSkuStockList);
                    }
                }
            }
        }
        return listSelectSkuStockList;
    }

    /**
     * 判断是否包含规格
     */
    private boolean containsSpecValue(String specKey, String specValue, List<SkuStockItemInfo> selectListData) {
        // True when any SKU has a spec pair equal to specKey and specValue; the break leaves only
        // the inner loop, but the flag stays set.
        boolean flag = false;
        if (selectListData != null && selectListData.size() > 0) {
            for (int i = 0; i < selectListData.size(); i++) {
                SkuStockItemInfo skuStockItemInfo = selectListData.get(i);
                List<SkuStockItemInfo.SpDataBean> list = skuStockItemInfo.getSpData();
                if (list != null && list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        SkuStockItemInfo.SpDataBean spDataBean = list.get(j);
                        if (specKey.equals(spDataBean.getKey()) && specValue.equals(spDataBean.getValue())) {
                            flag = true;
                            break;
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Copy of selectMap without the given group's own selection.
     */
    private Map<Integer, Integer> selectionWithout(Object groupPosition) {
        // Copying leaves selectMap untouched; the key is the boxed row index, taken either from a
        // layout tag or autoboxed from an int.
        Map<Integer, Integer> map = new HashMap<>(selectMap);
        map.remove(groupPosition);
        return map;
    }

    private void bindTagFlowLayout(TagFlowLayout tagFlowLayout, List<String> listTags, int selectPosition, String specKey) {
        if (context == null) {
            return;
        }
        // With no tags, the row is hidden and the old click listener is dropped, so a recycled
        // holder no longer reacts to taps meant for another item.
        if (listTags == null || listTags.size() == 0) {
            tagFlowLayout.setVisibility(View.GONE);
            tagFlowLayout.setOnTagClickListener(null);
        } else {
            tagFlowLayout.setVisibility(View.VISIBLE);
            // A new adapter on each bind captures that bind's selectPosition and specKey; the
            // rebind after notifyDataSetChanged is what refreshes them.
            tagFlowLayout.setAdapter(new TagAdapter<String>(listTags) {
                @Override
                public View getView(FlowLayout parent, int position, String text) {
                    View view = LayoutInflater.from(context).inflate(R.layout.specifications_tag_item, tagFlowLayout, false);
                    TextView tvTagRoot = view.findViewById(R.id.tag_root_tv);
                    // The stored select position wins over availability, so the chosen tag is
                    // drawn selected even when other selections exclude it.
                    if (selectPosition == position) {
                        tvTagRoot.setBackgroundResource(R.drawable.publication_evaluation_tag_select_bg);
                        tvTagRoot.setTextColor(context.getResources().getColor(R.color.white_ffffff));
                    } else {
                        boolean isContainSpecValue = false;
                        // First check: whether any SKU at all carries this group's name with this
                        // tag text.
                        if (skuStockList != null && skuStockList.size() > 0) {
                            for (int i = 0; i < skuStockList.size(); i++) {
                                SkuStockItemInfo skuStockItemInfo = skuStockList.get(i);
                                List<SkuStockItemInfo.SpDataBean> list = skuStockItemInfo.getSpData();
                                if (list != null && list.size() > 0) {
                                    for (int j = 0; j < list.size(); j++) {
                                        SkuStockItemInfo.SpDataBean spDataBean = list.get(j);
                                        if (specKey.equals(spDataBean.getKey()) && text.equals(spDataBean.getValue())) {
                                            isContainSpecValue = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        //如果有此规格
                        if (isContainSpecValue) {
                            // With a selection in other groups, the value stays dark only if some SKU
                            // matching those selections also carries it.
                            if (selectMap != null && selectionWithout(tagFlowLayout.getTag()).size() > 0) {
                                //获取已指定规格的商品
                                List<SkuStockItemInfo> listFilterD = filterSkuListBySelection(selectionWithout(tagFlowLayout.getTag()), skuStockList);
                                // If no SKU matches the other selections, neither branch below
                                // runs and the tag keeps the look of the inflated layout.
                                if (listFilterD != null && listFilterD.size() > 0) {
                                    boolean isContainSpecValueD = false;
                                    for (int i = 0; i < listFilterD.size(); i++) {
                                        SkuStockItemInfo skuStockItemInfo = listFilterD.get(i);
                                        List<SkuStockItemInfo.SpDataBean> list = skuStockItemInfo.getSpData();
                                        if (list != null && list.size() > 0) {
                                            for (int j = 0; j < list.size(); j++) {
                                                SkuStockItemInfo.SpDataBean spDataBean = list.get(j);
                                                if (specKey.equals(spDataBean.getKey()) && text.equals(spDataBean.getValue())) {
                                                    isContainSpecValueD = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Dark text marks a value that can still combine with the
                                    // other selections, grey one that cannot; the background is
                                    // the same either way. Example: with Color=Blue chosen in
                                    // another row and only {Blue,M} existing, M is drawn dark and
                                    // L grey.
                                    if (isContainSpecValueD) {
                                        tvTagRoot.setBackgroundResource(R.drawable.publication_commodity_tag_none_bg);
                                        tvTagRoot.setTextColor(context.getResources().getColor(R.color.color_333333));
                                    } else {
                                        tvTagRoot.setBackgroundResource(R.drawable.publication_commodity_tag_none_bg);
                                        tvTagRoot.setTextColor(context.getResources().getColor(R.color.color_999999));
                                    }
                                }
                            } else {
                                // With nothing selected in other groups, every value that exists in
                                // some SKU is drawn as available.
                                tvTagRoot.setBackgroundResource(R.drawable.publication_commodity_tag_none_bg);
                                tvTagRoot.setTextColor(context.getResources().getColor(R.color.color_333333));
                            }
                        } else {
                            tvTagRoot.setBackgroundResource(R.drawable.publication_commodity_tag_none_bg);
                            tvTagRoot.setTextColor(context.getResources().getColor(R.color.color_999999));
                        }
                    }
                    // Text and index tag are set last, whichever styling path ran.
                    tvTagRoot.setText(text);
                    tvTagRoot.setTag(position);
                    return view;
                }
            });
            // Each tap is routed together with this layout, so the handler can read the row index
            // stored on it.
            tagFlowLayout.setOnTagClickListener((view, position, parent) -> onTagClicked(tagFlowLayout, view, position, parent));

        }
    }

    /**
     * 类型 数量 颜色 标签 点击
     */
    private boolean onTagClicked(final TagFlowLayout tfl_type_tags, View view, int position, FlowLayout parent) {
        try {
            // The row index comes from the layout tag set in bindItemViewHolder; a missing tag or
            // any other failure is printed and the tap is ignored.
            int groupPosition = (int) tfl_type_tags.getTag();
            selectSpecification(skuStockList, groupPosition, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reports the click as handled whether or not a selection changed.
        return true;
    }

    /**
     * 删除不包含该规格的商品
     *
     * @param specKey            规格名
     * @param specValue          规格值
     * @param newSkuStockListParm 商品集合
     */
    private List<SkuStockItemInfo> removeSkuWithSpecValue(String specKey, String specValue,
                                                          List<SkuStockItemInfo> newSkuStockListParm) {
        // Filters in place through the iterator and returns the same list object, so callers must
        // pass a copy they own.
        if (newSkuStockListParm != null && newSkuStockListParm.size() > 0) {
            Iterator<SkuStockItemInfo> iterator = newSkuStockListParm.iterator();
            while (iterator.hasNext()) {
                SkuStockItemInfo skuStockItemInfo = iterator.next();
                if (skuStockItemInfo != null) {
                    List<SkuStockItemInfo.SpDataBean> list = skuStockItemInfo.getSpData();
                    boolean isExist = false;
                    // A SKU is removed only when it has spec data and none of its pairs match;
                    // null SKUs and SKUs with null or empty spec data stay. Example: filtering on
                    // Size=M removes {Color=Red,Size=L} and keeps {Color=Red,Size=M}.
                    if (list != null && list.size() > 0) {
                        int k = 0;
                        for (int j = 0; j < list.size(); j++) {
                            SkuStockItemInfo.SpDataBean spDataBean = list.get(j);
                            if (specKey.equals(spDataBean.getKey()) && specValue.equals(spDataBean.getValue())) {
                                k++;
                            }
                        }
                        if (k == 0) {
                            isExist = true;
                        }
                    }
                    if (isExist) {
                        iterator.remove();
                    }
                }
            }
        }
        return newSkuStockListParm;
    }

    /**
     * 选择规格
     *
     * @param skuStockList  sku商品集合
     * @param groupPosition 大类型位置
     * @param position      小标签位置
     */
    private void selectSpecification(List<SkuStockItemInfo> skuStockList, int groupPosition, int position) {
        try {
            // Without SKU data a tap changes nothing and no refresh happens.
            if (skuStockList == null || skuStockList.size() == 0) {
                return;
            }
            // Negative indices only trigger a redraw.
            if (groupPosition < 0 || position < 0) {
                notifyDataSetChanged();
                return;
            }
            // The tapped tag's text and its group's name form the spec pair looked up in the SKUs.
            ProductAttributeInfo info = (ProductAttributeInfo) getItems().get(groupPosition);
            String specKey = info.getName();
            String specValue = info.getInputList().get(position);
            //判断sku集合中是否有此规格
            boolean isContainSpecValue = false;
            if (skuStockList != null && skuStockList.size() > 0) {
                for (int i = 0; i < skuStockList.size(); i++) {
                    SkuStockItemInfo skuStockItemInfo = skuStockList.get(i);
                    List<SkuStockItemInfo.SpDataBean> list = skuStockItemInfo.getSpData();
                    if (list != null && list.size() > 0) {
                        for (int j = 0; j < list.size(); j++) {
                            SkuStockItemInfo.SpDataBean spDataBean = list.get(j);
                            if (specKey.equals(spDataBean.getKey()) && specValue.equals(spDataBean.getValue())) {
                                isContainSpecValue = true;
                                break;
                            }
                        }
                    }
                }
            }

            // A value that no SKU carries leaves the selection unchanged, but the list is still
            // redrawn below.
            if (isContainSpecValue) {
                if (selectMap == null) {
                    selectMap = new HashMap<>(3);
                }
                // First selection: the entry is stored before the check, and filtering by this one
                // selection keeps exactly the SKUs carrying the value found above.
                if (selectMap.isEmpty()) {
                    selectMap.put(groupPosition, position);
                    boolean re = containsSpecValue(specKey, specValue, filterSkuListBySelection(selectMap, skuStockList));
                    if (re) {
                        selectMap.put(groupPosition, position);
                        info.setSelectPosition(position);
                    }
                } else {
                    // The check runs against the selections in other groups, so a value
                    // incompatible with them is ignored.
                    Map<Integer, Integer> others = selectionWithout(groupPosition);
                    // Example: with Color=Blue selected and only {Blue,M} existing, tapping Size=L
                    // finds no match and is ignored, while Size=M is stored.
                    boolean re = others.isEmpty() || containsSpecValue(specKey, specValue, filterSkuListBySelection(others, skuStockList));
                    if (re) {
                        // Tapping the already selected tag clears that group; any other tag
                        // becomes the group's selection.
                        if (!Integer.valueOf(position).equals(selectMap.get(groupPosition))) {
                            selectMap.put(groupPosition, position);
                            info.setSelectPosition(position);
                        } else {
                            // Clearing the map entry and setting the item's position to -1 keeps
                            // the two in step; -1 matches no tag index, so no tag is drawn
                            // selected.
                            selectMap.remove(groupPosition);
                            info.setSelectPosition(-1);
                        }
                    }
                }
            }
            // Rebinds every row so all tags are restyled against the new selection.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated unattached, with the parent's context, for the holder to
        // bind.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.specifications_item_layout, parent, false));
    }

    public void setSkuStockList(List<SkuStockItemInfo> skuStockList) {
        this.skuStockList = skuStockList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_number_color)
        TextView tv_number_color;
        @BindView(R.id.tfl_type_tags)
        TagFlowLayout tfl_type_tags;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView by id.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives a row index and a tag index; setCallBack stores the listener in callBack.
     */
    public interface SpecificationsAdapterCallBack {
        void onSpecificationSelected(int groupPosition, int childPosition);
    }

    public void setCallBack(SpecificationsAdapterCallBack specificationsAdapterCallBack) {
        this.callBack = specificationsAdapterCallBack;
    }
}
