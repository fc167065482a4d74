/*
 * Shows a product's specification groups as rows of tags and tracks the user's choice of one tag
 * per group against a list of in-stock SKUs. Each row renders its group's values in a
 * TagFlowLayout, with dark text for values that fit the current selection and grey text for the
 * rest. A tag click goes through onTagClicked to selectAttribute, which updates selectedPositions
 * and the group's select position, rebinds every row and reports the SKUs matching the whole
 * selection to the callback. The SKU list must be set through setSkuStockList before clicks have
 * any effect, and the filters work on copies of it.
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
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.SkuStockItemInfo.SpDataBean;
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
 * 类描述:抗疫专区规格适配器
 */
public class SpecificationsAdapter extends LoadMoreRecyclerAdapter<ProductAttributeInfo, SpecificationsAdapter.ViewHolder> {
    /**
     * Needed to inflate tag views and read colours; when it is null, rows bind no tags at all.
     */
    private Context context;
    /**
     * The chosen tag per group: the key is the row index in the item list and the value is the
     * index into that row's input list. An empty map means nothing is selected.
     */
    private Map<Integer, Integer> selectedPositions = new HashMap<>(3);
    /**
     * Row index of the most recently clicked tag group, -1 before any click.
     */
    private int selectedGroupPosition = -1;
    /**
     * Receives the matching SKUs and a summary string after each selection change; while it is
     * null no report is made.
     */
    private SpecificationSelectionCallback callback;
    //订单规格总台账数据
    private List<SkuStockItemInfo> skuStockList;

    public SpecificationsAdapter(List<ProductAttributeInfo> dataList, RecyclerView recyclerView, Context mContext) {
        super(dataList, recyclerView);
        this.context = mContext;
    }

    /**
     * 通过规格选择数据过滤SKU数据源
     */
    private List<SkuStockItemInfo> filterSkuBySelection(Map<Integer, Integer> mapSelect, List<SkuStockItemInfo> skuStockList) {
        // Starts empty, so a null or empty selection returns an empty list rather than all SKUs.
        // The first entry copies skuStockList into it and every entry then prunes it, leaving SKUs
        // that carry all selected name/value pairs. Example: SKUs red/S, red/M and blue/S with the
        // color row on "red" and the size row on "S" leave only red/S.
        List<SkuStockItemInfo> newSkuStockList = new ArrayList<>();
        if (null != mapSelect && mapSelect.size() > 0) {
            int i = 0;
            for (Map.Entry<Integer, Integer> entry : mapSelect.entrySet()) {
                i++;
                int groupPosition = entry.getKey();
                int position = entry.getValue();
                // Group and tag indices are turned back into the group's name and the tag's text,
                // which is how SKUs label their specs.
                ProductAttributeInfo info = getItems().get(groupPosition);
                String format = info.getName();
                List<String> inputList = info.getInputList();
                String textString = inputList.get(position);
                // Only the first entry makes the copy; once pruning empties the list, later
                // entries skip it.
                if (i == 1) {
                    if (skuStockList != null && skuStockList.size() > 0) {
                        for (int j = 0; j < skuStockList.size(); j++) {
                            newSkuStockList.add(skuStockList.get(j));
                        }
                    }
                    if ((newSkuStockList != null && newSkuStockList.size() > 0)) {
                        newSkuStockList = removeSkuWithoutSpec(format, textString, newSkuStockList);
                    }
                } else {
                    if ((newSkuStockList != null && newSkuStockList.size() > 0)) {
                        newSkuStockList = removeSkuWithoutSpec(format, textString, newSkuStockList);
                    }
                }
            }
        }
        return newSkuStockList;
    }

    /**
     * 通过规格选择数据过滤SKU数据源
     */
    private List<SkuStockItemInfo> filterSkuByKeyValues(Map<String, String> mapKeyValue, List<SkuStockItemInfo> skuStockList) {
        // Same pruning as filterSkuBySelection but keyed directly by spec name and value. An empty
        // map yields no SKUs; otherwise a SKU survives only if it has every pair, e.g.
        // {color=blue, size=S} keeps blue/S and drops blue/M.
        List<SkuStockItemInfo> newSkuStockList = new ArrayList<>();
        if (null != mapKeyValue && mapKeyValue.size() > 0) {
            int i = 0;
            for (Map.Entry<String, String> entry : mapKeyValue.entrySet()) {
                i++;
                String key = entry.getKey();
                String value = entry.getValue();
                if (i == 1) {
                    if (skuStockList != null && skuStockList.size() > 0) {
                        for (int j = 0; j < skuStockList.size(); j++) {
                            newSkuStockList.add(skuStockList.get(j));
                        }
                    }
                    if ((newSkuStockList != null && newSkuStockList.size() > 0)) {
                        newSkuStockList = removeSkuWithoutSpec(key, value, newSkuStockList);
                    }
                } else {
                    if ((newSkuStockList != null && newSkuStockList.size() > 0)) {
                        newSkuStockList = removeSkuWithoutSpec(key, value, newSkuStockList);
                    }
                }
            }
        }

        return newSkuStockList;
    }

