/*
 * A full-screen bottom popup where the user picks a product specification and a quantity, then
 * commits a purchase or an add-to-cart. show() works out the purchasable cap (stockLimit) from the
 * product's stock and per-order limitation, shows the window, dims the activity window to 0.6
 * alpha and fills the views through bindDetails. showSelectedSku swaps the displayed image, price
 * and stock for the last selected SKU and recomputes the cap from that SKU. The quantity field is
 * held between 0 and stockLimit by a text watcher and the plus/minus buttons. Commit, spec
 * selection and close are all reported through CommodityDetailsListener, and any dismissal
 * restores the window alpha.
 */
package com.renlator.app.view.costom.dialog.pay;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.ProductAttributeInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.SkuStockItemInfo;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.keyboard.SoftKeyboardWatcher;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.other.shopping_mall.epidemicarea.SpecificationsAdapter;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the keyboard listener so the content container can be shifted by the keyboard's
 * height while the quantity field is being edited.
 */
public class CommodityDetailsPopup extends PopupWindow implements SoftKeyboardWatcher.OnSoftKeyboardChangeListener {

    private View anchorView;
    private BaseActivity activity;
    private CommodityDetailsListener dismissListener;
    private EpidemicAreaDetailsInfo details = null;
    /**
     * Once this list is non-empty, show() stops recomputing stockLimit from product data and
     * bindDetails stops overwriting the image, price and stock with product values.
     */
    private List<SkuStockItemInfo> selectedSkus = null;
    /**
     * Largest quantity that may be entered; 0 means nothing can be bought, so the watcher forces
     * the field to "0" and both buttons only show a tip.
     */
    private int stockLimit = 0;
    private WindowManager.LayoutParams windowParams;

    private ImageView closeImage;
    private RelativeLayout commitLayout;
    private TextView addButton;
    private TextView removeButton;
    private EditText numberEdit;
    private View closeView;
    private ImageView commodityImage;
    private TextView priceText;
    private TextView specText;
    private TextView commissionText;
    private TextView earnText;
    private RecyclerView specRecycler;
    private SpecificationsAdapter specAdapter;
    private List<ProductAttributeInfo> attributeList;
    private List<SkuStockItemInfo> skuList;
    private TextView stockText;
    private TextView commitText;
    private TextView limitText;
    /**
     * 1 selects the immediate-purchase label and 2 the add-to-cart label; any other value leaves
     * the label as it is. The value is passed back unchanged in onCommit.
     */
    private int commitType = 1;
    private RelativeLayout contentContainer;
    private SoftKeyboardWatcher keyboardHelper;

    public CommodityDetailsPopup(BaseActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        // The watcher keeps this popup as its listener until releaseKeyboardHelper is called.
        this.keyboardHelper = SoftKeyboardWatcher.create(activity, this);
        this.setupPopup(activity);
    }

    private void disableClipping() {
        // The check is strictly greater than 21, so on API 21 itself clipping stays enabled and
        // the window is kept inside the screen bounds.
        if (Build.VERSION.SDK_INT > 21) {
            this.setClippingEnabled(false);
        }
    }

