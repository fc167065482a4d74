/*
 * Drives the second step of a mailing form: a collapsible summary card of earlier input, start and
 * end address fields backed by suggestion lists, and name, phone and detail fields. All values
 * live in the inherited sender object. fillData turns its stored JSON strings back into address
 * beans and fills the fields, and collectFormData writes them back before every step change or
 * save. Typing into an address field searches addresses and shows up to five rows in a QueryView;
 * picking a row fixes both the bean and the remembered text, so later text events for that same
 * text are ignored. onNext checks the fields in order and either focuses the first empty one or
 * moves to step 3.
 */
package com.renlator.app.view.costom.sender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.DataJsonBean;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.request.bean.AdressBean;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.presenter.manager.DbManager;
import com.renlator.app.view.costom.QueryView;
import com.renlator.app.view.costom.TipPopup;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.synofen.xlib.image.ImageLoader;
import com.synofen.xlib.image.request.BitmapRequest;
import com.synofen.xlib.network.utils.CallbackUtils;
import com.synofen.xlib.util.BitmapUtils;
import com.synofen.xlib.util.EditTextUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 邮寄件的第二步.
 */

public class PostSenderSecondView extends PostSenderBaseView {
    /**
     * Card that holds the summary of earlier input; initViews gives it a 5 dp corner radius and a
     * shadow.
     */
    @BindView(R.id.first_layout)
    QMUILinearLayout mFirst;
    /**
     * Collapsible body of that card; the toggle click tests its visibility to decide which way to
     * switch.
     */
    @BindView(R.id.first_content)
    LinearLayout mFirstContent;
    /**
     * Underline views, one per input. onFocusChange colors each one: highlighted while its field
     * has focus, gray otherwise.
     */
    @BindView(R.id.line_start)
    View mLineStart;
    @BindView(R.id.line_name)
    View mLineName;
    @BindView(R.id.line_phone)
    View mLinePhone;
    @BindView(R.id.line_end_address)
    View mLineEnd;
    @BindView(R.id.line_detail_address)
    View mLineDetail;

    /**
     * Suggestion lists shown under the start and end address fields; their height is set from the
     * number of matches.
     */
    @BindView(R.id.start_query_result)
    QueryView mStartQueryView;
    @BindView(R.id.end_query_result)
    QueryView mEndQueryView;

