/*
 * Shows a read-only summary of a sender record (note, price, image thumbnails, addresses and
 * contact) taken from the inherited sender object, and lets the user edit a reward and a switch.
 * fillData collapses both cards, draws the record and seeds the reward and total fields. Each way
 * out of the view (the two edit buttons, onSave and onNext) first runs collectData, which writes
 * the reward, the switch state and a fresh date back into sender and passes it to
 * viewCallback.onDataChanged. Only then is viewCallback told to change step or close. Typing in
 * the reward field is mirrored into the total label by Butterknife-bound text callbacks.
 */
package com.renlator.app.view.costom.sender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renlator.app.R;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.presenter.manager.DbManager;
import com.renlator.app.view.costom.TipDialog;
import com.renlator.app.view.costom.TipPopup;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.synofen.xlib.image.ImageLoader;
import com.synofen.xlib.image.request.ImageRequest;
import com.synofen.xlib.network.utils.CallbackUtils;
import com.synofen.xlib.util.BitmapUtils;

import java.util.Date;

/**
 * Fields marked BindView are assigned by PostSenderThirdView_ViewBinding and set back to null by
 * its unbind, so they are only usable between bind and unbind.
 */
public class PostSenderThirdView extends PostSenderBaseView {
    @BindView(R.id.toggle)
    ImageView mToggle;
    @BindView(R.id.first_layout)
    QMUILinearLayout mFirst;
    @BindView(R.id.first_content)
    LinearLayout mFirstContent;
    @BindView(R.id.second_content)
    LinearLayout mSecondContent;
    @BindView(R.id.second_toggle)
    ImageView mSecondToggle;
    @BindView(R.id.second_layout)
    QMUILinearLayout mSecond;
    @BindView(R.id.reward)
    EditText mReward;
    @BindView(R.id.s_v)
    Switch mSwitch;
    @BindView(R.id.total_value)
    TextView mTotalValue;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.images_layout)
    LinearLayout imageLayout;
    @BindView(R.id.start_address)
    TextView startAddress;
    @BindView(R.id.end_address)
    TextView endAddress;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    /**
     * Built on the first call to showTipDialog and reused afterwards, so it is configured only
     * once.
     */
    private TipDialog tipDialog;

    public PostSenderThirdView(@NonNull Context context) {
        super(context);
    }

    public PostSenderThirdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PostSenderThirdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        // Both cards get a 5 dp corner radius and 5 dp shadow elevation at 0.25 shadow alpha.
        mFirst.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(), 5), QMUIDisplayHelper.dp2px(getContext(), 5), 0.25f);
        mSecond.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(), 5), QMUIDisplayHelper.dp2px(getContext(), 5), 0.25f);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only turning the switch on shows the tip, and only while this view's own
                // visibility is VISIBLE, so fillData's setChecked does not pop the dialog while
                // the view is hidden.
                if (isChecked && getVisibility() == VISIBLE) {
                    showTipDialog();
                }
            }
        });
    }

    /**
     * {@link #mReward} 内容变化时同步显示到合计金额
     *
     * @param s      ：当前输入框的文字内容
     * @param start  ：内容改变的开始点
     * @param before ：被替换的原有字符数
     * @param count  ：新加的字符数
     */
    @OnTextChanged(value = R.id.reward, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every keystroke and copies the raw text, so the total shows exactly what was
        // typed, including empty or unparsable input.
        mTotalValue.setText(s);
    }

    /**
     * Moves the caret to the end after each edit, so a digit typed in the middle of the number
     * sends the caret to the end.
     */
    @OnTextChanged(value = R.id.reward, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void OnStartafterTextChanged(Editable string) {
        mReward.setSelection(mReward.getText().toString().length());
    }

    /**
     * The first call builds and configures the dialog; later calls only show the same instance.
     */
    private void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(getContext());
            tipDialog.setContent("帮带报酬将包含潜在的快递\n费用");
            tipDialog.setCancelText(null);
            tipDialog.setConfirmText("");
            tipDialog.setCallback(new TipDialog.TipCallback() {
                @Override
                public void callBack() {

                }
            });
        }
        tipDialog.show();
    }

    @OnClick({R.id.start_title, R.id.edit_first, R.id.edit_second, R.id.toggle, R.id.second_toggle})
    public void onClick(View v) {
        // Handles the five ids wired by the binding class. The edit buttons store the current
        // inputs before asking viewCallback to move, so the reward and switch are not lost when
        // leaving this view.
        switch (v.getId()) {
            case R.id.edit_first:
                collectData();
                // collectData must come before onStep so sender already holds the edits when
                // viewCallback changes step.
                viewCallback.onStep(1);
                break;
            case R.id.edit_second:
                collectData();
                viewCallback.onStep(2);
                break;
            case R.id.toggle:
                // The expanded state is read from the content's own visibility, not from a
                // separate flag.
                if (mFirstContent.getVisibility() == VISIBLE) {
                    setFirstVisibility(false);
                } else {
                    setFirstVisibility(true);
                }
                break;
            case R.id.second_toggle:
                if (mSecondContent.getVisibility() == VISIBLE) {
                    setSecondVisibility(false);
                } else {
                    setSecondVisibility(true);
                }
                break;
            case R.id.start_title:
                // The popup is created once and reused, but its text is reset on each click. It is
                // then shown under the title with an x offset of 80 and a y offset of 0.
                if (helpPopup == null) helpPopup = new TipPopup(getContext());
                helpPopup.setContent("帮带报酬是您愿意付给出行人的酬劳，\n若需要出行人为您代买，可以\n将物品价格加在帮带报酬里");
                helpPopup.showAsDropDown(v, 80, 0);
                break;
        }
    }

    private void setFirstVisibility(boolean visibility) {
        // Putting the pivot at the centre makes the arrow turn in place; a 25-px-wide icon pivots
        // at 12 after integer division. Before the first layout the size is 0, so the pivot sits
        // at the top-left corner.
        mToggle.setPivotX(mToggle.getWidth() / 2);
        mToggle.setPivotY(mToggle.getHeight() / 2);
        // A 180° rotation marks the expanded state and 0° the collapsed one.
        if (visibility) {
            mToggle.setRotation(180);
            mFirstContent.setVisibility(VISIBLE);
        } else {
            mToggle.setRotation(0);
            mFirstContent.setVisibility(GONE);
        }
    }

    /**
     * Same rule as setFirstVisibility, applied to the second card.
     */
    private void setSecondVisibility(boolean visibility) {
        mSecondToggle.setPivotX(mSecondToggle.getWidth() / 2);
        mSecondToggle.setPivotY(mSecondToggle.getHeight() / 2);
        if (visibility) {
            mSecondToggle.setRotation(180);
            mSecondContent.setVisibility(VISIBLE);
        } else {
            mSecondToggle.setRotation(0);
            mSecondContent.setVisibility(GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_postsender_third;
    }

    @Override
    protected void fillData() {
        // Both cards start collapsed on every fill, whatever the user left open before.
        setFirstVisibility(false);
        setSecondVisibility(false);
        showSender();
        showAddress();
        // A stored reward is kept only if it is positive and differs from suggestPrice; otherwise
        // suggestPrice seeds the field. For example, reward 30 with suggestPrice 20 keeps 30,
        // while reward 0 or reward 20 falls back to 20.
        if (sender.reward != sender.suggestPrice && sender.reward > 0)
            mReward.setText(String.format("", sender.reward));
        else
            mReward.setText(String.format("", sender.suggestPrice));
        // Setting the reward text above already updated the total through onTextChanged, and this
        // line overwrites it from suggestPrice. The total therefore follows suggestPrice, even
        // with a stored reward, until the user types.
        mTotalValue.setText(String.format("", sender.suggestPrice) + "");
        mReward.setHint(String.format("", sender.suggestPrice));
        // A change of checked state here calls the listener from initViews.
        mSwitch.setChecked(sender.incloud);
    }

    /**
     * Creates sender if none was filled, copies the reward and switch into it, stamps the current
     * time and hands it to viewCallback.onDataChanged.
     */
    private void collectData() {
        if (sender == null) sender = new SenderDTO();
        sender.reward = getReward();
        sender.incloud = mSwitch.isChecked();
        sender.setDate(new Date());
        viewCallback.onDataChanged(sender);
    }

    /**
     * Falls back to 0 when parsing throws: "12.5" gives 12.5, while "" or "abc" give 0 after the
     * exception is printed.
     */
    private double getReward() {
        double r = 0;
        try {
            String value = mReward.getText().toString();
            r = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    @Override
    protected void onSave() {
        collectData();
        sender.status = 1;
        // viewCallback.onClose runs whether or not the save succeeded; the result only picks which
        // tip is shown.
        boolean isSuccess = DbManager.saveSender(sender);
        AppUtils.showShortTip(isSuccess ? "" : "");
        viewCallback.onClose();
    }

    @Override
    protected void onNext() {
        collectData();
        // Passes -1 to onStep, unlike the 1 and 2 used by the edit buttons, after the same
        // collectData.
        viewCallback.onStep(-1);
    }

    public void showSender() {
        // Does nothing when no record has been set.
        if (sender == null) return;
        // The 50×55 dp thumbnail size is converted to pixels once and used for every layout and
        // every rounding call.
        int w = DensityUtils.dp2px(getContext(), 50);
        int h = DensityUtils.dp2px(getContext(), 55);
        // Note and price are written only when present (non-empty mark, price above 0); otherwise
        // each label keeps the text it already had.
        if (!TextUtils.isEmpty(sender.mark)) this.note.setText(sender.mark);
        if (sender.price > 0) this.price.setText(sender.price + "");
        // Old thumbnails are cleared before the null check, so a record without images leaves the
        // row empty and repeated fills do not add duplicates.
        imageLayout.removeAllViews();
        if (sender.imageList == null) return;
        for (String f : sender.imageList) {
            ImageView imageIv = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
            // This margin is 10 raw pixels, not dp, unlike the thumbnail size.
            layoutParams.leftMargin = 10;
            imageIv.setLayoutParams(layoutParams);
            // The placeholder is set first, so an image that never loads or decodes stays as the
            // placeholder.
            imageIv.setImageResource(R.drawable.ce_error_placeholder);
            // 网络图片异步加载，本地图片直接解码
            if (f.startsWith("http") || f.startsWith("https")) {
                // Any path starting with "http", https included, takes this branch. The loader
                // callback posts to the UI thread before touching imageIv, which is captured per
                // loop pass together with w and h.
                ImageLoader.with(getContext()).load(f).into(new ImageRequest.Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap) {
                        CallbackUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmap != null) {
                                    // Network images are rounded with radius 5 and rotation 0,
                                    // while local files pass the value from readRotation.
                                    imageIv.setImageBitmap(BitmapUtils.createRoundBitmap(bitmap, w, h, 5, 0));
                                }
                            }
                        });
                    }

                    // Failures are ignored, which leaves the placeholder showing.
                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                    }
                });
            } else {
                // Local files are decoded on the calling thread before rounding; a null result
                // from a missing or undecodable file keeps the placeholder.
                Bitmap bitmap = BitmapFactory.decodeFile(f);
                if (bitmap != null) {
                    imageIv.setImageBitmap(BitmapUtils.createRoundBitmap(bitmap, w, h, 5, BitmapUtils.readRotation(f)));
                }
            }
            // Thumbnails are added in imageList order.
            imageLayout.addView(imageIv);
        }
    }

    private void showAddress() {
        if (sender == null) return;
        // The end label takes sender.detail, and a null field clears its label.
        startAddress.setText(sender.startTip);
        endAddress.setText(sender.detail);
        name.setText(sender.name);
        phone.setText(sender.phone);
    }
}
