/*
 * Shows a popup that converts an amount in two linked input fields using a rate fetched for an
 * entry picked from a grid. The constructor builds the entry list from three parallel resource
 * arrays, shows it in a two-column grid, and requests a rate for the first entry; HuilvDataSupport
 * answers through onRateResponse, which stores rate. Focus changes set editingForeign, which
 * decides which of the two text-change handlers is active, so an edit in one field rewrites the
 * other without the rewrite triggering a reverse conversion. Tapping the siarel row toggles the
 * entry grid, and picking an entry updates the header, requests its rate and clears the input.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renlator.app.R;
import com.renlator.app.model.bean.HuiLvData;
import com.renlator.app.model.datacallback.HuilvDataCallBack;
import com.renlator.app.model.datasupport.HuilvDataSupport;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.view.adapter.SelectHuiLvAdapter;
import com.renlator.app.view.costom.weight.BasePopupWindow;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.synofen.xlib.util.EditTextUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SelectHuiLvWindow extends BasePopupWindow implements SelectHuiLvAdapter.OnCountrySelectedListener, HuilvDataCallBack, View.OnFocusChangeListener {
    @BindView(R.id.countryicon)
    ImageView mCountryicon;

    @BindView(R.id.countryname)
    TextView mCountryName;

    @BindView(R.id.input_edt)
    EditText mEdit;

    @BindView(R.id.rmbtv)
    EditText mRmbTv;

    @BindView(R.id.framLayour)
    FrameLayout mFrameLayout;

    @BindView(R.id.rootview)
    RelativeLayout mRootView;

    @BindView(R.id.container)
    QMUILinearLayout mContainer;

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    HuilvDataSupport dataSupport;
    SelectHuiLvAdapter adapter;
    HuiLvWindowCallback callback;

    List<HuiLvData> countries;
    Context context;
    String[] countryNames;
    /**
     * Tracks whether mFrameLayout (the entry grid) is showing; OnClick flips it on each siarel
     * tap.
     */
    boolean expanded = false;
    /**
     * Starts true, so before either field gains focus, mEdit is treated as the source field and
     * mRmbTv as the computed one.
     */
    boolean editingForeign = true;
    /**
     * Stays 0.0 until the first rate response arrives; conversions made before then multiply to 0
     * or divide by zero.
     */
    double rate;

    public interface HuiLvWindowCallback {

    }

    public SelectHuiLvWindow(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.popupwindow_selecthuilv, null);
        ButterKnife.bind(this, v);
        // The data support gets this window as its callback, so its rate results come back through
        // onRateResponse and netError.
        dataSupport = new HuilvDataSupport(this);

        // Rounds the container's corners and gives it a shadow, with radius and shadow sizes both
        // set to 5 dp.
        mContainer.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5), QMUIDisplayHelper.dp2px(context, 5), 0.7f);

        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));


        TypedArray icons = context.getResources().obtainTypedArray(R.array.huilvcountryimg);
        String[] codes = context.getResources().getStringArray(R.array.huilvcountrycode);
        countryNames = context.getResources().getStringArray(R.array.huilvcountry);
        countries = new ArrayList<>();


        // The loop runs over codes, so the icon and name arrays must have at least as many entries
        // as codes, or the index lookups fail.
        for (int i = 0; i < codes.length; i++) {
            countries.add(new HuiLvData(codes[i], icons.getResourceId(i, 0), countryNames[i]));
        }
        mRecyclerView.setAdapter(adapter = new SelectHuiLvAdapter(countries, mRecyclerView, this));
        // The first rate is requested for the first name in countryNames; with an empty array, no
        // request is made and rate stays 0.
        if (countryNames != null && countryNames.length > 0) {
            dataSupport.getHuilv(countryNames[0]);
        }

        // Both fields share one focus listener, which sets editingForeign to whichever field last
        // gained focus.
        mRmbTv.setOnFocusChangeListener(this);
        mEdit.setOnFocusChangeListener(this);

        this.setContentView(v);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);
        this.setAnimationStyle(R.style.FragmentDialogAnimation);  //设置动画
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));

        this.setBackgroundDrawable(dw);    //这样可以实现点击取消
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //样式
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    @OnClick({R.id.imageView_close, R.id.siarel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_close:
                // The soft keyboard is hidden for mEdit before closing.
                EditTextUtil.setSoftInputVisible(mEdit, false, 0);
                dismiss();
                break;

            case R.id.siarel:
                // The keyboard is hidden only when the grid is about to open, so it does not cover
                // the list.
                if (!expanded) {
                    EditTextUtil.setSoftInputVisible(mEdit, false, 0);
                }
                // Visibility is chosen from the old value of expanded before the flag flips: when
                // false, the grid becomes VISIBLE and expanded becomes true.
                mFrameLayout.setVisibility(expanded ? View.GONE : View.VISIBLE);
                expanded = !expanded;
                break;
        }
    }

    @Override
    public void onHuiLvClick(HuiLvData country) {
        mCountryName.setText(country.name);
        mCountryicon.setImageResource(country.imgid);
        // Choosing an entry closes the grid, but expanded is left as it was, so the next siarel
        // tap acts on the old flag value.
        mFrameLayout.setVisibility(View.GONE);
        // The rate arrives later through onRateResponse; until then, conversions use the previous
        // entry's rate.
        dataSupport.getHuilv(country.Country);
        // Clearing mEdit fires its text watcher; while editingForeign is true, that also clears
        // mRmbTv.
        mEdit.setText("");
    }

    @Override
    public void onRateResponse(String rate) {
        // Parses the response as a double, so a non-numeric string throws from this method and
        // rate keeps its old value.
        this.rate = Double.parseDouble(rate);

    }

    @Override
    public void netError(int... errorCode) {

    }

    /**
     * Sets mRootView's height to 500 dp, or 550 dp when expan is true, converted to pixels through
     * DensityUtils.dp2px.
     */
    public void setRootHeight(boolean expan) {
        ViewGroup.LayoutParams param = mRootView.getLayoutParams();
        int height = 500;
        if (expan) {
            height = 550;
        }
        param.height = DensityUtils.dp2px(context,height);
        mRootView.setLayoutParams(param);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.input_edt:
                // Losing focus changes nothing; only the field gaining focus takes over the role
                // of source.
                if (b) {
                    editingForeign = true;
                }
                break;
            case R.id.rmbtv:
                if (b) {
                    editingForeign = false;
                }
                break;
        }
    }

    @OnTextChanged(value = R.id.rmbtv, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Runs only while mRmbTv is the source field; when mEdit is the source, this call was
        // caused by the program setting mRmbTv's text, and the early return stops the values from
        // bouncing back and forth.
        if (editingForeign) return;
        try {
            //rmb => foreign
            if (TextUtils.isEmpty(mRmbTv.getText().toString().trim())) {
                mEdit.setText("");
            } else {
                // Divides by rate and rounds half up to two places, e.g. "100" with rate 6.5 gives
                // 15.3846… then 15.38; appending the double to "" can drop trailing zeros, so
                // 65.00 is shown as "65.0".
                BigDecimal bigDecimal = new BigDecimal("" + (Double.parseDouble(mRmbTv.getText().toString().trim()) / rate));
                double doubles2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                mEdit.setText(doubles2+"");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnTextChanged(value = R.id.input_edt, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onrmbtvTextChanged(CharSequence text, int start, int before, int count) {
        // Mirror of onTextChanged: runs only while mEdit is the source, so text written into
        // mRmbTv by this method does not start a reverse conversion.
        if (!editingForeign) return;
        try { //foreign => rmb
            if (TextUtils.isEmpty(mEdit.getText().toString().trim())) {
                mRmbTv.setText("");
            } else {
                // Multiplies by rate with the same half-up two-place rounding, e.g. "10" with rate
                // 6.5 shows "65.0"; with rate still 0, every input shows "0.0".
                BigDecimal bigDecimal = new BigDecimal("" + (Double.parseDouble(mEdit.getText().toString().trim()) * rate));
                mRmbTv.setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()+"");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
