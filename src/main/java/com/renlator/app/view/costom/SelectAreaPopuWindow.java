/*
 * Shows a full-screen list of area names with their dialing codes, sorted and indexed by letter,
 * and reports the code the user picks to an OnAreaSelectedListener before closing. The constructor
 * loads three index-aligned string arrays (names, codes, letters) and turns them into SortModel
 * rows. It sends the distinct letters to the side bar and tries to preselect a row by matching the
 * current location's country. It then sorts the rows and hands them to CitySortAdapter. Touching a
 * side-bar letter scrolls the list to that letter. Tapping a row, or the location row, reports a
 * code.
 */
package com.renlator.app.view.costom;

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

public class SelectAreaPopuWindow extends PopupWindow implements SideBar.OnTouchingLetterChangedListener,
        AdapterView.OnItemClickListener {


    /**
     * Receives the dialing code of the chosen area, without a leading "+".
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(String code);
    }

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
    @BindView(R.id.locatonrel)
    RelativeLayout mLocationRel;

    /**
     * Index-aligned with the area_name array: entry i of areaCodes and areaLetters describes name
     * i.
     */
    private String[] areaCodes;
    private String[] areaLetters;
    private List<SortModel> sortModels;

    private CitySortAdapter adapter;

    /**
     * Starts empty and is set only when the location matches a row, so the location-row click can
     * tell whether there is a code to report.
     */
    private String selectedCode = "";

    OnAreaSelectedListener finishListener;

    public SelectAreaPopuWindow(Context context, final OnAreaSelectedListener finishListener) {
        super(context);
        this.finishListener = finishListener;
        View popuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_select_area, null);
        ButterKnife.bind(this, popuView);
        // The codes and letters must be loaded before buildSortModels runs, because it reads them
        // by index. A resource array shorter than area_name throws ArrayIndexOutOfBoundsException
        // there.
        areaCodes = context.getResources().getStringArray(R.array.area_code);
        areaLetters = context.getResources().getStringArray(R.array.area_letters);
        // This also needs ButterKnife.bind to have run first, since buildSortModels writes the
        // index letters into mSideBar.
        sortModels = buildSortModels(context.getResources().getStringArray(R.array.area_name));

        //setLocation
        if (AddressManager.getInstance().getmLocation() != null && AddressManager.getInstance().getmLocation().getCountry() != null) {
            String mLocationText = AddressManager.getInstance().getmLocation().getCountry();
            boolean hasLocation = false;
            for (SortModel model : sortModels) {
                // The match works in either direction, so a country text "X" matches a name "X Y",
                // and a name "X" matches a country text "X Z". Because of the break, the first
                // match in resource order wins; the list is not sorted until later.
                if (model.getName().contains(mLocationText) || mLocationText.contains(model.getName())) {
                    hasLocation = true;
                    mLocationRel.setVisibility(View.VISIBLE);
                    mLocationTv.setText(model.getName());
                    selectedCode = model.getCode();
                    mContryCode.setText("+" + model.getCode());
                    break;
                }
            }
            // The location row is shown only when some area name matched, and hidden otherwise.
            if (!hasLocation) {
                mLocationRel.setVisibility(View.GONE);
            }
        } else {
            mLocationRel.setVisibility(View.GONE);
        }
        //sort
        mSideBar.setTextView(mDialog);
        mSideBar.setOnTouchingLetterChangedListener(this);
        sortListView.setOnItemClickListener(this);
        // The list is sorted in place after the location match, so the adapter and sortModels
        // share one order.
        Collections.sort(sortModels, new SortModelComparator());
        adapter = new CitySortAdapter(context, sortModels);
        sortListView.setAdapter(adapter);

        // The window fills the screen and is focusable, so it takes input away from the screen
        // behind it.
        setContentView(popuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
    }

    /**
     * Pairs each name with the code and letter at the same index. Only a letter that is a single
     * A–Z character after upper-casing sets the row's sort letter and enters the index list. Index
     * letters are deduplicated and sorted, so letters "b", "a", "B" give the side bar ["A", "B"].
     */
    private List<SortModel> buildSortModels(String[] date) {
        List<SortModel> temps = new ArrayList<>();
        List<String> sorts = new ArrayList<>();
        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            sortModel.setCode(areaCodes[i]);
            String pinyin = areaLetters[i].toUpperCase();
            String sortString = pinyin;

            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
                if (!sorts.contains(sortString)) {
                    sorts.add(sortString);
                }
            }
            temps.add(sortModel);
        }
        Collections.sort(sorts);
        mSideBar.setIndexText(sorts);
        return temps;
    }

    /**
     * Keeps rows whose name contains the filter, ignoring case, or whose pinyin starts with it. An
     * empty filter reuses sortModels itself, so in that case the sort sorts the master list in
     * place.
     */
    private void filterSortModels(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sortModels;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sortModels) {
                String name = sortModel.getName();
                if (name.toUpperCase().indexOf(
                        filterStr.toString().toUpperCase()) != -1
                        || PinyinHelper.toPinyin(name).toUpperCase()
                        .startsWith(filterStr.toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, new SortModelComparator());
        adapter.setSortModels(filterDateList);
    }


    @Override
    public void onTouchingLetterChanged(String s) {
        // Looks up the first row for the touched letter. The adapter returns -1 when no row has
        // that letter, and the list is then left where it is.
        int position = adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            sortListView.setSelection(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current list, so the code comes from the row actually
        // shown. finishListener is called here without a null check, unlike the location-row path.
        finishListener.onAreaSelected(((SortModel) adapter.getItem(position)).getCode());
        dismiss();
    }

    /**
     * The close icon only dismisses. The location row reports the preselected code only when a
     * listener exists and the code is a valid string, and dismisses in either case.
     */
    @OnClick({R.id.dismissic, R.id.locatonrel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.dismissic:
                dismiss();
                break;
            case R.id.locatonrel:
                if (finishListener != null && AppUtils.isValidString(selectedCode)) {
                    finishListener.onAreaSelected(selectedCode);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
