/*
 * Shows a stamp dialog that setStamp fills with an image, an expiry date and the stamp's par
 * value; its join button opens a browser link and then closes. onCreate inflates the layout and
 * binds the four views. It must run, for example through show, before setStamp is called, or the
 * view fields are still null.
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.AppNavigator;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.dto.StampDto;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.image.GlideHelper;

public class StampSendDialog extends Dialog {
    public StampSendDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        mContext = context;
    }

    /**
     * mScore and mScoreTip both receive the same par value text in setStamp.
     */
    @BindView(R.id.score)
    TextView mScore;

    @BindView(R.id.scoretip)
    TextView mScoreTip;

    @BindView(R.id.date)
    TextView mDate;

    @BindView(R.id.img)
    ImageView mImg;


    @OnClick({R.id.dissmissiv, R.id.join_bt})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.dissmissiv:
                dismiss();
                break;
            case R.id.join_bt:
                new AppNavigator(mContext).openBrowser(new NewConstants().SHARE_GUANGGAO_URL);
                dismiss();
                break;
        }
    }


    Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stampsend);
        ButterKnife.bind(this,this);
    }

    public void setStamp(StampDto stampDto) {
        // Skips loading when the URL is empty, null or the literal text "null", leaving the image
        // view as the layout defines it.
        if (!TextUtils.isEmpty(stampDto.imageUrl) && !stampDto.imageUrl.equals("null")) {
            GlideHelper.loadUrl(mContext, stampDto.imageUrl, mImg);
        }

        // expireDate is in milliseconds, the formatter takes seconds
        mDate.setText(mContext.getString(R.string.tip_stamp_exp, AppUtils.formatDateFromSeconds(stampDto.expireDate / 1000L + "")));
        // Concatenating with an empty string passes text, so setText never reads the value as a
        // resource id.
        mScore.setText(stampDto.parValue + "");
        mScoreTip.setText(stampDto.parValue + "");
    }
}