    /**
     * Cap is the stock, lowered to the limitation when a positive limitation is smaller. Example:
     * stock 50 and limit 5 gives 5; stock 3 and limit 5 gives 3; limit 0 gives 50. Any exception,
     * such as a null argument, sets the cap to 0, which blocks quantity changes.
     */
    private void updateStockLimit(EpidemicAreaDetailsInfo mData) {
        try {
            stockLimit = mData.getStock();
            int limit = mData.getLimitation();
            if (limit > 0) {
                if (limit >= mData.getStock()) {
                    stockLimit = mData.getStock();
                } else {
                    stockLimit = limit;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            stockLimit = 0;
        }
    }

    /**
     * findViews must run before bindListeners, because the listeners attach to the fields and to
     * the adapter that findViews creates.
     */
    private void setupPopup(final BaseActivity activity) {
        // 填充布局
        View contentView = LayoutInflater.from(activity).inflate(R.layout.commodity_details_popup_layout, null, false);
        setContentView(contentView);
        // 发现控件
        findViews(contentView, activity);
        //窗口宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //窗口高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //PopupWindow可获取焦点
        setFocusable(true);
        //PopupWindow内外均可点击
        setTouchable(true);
        setOutsideTouchable(true);
        //透明的背景色
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        setAnimationStyle(R.style.FragmentDialogAnimation);
        //  监听事件
        bindListeners();
    }

    /**
     * Called from show() after the window is visible. show() has already returned on null data, so
     * the null check around the commit label never fails on that path.
     */
    private void bindDetails(EpidemicAreaDetailsInfo mData) {

        details = mData;

        try {

            if (null != mData) {
                if (commitType == 1) {
                    commitText.setText(activity.getResources().getString(R.string.immediate_purchase));
                } else if (commitType == 2) {
                    commitText.setText(activity.getResources().getString(R.string.add_shopping_cart_purchase));
                }
            }

            //规格
            if (null == selectedSkus || selectedSkus.size() == 0) {
                GlideHelper.loadUrl(activity, mData.getPic(), this.commodityImage);
                this.priceText.setText("¥" + AppUtils.formatDecimal("" + mData.getPrice()));
                this.stockText.setText(String.format(activity.getResources().getString(R.string.kuicun_values), "" + mData.getStock()));
                this.commissionText.setText(String.format(activity.getResources().getString(R.string.sheng_q_values), "" + mData.getCommission()));
                this.earnText.setText(String.format(activity.getResources().getString(R.string.zhuan_q_values), "" + mData.getCommission()));
                this.specText.setText("");
            }

            List<ProductAttributeInfo> productAttributeList = mData.getProductAttributeList();
            // The SKU list is stored and handed to the adapter so it can match the selected
            // attribute values against stock entries.
            this.skuList = mData.getSkuStockList();

            if (null != productAttributeList && productAttributeList.size() != 0) {
                this.specRecycler.setVisibility(View.VISIBLE);
                // The adapter was built around this exact list instance, so it is refilled in
                // place rather than replaced; assigning a new list would leave the adapter showing
                // the old data.
                if (this.attributeList != null && this.specAdapter != null) {
                    this.attributeList.clear();
                    this.attributeList.addAll(productAttributeList);
                    this.specAdapter.setSkuStockList(skuList);
                    this.specAdapter.notifyDataSetChanged();
                }
            } else {
                this.specRecycler.setVisibility(View.GONE);
            }

            if (mData.getLimitation() > 0) {
                limitText.setVisibility(View.VISIBLE);
                limitText.setText(String.format(activity.getResources().getString(R.string.limited_purchase_values), "" + mData.getLimitation()));
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
                // when a product has no purchase limit.
                limitText.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindListeners() {
        this.closeView.setOnClickListener(view -> onCloseClick(view));
        this.closeImage.setOnClickListener(view -> onCloseImageClick(view));
        this.commitLayout.setOnClickListener(view -> onCommitClick(view));
        this.numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips leading zeros from pure digit strings: "007" becomes "7" and "00" becomes
                // "0". The setText call runs the watcher again, but the normalized text no longer
                // starts with "0" followed by more digits, so that second pass changes nothing.
                String targetStr = s.toString();
                if (!TextUtils.isEmpty(targetStr)) {
                    if (targetStr.indexOf("0") == 0 && targetStr.length() > 1 && !targetStr.contains(".")) {
                        try {
                            int targetNum = Integer.parseInt(targetStr);
                            if (targetNum > 0) {
                                numberEdit.setText(targetNum + "");
                                numberEdit.setSelection((targetNum + "").length());
                            } else {
                                numberEdit.setText("0");
                                numberEdit.setSelection(1);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field is reset to "0" and stops there, so the field never stays
                // blank.
                String targetStr = s.toString();
                if (TextUtils.isEmpty(targetStr)) {
                    numberEdit.setText("0");
                    try {
                        numberEdit.setSelection(1);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    return;
                } else {
                    try {
                        // Removes decimal points, so "1.5" becomes "15". The dot-free string is
                        // what the cap check below parses.
                        if (targetStr.contains(".")) {
                            targetStr = targetStr.replaceAll("\\.", "");
                            numberEdit.setText(targetStr);
                            try {
                                numberEdit.setSelection(targetStr.length());
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // With no stock available, any value other than "0" is replaced by "0".
                if (stockLimit == 0) {
                    if (!targetStr.equals("0")) {
                        numberEdit.setText("0");
                        try {
                            numberEdit.setSelection(1);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    return;
                }

                // Caps typed values: with stockLimit 5, typing "12" turns into "5". Text that
                // fails to parse is left unchanged. "0" is accepted here; only onCommitClick
                // rejects it.
                try {
                    int num = Integer.parseInt(targetStr);
                    if (num > stockLimit) {
                        numberEdit.setText("" + stockLimit);
                        numberEdit.setSelection(("" + stockLimit).length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.addButton.setOnClickListener(view -> onAddClick(view));
        this.removeButton.setOnClickListener(view -> onRemoveClick(view));
        // The adapter always exists at this point because findViews, which runs initSpecRecycler,
        // completes before bindListeners.
        if (this.specAdapter != null) {
            this.specAdapter.setSelectionCallback((selectMapListData, selectValue, mapSelect) -> onSpecSelected(selectMapListData, selectValue, mapSelect));
        }
    }

    /**
     * The adapter keeps a reference to attributeList, which bindDetails later clears and refills.
     */
    private void initSpecRecycler() {

        this.attributeList = new ArrayList<>();
        this.specRecycler.setLayoutManager(new LinearLayoutManager(activity));
        this.specAdapter = new SpecificationsAdapter(this.attributeList, this.specRecycler, activity);
        this.specRecycler.setAdapter(this.specAdapter);
        this.specAdapter.setHideFooter(false);
    }

    /**
     * Measures the container with no size constraints, so it has measured dimensions before it is
     * first laid out in the window.
     */
    private void measureContent() {

        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.contentContainer.measure(width, height);
    }

    private void findViews(View view, BaseActivity baseActivity) {
        this.contentContainer = view.findViewById(R.id.content_container);
        this.closeImage = view.findViewById(R.id.image_commodity_popup_close);
        this.commitLayout = view.findViewById(R.id.relative_commodity_popup_commit);
        this.numberEdit = view.findViewById(R.id.ed_commodity_number);
        this.closeView = view.findViewById(R.id.view_commodity_popup_close);
        this.addButton = view.findViewById(R.id.tv_commodity_number_add);
        this.removeButton = view.findViewById(R.id.tv_commodity_number_remove);
        this.commodityImage = view.findViewById(R.id.image_commodity);
        this.priceText = view.findViewById(R.id.tv_commodity_name_popup);
        this.specText = view.findViewById(R.id.tv_commodity_specifications_popup);
        this.commissionText = view.findViewById(R.id.tv_sheng_commit);
        this.earnText = view.findViewById(R.id.tv_commodity_name_popup_earn);
        this.specRecycler = view.findViewById(R.id.recycler_specifications);
        this.stockText = view.findViewById(R.id.tv_stock);
        this.commitText = view.findViewById(R.id.tv_li_commit);
        this.limitText = view.findViewById(R.id.tv_xg);
        // Moves the cursor to the end of any text the layout preloads into the quantity field.
        try {
            String str = this.numberEdit.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                this.numberEdit.setSelection(str.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initSpecRecycler();
        measureContent();
    }

    /**
     * Dismisses only when a listener is set; without one the click does nothing. dismiss() then
     * runs restoreAlpha through the dismiss listener that show() installs.
     */
    private void onCloseClick(View v) {
        if (this.dismissListener != null) {
            this.dismissListener.dismiss();
            this.dismiss();
        }
    }

    private void onCloseImageClick(View v) {
        if (this.dismissListener != null) {
            this.dismissListener.dismiss();
            this.dismiss();
        }
    }

    /**
     * 提交
     */
    private void onCommitClick(View v) {

        if (this.dismissListener != null) {
            String str = this.numberEdit.getText().toString();
            if (TextUtils.isEmpty(str) || str.equals("0")) {
                AppUtils.showShortTip("请输入正确数字");
                return;
            }
            this.dismissListener.onCommit(str, this.commitType);
        }
    }

    /**
     * Adds one and caps the result at stockLimit. Example: with stockLimit 3 and the field at "3",
     * 4 exceeds 3, so "3" is written back. Setting the text also runs the watcher's own cap check.
     */
    private void onAddClick(View v) {
        if (stockLimit == 0) {
            AppUtils.showShortTip(this.activity.getResources().getString(R.string.kuicun_msg_values));
            return;
        }

        String str = this.numberEdit.getText().toString();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            int index = Integer.parseInt(str);
            int currentIndex = index + 1;
            str = "" + currentIndex;

            try {
                int num = Integer.parseInt(str);
                if (num > stockLimit) {
                    this.numberEdit.setText("" + stockLimit);
                    this.numberEdit.setSelection(("" + stockLimit).length());
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.numberEdit.setText(str);
            this.numberEdit.setSelection(str.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subtracts one with a floor of 1: "1" stays "1", and "0" goes to -1 and is raised to "1". So
     * the minus button can move the field up from 0.
     */
    private void onRemoveClick(View v) {
        if (stockLimit == 0) {
            AppUtils.showShortTip(this.activity.getResources().getString(R.string.kuicun_msg_values));
            return;
        }

        String str = this.numberEdit.getText().toString();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            int index = Integer.parseInt(str);
            index--;
            str = "" + (index < 1 ? 1 : index);
            this.numberEdit.setText(str);
            this.numberEdit.setSelection(str.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter's untyped list and map are passed straight to the typed listener method, an
     * unchecked conversion.
     */
    private void onSpecSelected(List selectMapListData, String selectValue, Map mapSelect) {
        if (this.dismissListener != null) {
            this.dismissListener.onSpecSelected(selectMapListData, selectValue, mapSelect);
        }
    }

    /**
     * Runs on every dismissal path, including outside touches, and undoes the 0.6 dimming that
     * show() applies before notifying the listener.
     */
    private void restoreAlpha() {
        this.windowParams = activity.getWindow().getAttributes();
        this.windowParams.alpha = 1.0f;
        activity.getWindow().setAttributes(this.windowParams);
        if (this.dismissListener != null) {
            this.dismissListener.dismiss();
        }
    }

    /**
     * 显示规格选中信息
     */
    public void showSelectedSku(List<SkuStockItemInfo> selectMapListData, String selectValue) {

        try {
            this.selectedSkus = selectMapListData;
            if (null == selectMapListData || selectMapListData.size() == 0) {
                if (null != this.details) {
                    GlideHelper.loadUrl(activity, this.details.getPic(), this.commodityImage);
                    this.priceText.setText("¥" + AppUtils.formatDecimal("" + this.details.getPrice()));
                    this.stockText.setText(String.format(activity.getResources().getString(R.string.kuicun_values), "" + this.details.getStock()));
                    this.commissionText.setText(String.format(activity.getResources().getString(R.string.sheng_q_values), "" + this.details.getCommission()));
                    this.earnText.setText(String.format(activity.getResources().getString(R.string.zhuan_q_values), "" + this.details.getCommission()));

                    updateStockLimit(this.details);
                }
                return;
            }
            SkuStockItemInfo bean = selectMapListData.get(selectMapListData.size() - 1);

            if (null == bean) {
                return;
            }
            // Same capping rule as updateStockLimit, but applied to the SKU's stock. If details is
            // null, getLimitation throws and the cap becomes 0; the getPic call that follows then
            // throws too, so no views change.
            try {
                stockLimit = bean.getStock();
                int limit = this.details.getLimitation();
                if (limit > 0) {
                    if (limit >= bean.getStock()) {
                        stockLimit = bean.getStock();
                    } else {
                        stockLimit = limit;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                stockLimit = 0;
            }

            // The spec text is updated only when the SKU has spec data. The image is the first
            // non-empty spec picture, falling back to the product picture. Commission labels are
            // not changed for a SKU.
            List<SkuStockItemInfo.SpDataBean> spData = bean.getSpData();

            String imageUrl = this.details.getPic();

            if (null != spData && spData.size() > 0) {
                if (!TextUtils.isEmpty(selectValue)) {
                    this.specText.setText(selectValue);
                } else {
                    this.specText.setText("");
                }

                for (int i = 0; i < spData.size(); i++) {
                    SkuStockItemInfo.SpDataBean dataBean = spData.get(i);
                    String url = dataBean.getPic();
                    if (!TextUtils.isEmpty(url)) {
                        imageUrl = url;
                        break;
                    }
                }
            }


            GlideHelper.loadUrl(activity, imageUrl, this.commodityImage);
            this.priceText.setText("¥" + AppUtils.formatDecimal("" + bean.getPrice()));
            this.stockText.setText(String.format(activity.getResources().getString(R.string.kuicun_values), "" + bean.getStock()));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setDismissListener(CommodityDetailsListener mOnDismissListener) {
        this.dismissListener = mOnDismissListener;
    }

    /**
     * commitType is stored before the null check, so it updates even when null data makes the
     * method return without showing anything.
     */
    public void show(EpidemicAreaDetailsInfo mData, int commitType) {

        this.commitType = commitType;

        if (null == mData) {
            return;
        }

        // A cap computed for a previously selected SKU is kept when the popup is shown again, as
        // long as that selection is still stored.
        if (null == this.selectedSkus || this.selectedSkus.size() == 0) {

            updateStockLimit(mData);

        }


        this.disableClipping();
        this.showAtLocation(this.anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        this.windowParams = activity.getWindow().getAttributes();
        this.windowParams.alpha = 0.6f;
        activity.getWindow().setAttributes(this.windowParams);

        // The listener is installed on every show, replacing the previous one, so restoreAlpha
        // always runs when the window closes.
        setOnDismissListener(() -> restoreAlpha());

        // Data is bound after showAtLocation, so the window appears first and is then filled.
        bindDetails(mData);

    }

    @Override
    public void onKeyboardHidden(int keyboardSize) {
        if (this.contentContainer != null) {
            this.contentContainer.animate().translationY(0).setDuration(0).start();
        }
    }

    @Override
    public void onKeyboardShown(int keyboardSize) {
        if (this.contentContainer != null) {
            this.contentContainer.animate().translationY(keyboardSize).setDuration(0).start();
        }
    }

    /**
     * The keyboard watcher created in the constructor is released only here.
     */
    public void releaseKeyboardHelper() {
        if (this.keyboardHelper != null) {
            this.keyboardHelper.release();
        }
    }

    public void resetContentPosition() {

        if (this.contentContainer != null) {
            this.contentContainer.animate().translationY(0).setDuration(0).start();
        }
    }

    /**
     * onCommit receives the quantity as the field's text together with the commitType given to
     * show(). dismiss is called on close clicks and again on every window dismissal.
     */
    public interface CommodityDetailsListener {
        void onSpecSelected(List<SkuStockItemInfo> selectMapListData, String selectStr, Map<Integer, Integer> mapSelect);

        void onCommit(String number, int commitType);

        void dismiss();
    }

}