    @BindView((R.id.start_address))
    EditText mStart;
    @BindView(R.id.end_address)
    EditText mEnd;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.detail_address)
    EditText mDetail;
    @BindView(R.id.toggle)
    ImageView mToggle;
    @BindView(R.id.note)
    TextView note;

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.images_layout)
    LinearLayout imageLayout;

    /**
     * Latest search results for each address field. An empty list at focus loss means the typed
     * text matched nothing, so clearUnmatched* wipes that text.
     */
    List<DataJsonBean> startSuggestions = new ArrayList<>();
    List<DataJsonBean> endSuggestions = new ArrayList<>();

    /**
     * Text last accepted for each address field, either from a picked suggestion or from fillData.
     * Text-change events equal to it are ignored, so setting that text from code does not reopen
     * the list.
     */
    String startAddressText, endAddressText;

    public PostSenderSecondView(@NonNull Context context) {
        super(context);
    }

    public PostSenderSecondView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PostSenderSecondView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Help shows a popup, created once and then reused. edit_first saves the current input into
     * sender and then asks the callback for step 1. Toggle switches the card body between shown
     * and hidden.
     */
    @OnClick({R.id.edit_first, R.id.toggle, R.id.iv_help})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_help:
                if (helpPopup == null) {
                    helpPopup = new TipPopup(getContext());
                }
                helpPopup.setText("若发件地区不明确，可填写对应国家的\n热门城市可以增加成功匹配的概率哦");
                helpPopup.show(v);
                break;
            case R.id.edit_first:
                collectFormData();
                // collectFormData runs first so the step-1 view receives the values entered here.
                viewCallback.onStep(1);
                break;
            case R.id.toggle:
                if (mFirstContent.getVisibility() == View.VISIBLE) {
                    setFirstVisibility(false);
                } else {
                    setFirstVisibility(true);
                }
                break;
        }
    }

    /**
     * The icon rotates about its own center: 180 degrees when expanded and 0 when collapsed, with
     * the body set VISIBLE or GONE to match.
     */
    private void setFirstVisibility(boolean isExpand) {
        mToggle.setPivotX(mToggle.getWidth() / 2);
        mToggle.setPivotY(mToggle.getHeight() / 2);
        if (isExpand) {
            mToggle.setRotation(180);
            mFirstContent.setVisibility(VISIBLE);
        } else {
            mToggle.setRotation(0);
            mFirstContent.setVisibility(GONE);
        }
    }

    @Override
    protected void initViews() {
        mFirst.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(), 5), QMUIDisplayHelper.dp2px(getContext(), 5), 0.25f);

        // Picking a start suggestion hides and empties the list and stores the name as accepted
        // text. It keeps only the picked bean and drops any AdressBean and its JSON, so
        // collectFormData stores a single kind of start address.
        mStartQueryView.setOnItemClick(bean -> {
            mStartQueryView.clear();
            mStartQueryView.setVisibility(GONE);
            startAddressText = bean.cn;
            sender.startBean = bean;
            sender.startAddressBean = null;
            sender.startBeanAddress = null;
            // setText comes after startAddressText is set, so the text-change handler sees equal
            // text and skips a new search.
            mStart.setText(bean.cn);
        });

        // Same steps for the end field: the picked bean replaces any AdressBean, and the accepted
        // text is set before setText.
        mEndQueryView.setOnItemClick(bean -> {
            mEndQueryView.clear();
            endAddressText = bean.cn;
            sender.endBean = bean;
            sender.endAddressBean = null;
            sender.endBeanAddress = null;
            mEndQueryView.setVisibility(GONE);
            mEnd.setText(bean.cn);
        });
    }

    /**
     * Highlights the underline of the focused field. When the start field loses focus,
     * clearUnmatchedStart drops any text not chosen from the list; when the name field loses
     * focus, the same check runs for the end field.
     */
    @OnFocusChange({R.id.start_address, R.id.name, R.id.phone, R.id.end_address, R.id.detail_address})
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.start_address:
                if (hasFocus) {
                    mLineStart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPostMail));
                } else {
                    clearUnmatchedStart();
                    mLineStart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_E4EEF5));
                }
                break;
            case R.id.name:
                if (hasFocus) {
                    mLineName.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPostMail));
                } else {
                    clearUnmatchedEnd();
                    mLineName.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_E4EEF5));
                }
                break;
            case R.id.phone:
                if (hasFocus) {
                    mLinePhone.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPostMail));
                } else {
                    mLinePhone.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_E4EEF5));
                }
                break;
            case R.id.end_address:
                if (hasFocus) {
                    mLineEnd.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPostMail));
                } else {
                    mLineEnd.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_E4EEF5));
                }
                break;
            case R.id.detail_address:
                if (hasFocus) {
                    mLineDetail.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPostMail));
                } else {
                    mLineDetail.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_E4EEF5));
                }
                break;

        }
    }

    /**
     * Runs on every edit of the start field. The text is searched and the list is sized at 44 dp
     * per row, capped at five rows. For example, 3 matches give 132 dp and 8 matches give 220 dp.
     * With no matches the height is 0 and the visibility is left as it was.
     */
    @OnTextChanged(value = R.id.start_address, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onStartTextChanged(CharSequence s, int start, int before, int count) {
        // Text equal to the accepted value comes from a pick or from fillData, so no search is
        // made.
        if (TextUtils.equals(s, startAddressText))
            return;

        mStartQueryView.clear();
        startSuggestions = DataJsonBean.fromAddresses(AppUtils.searchAddresses(s.toString()));
        ViewGroup.LayoutParams params = mStartQueryView.getLayoutParams();
        if (startSuggestions != null && startSuggestions.size() > 0) {
            if (startSuggestions.size() >= 5) {
                params.height = DensityUtils.dp2px(getContext(), 44) * 5;
            } else {
                params.height = DensityUtils.dp2px(getContext(), 44) * startSuggestions.size();
            }
            mStartQueryView.setVisibility(VISIBLE);
        } else {
            params.height = 0;
        }
        mStartQueryView.setLayoutParams(params);
        mStartQueryView.setData(startSuggestions);
    }

    @OnTextChanged(value = R.id.start_address, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void OnStartafterTextChanged(Editable editable) {
        // Keeps the cursor at the end after each change, including text set from code.
        mStart.setSelection(mStart.getText().toString().length());
    }

    /**
     * Same flow as onStartTextChanged, for the end field and its list.
     */
    @OnTextChanged(value = R.id.end_address, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onEndTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.equals(s, endAddressText))
            return;

        mEndQueryView.clear();

        endSuggestions = DataJsonBean.fromAddresses(AppUtils.searchAddresses(s.toString()));
        ViewGroup.LayoutParams params = mEndQueryView.getLayoutParams();
        if (endSuggestions != null && endSuggestions.size() > 0) {
            if (endSuggestions.size() >= 5) {
                params.height = DensityUtils.dp2px(getContext(), 44) * 5;
            } else {
                params.height = DensityUtils.dp2px(getContext(), 44) * endSuggestions.size();
            }
            mEndQueryView.setVisibility(VISIBLE);
        } else {
            params.height = 0;
        }
        mEndQueryView.setLayoutParams(params);
        mEndQueryView.setData(endSuggestions);
    }

    /**
     * Empties the end field only when its text differs from the accepted value and the last search
     * found nothing. If matches exist, the typed text stays even though none was picked.
     */
    public void clearUnmatchedEnd() {
        if (TextUtils.equals(mEnd.getText(), endAddressText))
            return;

        if (endSuggestions == null || endSuggestions.size() == 0) {
            //未选中已下拉列表中的Item
            mEnd.setText("");
            endAddressText = null;
            sender.endBean = null;
        }
    }

    /**
     * Same rule for the start field; it runs when that field loses focus.
     */
    public void clearUnmatchedStart() {
        if (TextUtils.equals(mStart.getText(), startAddressText))
            return;

        if (startSuggestions == null || startSuggestions.size() == 0) {
            //未选中已下拉列表中的Item
            mStart.setText("");
            startAddressText = null;
            sender.startBean = null;
        }
    }


    @Override
    protected void fillData() {
        Gson gson = RenlaTorApplication.getInstance().getGson();
        // The view always starts with the summary card collapsed.
        setFirstVisibility(false);
        try {
            sender.startBean = gson.fromJson(sender.startAddress,DataJsonBean.class);
            Logger.logMessage("startBean-------------->"+sender.startBean.cn);
            // The accepted text is set before setText so the text-change handler does not open the
            // suggestion list.
            startAddressText = sender.startBean.cn;
            mStart.setText(sender.startBean.cn);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sender.endBean = gson.fromJson(sender.endAddress,DataJsonBean.class);
            endAddressText = sender.endBean.cn;
            mEnd.setText(sender.endBean.cn);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sender.startAddressBean = gson.fromJson(sender.startBeanAddress,AdressBean.class);
            startAddressText = sender.startAddressBean.city;
            mStart.setText(sender.startAddressBean.city);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sender.endAddressBean = gson.fromJson(sender.endBeanAddress,AdressBean.class);
            endAddressText = sender.endAddressBean.city;
            mEnd.setText(sender.endAddressBean.city);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mName.setText(sender.name);
        mPhone.setText(sender.phone);
        mDetail.setText(sender.detail);
        // refreshViews fills the note, price and images from the same sender.
        refreshViews();
    }

    @Override
    protected void onSave() {
        collectFormData();
        if (hasFormData()) {
            sender.status = 2;
        } else {
            sender.status = 1;
        }

        if (DbManager.saveSender(sender)) {
            AppUtils.showShortTip("");
        } else {
            AppUtils.showShortTip("");
        }

        viewCallback.onClose();
    }

    /**
     * Writes the form back into sender, creating it if null. For each address the DataJsonBean
     * wins: its name becomes the tip and its JSON goes into startAddress or endAddress. Otherwise
     * those are cleared and the AdressBean city and JSON are used, or empty strings if that bean
     * is null too. The method also stamps the current date, refreshes the price and reports the
     * sender to the callback.
     */
    private void collectFormData() {
        Gson gson = RenlaTorApplication.getInstance().getGson();
        if (sender == null) {
            sender = new SenderDTO();
        }
        if (sender.startBean != null) {
            sender.startTip = sender.startBean.getCn_();
            sender.startAddress = gson.toJson(sender.startBean);
        } else {
            sender.startTip = "";
            sender.startAddress = "";
            if (sender.startAddressBean != null) {
                sender.startTip = sender.startAddressBean.city;
                sender.startBeanAddress = gson.toJson(sender.startAddressBean);
            } else {
                sender.startTip = "";
                sender.startBeanAddress = "";
            }
        }

        if (sender.endBean != null) {
            sender.endTip = sender.endBean.getCn_();
            sender.endAddress = gson.toJson(sender.endBean);
        } else {
            sender.endTip = "";
            sender.endAddress = "";
            if (sender.endAddressBean != null) {
                sender.endTip = sender.endAddressBean.city;
                sender.endBeanAddress = gson.toJson(sender.endAddressBean);
            } else {
                sender.endTip = "";
                sender.endBeanAddress = "";
            }
        }
        sender.name = mName.getText().toString();
        sender.phone = mPhone.getText().toString();
        sender.detail = mDetail.getText().toString();
        sender.setDate(new Date());
        updatePrice(sender.price);
        viewCallback.onDataChanged(sender);
    }

    /**
     * Checks only DataJsonBean addresses and the three text fields, so an address held only as an
     * AdressBean does not make this true.
     */
    private boolean hasFormData() {
        return sender.startBean != null || sender.endBean != null || !TextUtils.isEmpty(sender.name)
                || !TextUtils.isEmpty(sender.phone) || !TextUtils.isEmpty(sender.detail);
    }

    /**
     * Checks in order: start address, end address, name, phone and detail. An address passes with
     * either kind of bean. The first missing value gets the soft keyboard and stops the step; when
     * all pass, the summary body is hidden and step 3 is requested.
     */
    @Override
    protected void onNext() {
        collectFormData();

        if (sender.startBean == null && sender.startAddressBean == null) {
            EditTextUtil.setSoftInputVisible(mStart, true, 0);
            return;
        } else if (sender.endBean == null && sender.endAddressBean == null) {
            EditTextUtil.setSoftInputVisible(mEnd, true, 0);
            return;
        }
        if (TextUtils.isEmpty(sender.name)) {
            EditTextUtil.setSoftInputVisible(mName, true, 0);
            return;
        }
        if (TextUtils.isEmpty(sender.phone)) {
            EditTextUtil.setSoftInputVisible(mPhone, true, 0);
            return;
        }
        if (TextUtils.isEmpty(sender.detail)) {
            EditTextUtil.setSoftInputVisible(mDetail, true, 0);
            return;
        }
        mFirstContent.setVisibility(GONE);
        viewCallback.onStep(3);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_postsender_second;
    }

    /**
     * 刷新用户输入的信息
     */
    public void refreshViews() {
        // Nothing is shown before a sender is set.
        if (this.sender == null) return;
        // Thumbnails are 50 dp wide and 55 dp tall, and the same sizes go to the rounding call.
        final int imageSize = DensityUtils.dp2px(getContext(), 50);
        int imageSpace = DensityUtils.dp2px(getContext(), 55);
        // The note and price are written only when present; otherwise the text already shown
        // stays.
        if (!TextUtils.isEmpty(sender.mark)) {
            note.setText(sender.mark);
        }
        if (sender.price > 0) {
            price.setText(sender.price + "");
        }
        //        1.刷新产品图片
        imageLayout.removeAllViews();
        // Old thumbnails are removed before the null check, so a null list leaves the row empty.
        if (this.sender.imageList == null) {
            return;
        }
        // Each entry gets a placeholder first. Entries starting with http are loaded through
        // ImageLoader; any other entry is read as a file path, decoded at once, and its rotation
        // is passed to the rounding call.
        for (String url : sender.imageList) {
            final ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(imageSize, imageSpace);
            // leftMargin is a raw pixel count, unlike the dp-converted sizes.
            param.leftMargin = 10;
            imageView.setImageResource(R.drawable.ce_error_placeholder);
            if (url.startsWith("http") || url.startsWith("https")) {//网络图片
                ImageLoader.with(getContext()).load(url).into(new BitmapRequest.Callback() {
                    @Override
                    public void onLoaded(final Bitmap bitmap) {
                        // The bitmap is posted to the UI thread before it is set on the view.
                        CallbackUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmap != null) {
                                    imageView.setImageBitmap(BitmapUtils.createRoundBitmap(bitmap, imageSize, imageSpace, 5, 0));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(Exception e, Drawable errorDrawable) {
                    }
                });
            } else {//本地
                // decodeFile returns null for a path it cannot read, and the placeholder then
                // stays.
                Bitmap bitmap = BitmapFactory.decodeFile(url);
                if (bitmap != null) {
                    imageView.setImageBitmap(BitmapUtils.createRoundBitmap(bitmap, imageSize, imageSpace, 5, BitmapUtils.readRotation(url)));
                }
            }
            imageLayout.addView(imageView, param);
        }
    }
}
