/*
 * Full-screen share sheet. Each platform button writes its platform name into the given
 * ShareRequest, dismisses, and then passes the same request and the same name as type to the
 * listener. The report row follows the same path with type "report" and is shown only when the
 * request's reportvisibility flag is set. Cancel dismisses and calls onCancel. Because the request
 * object is changed in place, the caller's ShareRequest holds the last chosen platform once the
 * popup closes.
 */
package com.renlator.app.view.costom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlator.app.R;
import com.renlator.app.model.bean.ShareRequest;
import com.renlator.app.view.costom.weight.BasePopupWindow;

public class SharePopup extends BasePopupWindow {

    TextView cancelText;
    TextView wechatText;
    TextView wechatFriendsText;
    TextView sinaText;
    TextView qqText;
    LinearLayout reportLayout;

    public interface ShareListener {
        /**
         * type always equals the platform just written into mShareBean, for example "moment" for
         * the friends button.
         */
        void onShare(ShareRequest mShareBean, String type, Context context);

        void onCancel(Context context);
    }

    public <T> SharePopup(ShareRequest mShareBean, Context context, final ShareListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") final View view = inflater.inflate(R.layout.popupwindow_select_share, null);

        wechatText = (TextView) view.findViewById(R.id.wechat);
        wechatFriendsText = (TextView) view.findViewById(R.id.wechatfriends);
        sinaText = (TextView) view.findViewById(R.id.sina);
        qqText = (TextView) view.findViewById(R.id.QQ);
        cancelText = (TextView) view.findViewById(R.id.cancel);
        reportLayout = (LinearLayout) view.findViewById(R.id.reportlly);
        // The flag is read once, here; changing it after construction neither shows nor hides the
        // report row.
        if(mShareBean.reportvisibility){
            reportLayout.setVisibility(View.VISIBLE);
        }else {
            reportLayout.setVisibility(View.GONE);
        }
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the photo picker, this popup dismisses before calling the listener, so
                // the window is already closing when the listener runs.
                dismiss();
                listener.onCancel(context);
            }
        });
        wechatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The platform field and the type argument are set from the same literal, so they
                // always agree.
                mShareBean.platform = "wechat";
                dismiss();
                listener.onShare(mShareBean, "wechat", context);
            }
        });
        wechatFriendsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareBean.platform = "moment";
                dismiss();
                listener.onShare(mShareBean, "moment", context);
            }
        });
        sinaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareBean.platform = "sina";
                dismiss();
                listener.onShare(mShareBean, "sina", context);
            }
        });
        qqText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareBean.platform = "qq";
                dismiss();
                listener.onShare(mShareBean, "qq", context);
            }
        });
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report goes through onShare like the platforms, so a listener must check for
                // type "report" to treat it separately.
                mShareBean.platform = "report";
                dismiss();
                listener.onShare(mShareBean, "report",context);
            }
        });

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.FragmentDialogAnimation);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
    }

}
