/*
 * Shows a tip chosen by the device brand: onCreate binds the two text views and then fills them
 * from two string arrays, using an index picked from the lowercased Build.BRAND. Brands that are
 * not listed get a generic title and the first message. The close icon dismisses the dialog.
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;

public class MessageTipDialog extends Dialog {
    Context context;
    @BindView(R.id.phone_type)
    TextView mPhoneType;
    @BindView(R.id.tip_message)
    TextView mMessageTip;

    public MessageTipDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    @OnClick({R.id.imageView_close})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_close:
                dismiss();
                break;
        }
    }


    /**
     * Each case index points into both arrays, so each array needs at least five entries in the
     * matching order or an ArrayIndexOutOfBoundsException is thrown.
     */
    public void updateTips() {
        String[] phoneTypes = context.getResources().getStringArray(R.array.phone_trye);
        String[] messages = context.getResources().getStringArray(R.array.phone_trye_message);
        // The brand is lowercased so that, e.g., "Xiaomi" still matches "xiaomi" and selects index
        // 1.
        String phoneType = Build.BRAND.toString().toLowerCase();
        int resouce = -1;
        switch (phoneType) {
            case "huawei":
                resouce = 0;
                break;
            case "xiaomi":
                resouce = 1;
                break;
            case "meizu":
                resouce = 2;
                break;
            case "oppo":
                resouce = 3;
                break;
            case "vivo":
                resouce = 4;
                break;
            default:
                resouce = -1;
        }

        // An unknown brand (index -1) uses a title without a brand name, while a known one formats
        // its array entry into the tip_messagetip1 string.
        mPhoneType.setText(resouce == -1 ? context.getString(R.string.tip_messagetipnull) : context.getString(R.string.tip_messagetip1, phoneTypes[resouce]));
        mMessageTip.setText(resouce == -1 ? messages[0] : messages[resouce]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_messagetip);
        ButterKnife.bind(this, this);
        // Runs after binding because it writes straight into both views and would throw if they
        // were still null.
        updateTips();
    }

}
