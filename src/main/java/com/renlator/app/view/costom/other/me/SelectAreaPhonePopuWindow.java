/*
 * Shows a full-screen popup that lists areas with their phone codes, sorted and indexed by letter,
 * and reports the chosen code to an AreaSelectListener. The constructor binds the inflated views
 * and builds one SortModel per area from three parallel string arrays. It then tries to match the
 * current country from AddressManager to offer it as a shortcut row, and finally sorts the list
 * and hands it to a CitySortAdapter. Touching a side-bar letter scrolls the list to that letter's
 * first row. Tapping a list row or the location row sends the code to the listener and dismisses
 * the popup, while the close icon only dismisses it.
 */
package com.renlator.app.view.costom.other.me;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.SortModel;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.sort.PinyinHelper;
import com.renlator.app.presenter.sort.SortModelComparator;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.adapter.CitySortAdapter;
import com.renlator.app.view.costom.weight.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectAreaPhonePopuWindow extends PopupWindow implements SideBar.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener {


    @BindView(R.id.locatonrel)
    RelativeLayout mLocationRel;
    @BindView(R.id.tv_location)
    TextView mLocationTv;
    @BindView(R.id.codetv)
    TextView mContryCode;
    @BindView(R.id.lv_contact)
    ListView sortListView;
    @BindView(R.id.dialog)
    TextView mDialog;
    @BindView(R.id.sidrbar)
    SideBar mSideBar;
    private List<SortModel> sortModels;
    /**
     * These arrays run parallel to the area_name array: index i of areaCodes and areaLetters
     * belongs to the i-th name, so both must be at least as long as the names array.
     */
    private String[] areaCodes;
    private String[] areaLetters;
    private CitySortAdapter adapter;
    /**
     * Holds the code of the area matched from the current location, and stays empty when nothing
     * matched.
     */
    private String selectedCode = "";
    AreaSelectListener finishListener;

    public SelectAreaPhonePopuWindow(Context context, AreaSelectListener finishListener) {
        super(context);
        this.finishListener = finishListener;
        // 加载布局
        View view = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popupwindow_select_area, null);
        // Binding comes first because buildSortModels writes the side-bar index, and codes and
        // letters are loaded before it because it reads them by index.
        ButterKnife.bind(this,view);
        areaCodes = context.getResources().getStringArray(R.array.area_code);
        areaLetters = context.getResources().getStringArray(R.array.area_letters);
        sortModels = buildSortModels(context.getResources().getStringArray(R.array.area_name));
        if (AddressManager.getInstance().getmLocation() != null && AddressManager.getInstance().getmLocation().getCountry() != null) {
            String location = AddressManager.getInstance().getmLocation().getCountry();
            boolean foundLocation = false;
            for (SortModel sortModel : sortModels) {
                // A name matches when either string contains the other, e.g. a country of "Korea"
                // matches a name "South Korea"; the list is still in resource order here, so the
                // first such name wins.
                if (sortModel.getName().contains(location) || location.contains(sortModel.getName())) {
                    foundLocation = true;
                    mLocationRel.setVisibility(View.VISIBLE);
                    mLocationTv.setText(sortModel.getName());
                    selectedCode = sortModel.getCode();
                    mContryCode.setText("+" + sortModel.getCode());
                    break;
                }
            }
            if (!foundLocation) {
                mLocationRel.setVisibility(View.GONE);
            }
        } else {
            mLocationRel.setVisibility(View.GONE);
        }
        mSideBar.setTextView(mDialog);
        mSideBar.setOnTouchingLetterChangedListener(this);
        sortListView.setOnItemClickListener(this);
        //排序
        Collections.sort(sortModels, new SortModelComparator());
        adapter = new CitySortAdapter(context, sortModels);
        sortListView.setAdapter(adapter);
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Pairs name i with areaCodes[i] and areaLetters[i], and gives the side bar the distinct index
     * letters in alphabetical order; e.g. letters "b", "a", "B" give the index [A, B].
     */
    private List<SortModel> buildSortModels(String[] date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        List<String> areaLetter = new ArrayList<String>();
        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            sortModel.setCode(areaCodes[i]);
            String pinyin = areaLetters[i].toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (pinyin.matches("[A-Z]")) {
                // Only an entry that is exactly one letter A–Z after upper-casing gets sort
                // letters and enters the index; any other entry leaves the model's sort letters
                // unset.
                sortModel.setSortLetters(pinyin.toUpperCase());
                if (!areaLetter.contains(pinyin)) {
                    areaLetter.add(pinyin);
                }
            }

            mSortList.add(sortModel);
        }
        Collections.sort(areaLetter);
        mSideBar.setIndexText(areaLetter);
        return mSortList;
    }


    /**
     * 根据过滤字符串过滤数据并更新列表
     */
    private void filterSortModels(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty or null filter shows every area and reuses sortModels itself, so the sort
            // below reorders that list in place.
            filterDateList = sortModels;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sortModels) {
                String name = sortModel.getName();
                // Keeps a model when its upper-cased name contains the filter anywhere or its
                // pinyin starts with it, e.g. the filter "be" keeps a name whose pinyin begins
                // with "BE".
                if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 ||
                        PinyinHelper.toPinyin(name).toUpperCase()
                                .startsWith(filterStr.toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 排序
        Collections.sort(filterDateList, new SortModelComparator());
        adapter.setSortModels(filterDateList);
    }

    @OnClick({R.id.dismissic, R.id.locatonrel})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.dismissic:
                dismiss();
                break;
            case R.id.locatonrel:
                // The location row reports a code only when a listener exists and the stored code
                // passes AppUtils.isValidString; the popup is dismissed either way.
                if (finishListener != null && AppUtils.isValidString(selectedCode)) {
                    finishListener.onAreaSelected(selectedCode);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The model is read from the adapter rather than from sortModels, so the code belongs to
        // the row the adapter supplies at that position.
        finishListener.onAreaSelected(((SortModel) adapter.getItem(position)).getCode());
        dismiss();
    }

    public interface AreaSelectListener {
        void onAreaSelected(String code);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = adapter.getPositionForSection(s.charAt(0));
        // Only the first character of s is used, so s must not be empty; -1 means no row has that
        // letter, and then the list stays where it is.
        if (position != -1) {
            sortListView.setSelection(position);
        }
    }
}