    /**
     * 是否有匹配项
     */
    private boolean hasMatchingSpec(String format, String textString, List<SkuStockItemInfo> newSkuStockList) {
        // True when any SKU in the list has a spec whose name equals format and whose value equals
        // textString; a null or empty list gives false. The break leaves only the inner loop, but
        // once set the flag stays true.
        boolean hasMatching = false;
        if ((null != newSkuStockList && newSkuStockList.size() > 0)) {
            for (int j = 0; j < newSkuStockList.size(); j++) {
                List<SpDataBean> spData = newSkuStockList.get(j).getSpData();
                if ((null != spData && spData.size() > 0)) {
                    for (int k = 0; k < spData.size(); k++) {
                        SkuStockItemInfo.SpDataBean spDataBean = spData.get(k);
                        String key = spDataBean.getKey();
                        String value = spDataBean.getValue();
                        if (format.equals(key) && textString.equals(value)) {
                            hasMatching = true;
                            break;
                        }
                    }
                }
            }
        }

        return hasMatching;
    }

    private void bindTagFlowLayout(TagFlowLayout tag_flow_layout, List<String> tagTextList, int selectedPosition, final String format) {
        // Without a context no tag views can be inflated, so the row's tag layout is left as it
        // was.
        if (context == null) {
            return;
        }
        // An empty group hides its tag area and drops any click listener set by an earlier bind of
        // this holder.
        if (null == tagTextList || 0 == tagTextList.size()) {
            tag_flow_layout.setVisibility(View.GONE);
            tag_flow_layout.setOnTagClickListener(null);
        } else {
            tag_flow_layout.setVisibility(View.VISIBLE);
            // Each tag's look is decided when the layout asks for its view. Non-selected tags
            // share one background and differ only in text colour: 333333 for selectable, 999999
            // for unavailable.
            tag_flow_layout.setAdapter(new TagAdapter<String>(tagTextList) {
                @Override
                public View getView(FlowLayout parent, int position, String data) {
                    View view = LayoutInflater.from(context).inflate(R.layout.specifications_tag_item, tag_flow_layout, false);
                    TextView tag_root_tv = (TextView) view.findViewById(R.id.tag_root_tv);
                    tag_root_tv.setTag(position);
                    // selectedPosition comes from the row's ProductAttributeInfo, so the highlight
                    // follows the setSelectPosition calls in selectAttribute rather than reading
                    // selectedPositions.
                    if (selectedPosition == position) {
                        tag_root_tv.setBackgroundResource(R.drawable.publication_evaluation_tag_select_bg);
                        tag_root_tv.setTextColor(context.getResources().getColor(R.color.white_ffffff));
                    } else {
                        boolean match = false;
                        // First check: does any SKU in the whole list carry this name/value pair
                        // at all? If none does, the tag is grey whatever else is selected.
                        if (skuStockList != null && skuStockList.size() > 0) {
                            for (int i = 0; i < skuStockList.size(); i++) {
                                List<SkuStockItemInfo.SpDataBean> spData = skuStockList.get(i).getSpData();
                                if (null != spData && spData.size() > 0) {
                                    for (int j = 0; j < spData.size(); j++) {
                                        SkuStockItemInfo.SpDataBean dataBean = spData.get(j);
                                        if (format.equals(dataBean.getKey()) && data.equals(dataBean.getValue())) {
                                            match = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (match) {//存在库存
                            // With nothing selected, every value present in some SKU is shown as
                            // selectable.
                            if (selectedPositions == null || selectedPositions.size() <= 0) {
                                tag_root_tv.setBackgroundResource(R.drawable.publication_commodity_tag_none_bg);
                                tag_root_tv.setTextColor(context.getResources().getColor(R.color.color_333333));
                            } else {
                                // Otherwise narrow to the SKUs matching the current selection; if
                                // none match, this tag keeps the inflated layout's own background
                                // and colour.
                                List<SkuStockItemInfo> newSkuStockList = filterSkuBySelection(selectedPositions, skuStockList);
                                if ((null != newSkuStockList && newSkuStockList.size() > 0)) {
                                    boolean hasMatching = false;
                                    for (int j = 0; j < newSkuStockList.size(); j++) {
                                        List<SpDataBean> spData = newSkuStockList.get(j).getSpData();
                                        if ((null != spData && spData.size() > 0)) {
                                            for (int k = 0; k < spData.size(); k++) {
                                                SkuStockItemInfo.SpDataBean spDataBean = spData.get(k);
                                                String key = spDataBean.getKey();
                                                String value = spDataBean.getValue();
                                                if (format.equals(key) && data.equals(value)) {
                                                    hasMatching = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // The value appears in a SKU that fits the whole selection, so
                                    // it is selectable.
                                    if (hasMatching) {
                                        tag_root_tv.setBackgroundResource(R.drawable.publication_commodity_tag_none_bg);
                                        tag_root_tv.setTextColor(context.getResources().getColor(R.color.color_333333));
                                    } else {
                                        boolean specAvailable = false;
                                        try {
                                            // Though absent from the narrowed SKUs, the value is
                                            // still selectable when swapping it into one of them
                                            // gives an existing combination. Example: selection
                                            // red+S narrows to red/S, and tag "blue" is dark if
                                            // blue/S exists.
                                            specAvailable = isSpecAvailable(format, data, newSkuStockList);
                                            if (specAvailable) {
                                                tag_root_tv.setBackgroundResource(R.drawable.publication_commodity_tag_none_bg);
                                                tag_root_tv.setTextColor(context.getResources().getColor(R.color.color_333333));
                                            } else {
                                                tag_root_tv.setBackgroundResource(R.drawable.publication_commodity_tag_none_bg);
                                                tag_root_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            tag_root_tv.setBackgroundResource(R.drawable.publication_commodity_tag_none_bg);
                                            tag_root_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                                        }
                                    }
                                }
                            }
                        } else {
                            tag_root_tv.setBackgroundResource(R.drawable.publication_commodity_tag_none_bg);
                            tag_root_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                        }
                    }
                    // Text is set after every branch, so each tag shows its value whatever colour
                    // it got.
                    tag_root_tv.setText(data);
                    return view;
                }
            });

            // onTagClicked reads the row index from this layout's tag at click time;
            // bindItemViewHolder sets that tag on every bind.
            tag_flow_layout.setOnTagClickListener((view, position, parent) -> onTagClicked(tag_flow_layout, view, position, parent));
        }
    }

    /**
     * Checks whether some SKU in newSkuStockList, with its specCode value replaced by textString,
     * matches a SKU in the full skuStockList. Returns false when either list is null or empty, and
     * on any exception. Example: newSkuStockList [red/S], specCode color and textString blue give
     * the trial combination blue/S, which is true only if blue/S is in skuStockList.
     */
    private boolean isSpecAvailable(String specCode, String textString, List<SkuStockItemInfo> newSkuStockList) {
        boolean available = false;
        try {
            if (null != skuStockList && skuStockList.size() > 0 && newSkuStockList != null && newSkuStockList.size() > 0) {
                // Trial SKUs are fresh objects, so the real SKU entries keep their values; null
                // spec entries are left out.
                List<SkuStockItemInfo> newSkuList = new ArrayList<>();
                for (int j = 0; j < newSkuStockList.size(); j++) {
                    List<SpDataBean> spData = newSkuStockList.get(j).getSpData();
                    List<SpDataBean> newSpData = new ArrayList<>();
                    if ((null != spData && spData.size() > 0)) {
                        for (int k = 0; k < spData.size(); k++) {
                            SkuStockItemInfo.SpDataBean spDataBean = spData.get(k);
                            if (null != spDataBean) {
                                // A null key throws here, and the catch below turns that into
                                // false.
                                if (spDataBean.getKey().equals(specCode)) {
                                    SkuStockItemInfo.SpDataBean temp = new SkuStockItemInfo.SpDataBean();
                                    temp.setKey(specCode);
                                    temp.setValue(textString);
                                    newSpData.add(temp);
                                } else {
                                    String tempKey = spDataBean.getKey();
                                    String tempValue = spDataBean.getValue();
                                    SkuStockItemInfo.SpDataBean temp = new SkuStockItemInfo.SpDataBean();
                                    temp.setKey(tempKey);
                                    temp.setValue(tempValue);
                                    newSpData.add(temp);
                                }
                            }
                        }
                    }
                    SkuStockItemInfo skuStockItemInfo = new SkuStockItemInfo();
                    skuStockItemInfo.setSpData(newSpData);
                    newSkuList.add(skuStockItemInfo);
                }
                if (newSkuList != null && newSkuList.size() > 0) {
                    for (int i = 0; i < newSkuList.size(); i++) {
                        List<SpDataBean> spData = newSkuList.get(i).getSpData();
                        if (spData != null && spData.size() > 0) {
                            // Maps spec name to value for one trial SKU; filterSkuByKeyValues then
                            // requires a real SKU carrying all of them.
                            Map<String, String> mapKeyValue = new HashMap<>(3);
                            for (int j = 0; j < spData.size(); j++) {
                                mapKeyValue.put(spData.get(j).getKey(), spData.get(j).getValue());
                            }
                            List<SkuStockItemInfo> newSkuStockLists = filterSkuByKeyValues(mapKeyValue, skuStockList);
                            if (newSkuStockLists != null && newSkuStockLists.size() > 0) {
                                available = true;
                                // Stops at the first trial combination that exists.
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return available;
    }

    /**
     * Click handler for any tag: the row index comes from the TagFlowLayout's tag set in
     * bindItemViewHolder, and the tag index comes from the click. It always returns true, so the
     * click counts as handled. A missing or non-Integer tag throws inside the try, and the click
     * is dropped after the stack trace.
     */
    private boolean onTagClicked(final TagFlowLayout tag_flow_layout, View view, int position, FlowLayout parent) {
        try {
            int groupPosition = (Integer) tag_flow_layout.getTag();
            selectedGroupPosition = groupPosition;
            selectAttribute(skuStockList, groupPosition, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * 剔除 Sku 数据源中不包含某个SKU规格数据项
     */
    private List<SkuStockItemInfo> removeSkuWithoutSpec(String key, String value, List<SkuStockItemInfo> newSkuStockList) {
        // Removes from the given list, in place, every SKU whose spec list is non-empty and lacks
        // the exact key/value pair, then returns that same list. Null SKUs and SKUs with no specs
        // stay in. Both callers pass their own copies, so skuStockList is not pruned.
        if ((null != newSkuStockList && newSkuStockList.size() > 0)) {
            for (Iterator<SkuStockItemInfo> iterator = newSkuStockList.iterator(); iterator.hasNext(); ) {
                SkuStockItemInfo info = iterator.next();
                if (null != info) {
                    List<SpDataBean> spData = info.getSpData();
                    boolean remove = false;
                    if ((null != spData && spData.size() > 0)) {
                        int j = 0;
                        for (int k = 0; k < spData.size(); k++) {
                            SkuStockItemInfo.SpDataBean spDataBean = spData.get(k);
                            String spKey = spDataBean.getKey();
                            String spValue = spDataBean.getValue();
                            if (key.equals(spKey) && value.equals(spValue)) {
                                j++;
                            }
                        }
                        // j counts entries equal to the pair; zero means this SKU cannot satisfy
                        // it.
                        if (j == 0) {
                            remove = true;
                        }
                    }
                    if (remove) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while walking the list.
                        iterator.remove();
                    }
                }
            }
        }
        return newSkuStockList;
    }


    /**
     * 选择某一个商品规格项
     */
    private void selectAttribute(List<SkuStockItemInfo> skuStockList, int groupPosition, int position) {
        // Applies one tag click to the selection, then rebinds all rows and reports to the
        // callback. When skuStockList is null or empty nothing happens, not even a rebind.
        // Exceptions, such as an index outside the item or input lists, are printed and swallowed.
        try {
            if (skuStockList != null && skuStockList.size() > 0) {
                // Negative indices skip the selection change but still rebind and report below.
                if (groupPosition >= 0 && position >= 0) {
                    List<ProductAttributeInfo> infoList = getItems();
                    ProductAttributeInfo info = infoList.get(groupPosition);
                    String format = info.getName();
                    List<String> inputList = info.getInputList();
                    String textString = inputList.get(position);
                    boolean hasEnable = false;
                    // hasEnable is true when any SKU at all has this name/value pair; a value that
                    // no SKU offers never enters the selection.
                    for (int i = 0; i < skuStockList.size(); i++) {
                        List<SpDataBean> spData = skuStockList.get(i).getSpData();
                        if (null != spData && spData.size() > 0) {
                            for (int j = 0; j < spData.size(); j++) {
                                SkuStockItemInfo.SpDataBean spDataBean = spData.get(j);
                                String key = spDataBean.getKey();
                                String value = spDataBean.getValue();
                                if (format.equals(key) && textString.equals(value)) {
                                    hasEnable = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (hasEnable) {//该规格项有库存
                        if (selectedPositions == null) {
                            selectedPositions = new HashMap<>(3);
                        }
                        // First pick: store it. The filter then keeps the SKUs with this pair, so
                        // hasMatchingSpec is true and the row is marked selected.
                        if (selectedPositions.isEmpty()) {//尚未选中任何规格属性
                            //只存一个position
                            selectedPositions.put(groupPosition, position);
                            //更新当前选中的规格POSITION
                            boolean hasMatching = hasMatchingSpec(format, textString, filterSkuBySelection(selectedPositions, skuStockList));
                            if (hasMatching) {
                                info.setSelectPosition(position);
                            }
                        } else {
                            //筛选出当前已选中规格项的库存列表
                            List<SkuStockItemInfo> newSkuStockList = filterSkuBySelection(selectedPositions, skuStockList);
                            //该规格项是否存在已选中的规格列表中
                            boolean hasMatching = hasMatchingSpec(format, textString, newSkuStockList);
                            // Compatible with the current selection. Clicking the group's chosen
                            // tag clears that group, clicking another tag in the group replaces
                            // it, and a tag in an unselected group is added. Example: selection
                            // {0→1}; click (0,1) removes group 0, click (0,2) moves it to 2, click
                            // (1,0) adds group 1.
                            if (hasMatching) {
                                if (selectedPositions.containsKey(groupPosition)) {
                                    int key = selectedPositions.get(groupPosition);
                                    if (key == position) {
                                        selectedPositions.remove(groupPosition);
                                        info.setSelectPosition(-1);
                                    } else {
                                        selectedPositions.put(groupPosition, position);
                                        info.setSelectPosition(position);
                                    }
                                } else {
                                    //只存一个position
                                    selectedPositions.put(groupPosition, position);
                                    //更新当前选中的规格POSITION
                                    info.setSelectPosition(position);
                                }
                            } else {//不存在已选中的规格列表中
                                // Reachable by swapping the value into a matching SKU, so the same
                                // toggle rules apply.
                                boolean available = isSpecAvailable(format, textString, newSkuStockList);
                                if (available) {
                                    if (selectedPositions.containsKey(groupPosition)) {
                                        int key = selectedPositions.get(groupPosition);
                                        if (key == position) {
                                            selectedPositions.remove(groupPosition);
                                            info.setSelectPosition(-1);
                                        } else {
                                            selectedPositions.put(groupPosition, position);
                                            info.setSelectPosition(position);
                                        }
                                    } else {
                                        //只存一个position
                                        selectedPositions.put(groupPosition, position);
                                        //更新当前选中的规格POSITION
                                        info.setSelectPosition(position);
                                    }
                                } else {
                                    // The clicked value fits no SKU with the current picks, so it
                                    // is not added. This group is cleared only when the existing
                                    // picks together match no SKU.
                                    if (!selectedPositions.isEmpty()) {
                                        Map<String, String> mapKeyValue = new HashMap<>(3);
                                        for (Map.Entry<Integer, Integer> entry : selectedPositions.entrySet()) {
                                            int entryGroupPosition = entry.getKey();
                                            int entryPosition = entry.getValue();
                                            ProductAttributeInfo productAttributeBean = infoList.get(entryGroupPosition);
                                            String entryFormat = productAttributeBean.getName();
                                            List<String> entryInputList = productAttributeBean.getInputList();
                                            String entryTextString = entryInputList.get(entryPosition);
                                            mapKeyValue.put(entryFormat, entryTextString);
                                        }
                                        List<SkuStockItemInfo> newSkuStockLists = filterSkuByKeyValues(mapKeyValue, skuStockList);
                                        if ((null == newSkuStockLists || newSkuStockLists.size() == 0)) {
                                            selectedPositions.remove(groupPosition);
                                            info.setSelectPosition(-1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Rebinds every row so tag colours and highlights reflect the new selection.
                notifyDataSetChanged();
                if (null != callback) {
                    if (!selectedPositions.isEmpty()) {
                        Map<String, String> mapKeyValue = new HashMap<>(3);
                        // Builds text such as "color：red，size：S" with the full-width colon and
                        // comma, and no comma after the last pair. The order follows HashMap
                        // iteration, not click order.
                        StringBuilder selectedKeyValue = new StringBuilder();
                        List<ProductAttributeInfo> infoList = getItems();
                        int i = 0;
                        for (Map.Entry<Integer, Integer> entry : selectedPositions.entrySet()) {
                            i++;
                            int entryGroupPosition = entry.getKey();
                            int entryPosition = entry.getValue();
                            ProductAttributeInfo productAttributeBean = infoList.get(entryGroupPosition);
                            String format = productAttributeBean.getName();
                            List<String> inputList = productAttributeBean.getInputList();
                            String textString = inputList.get(entryPosition);
                            mapKeyValue.put(format, textString);
                            if (i == selectedPositions.size()) {
                                selectedKeyValue.append(format).append("：").append(textString);
                            } else {
                                selectedKeyValue.append(format).append("：").append(textString).append("，");
                            }
                        }
                        // Reports only when the selected pairs match at least one SKU. The third
                        // argument is the adapter's own selectedPositions map, not a copy.
                        List<SkuStockItemInfo> newSkuStockLists = filterSkuByKeyValues(mapKeyValue, skuStockList);
                        if (null != newSkuStockLists && newSkuStockLists.size() > 0) {
                            callback.onSelectionChanged(newSkuStockLists, selectedKeyValue.toString(), selectedPositions);
                        }
                    } else {
                        // An empty selection is reported as null SKUs, an empty string and null
                        // positions.
                        callback.onSelectionChanged(null, "", null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindItemViewHolder(ViewHolder holder, int position) {
        ProductAttributeInfo specificationBean = items.get(position);
        // A null item returns before any view is set.
        if (null == specificationBean) {
            return;
        }
        // With no name, format stays empty and the title view is not updated.
        String format = "";
        if (!TextUtils.isEmpty(specificationBean.getName())) {
            format = specificationBean.getName();
            holder.tv_number_color.setText(specificationBean.getName());
        }
        // Stores the row index on the tag layout; onTagClicked reads it back to know which group
        // was clicked.
        holder.tfl_type_tags.setTag(position);
        final List<String> tagTextList = specificationBean.getInputList();
        // Both branches call the same method; passing null for an empty list makes
        // bindTagFlowLayout hide the tag area.
        if (null == tagTextList || 0 == tagTextList.size()) {
            bindTagFlowLayout(holder.tfl_type_tags, null, specificationBean.getSelectPosition(), format);
        } else {
            bindTagFlowLayout(holder.tfl_type_tags, tagTextList, specificationBean.getSelectPosition(), format);
        }
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.specifications_item_layout, parent, false);
        return new ViewHolder(itemView);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_number_color)
        TextView tv_number_color;

        @BindView(R.id.tfl_type_tags)
        TagFlowLayout tfl_type_tags;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills both @BindView fields before any bind reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The full SKU list used for every availability check and filter, stored as given. Until a
     * non-empty list is set, tag clicks change nothing and every non-selected tag is grey.
     */
    public void setSkuStockList(List<SkuStockItemInfo> skuStockList) {
        this.skuStockList = skuStockList;
    }

    /**
     * A null callback suppresses all selection reports.
     */
    public void setSelectionCallback(SpecificationSelectionCallback specificationsAdapterCallBack) {
        this.callback = specificationsAdapterCallBack;
    }

    /**
     * Listener for selection changes. It gets the SKUs matching every selected pair, a summary
     * text and the map from row index to tag index, or null, "" and null once nothing is selected.
     */
    public interface SpecificationSelectionCallback {

        /**
         * 规格选择变化时回调
         *
         * @param skuList           规格库存列表
         * @param skuKeyValueString 当前已选中的规格参数列表
         */
        void onSelectionChanged(List<SkuStockItemInfo> skuList, String skuKeyValueString, Map<Integer, Integer> positions);

    }
}
