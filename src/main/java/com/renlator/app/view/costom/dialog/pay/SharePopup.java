/*
 * A share sheet for a ShareRequest that shows the request's commission in two labels. Each
 * platform button writes a platform name into the request, dismisses the sheet and passes the
 * request and that same name to ShareListener.onShare. The copy-link button puts the request's
 * jump_url on the clipboard, shows a tip, dismisses the sheet and logs an analytics event. Cancel
 * dismisses the sheet and calls onCancel.
 */
package com.renlator.app.view.costom.dialog.pay;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlator.app.R;
import com.renlator.app.model.bean.ShareRequest;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.weight.BasePopupWindow;

public class SharePopup extends BasePopupWindow {

    private Context context;
    private TextView cancelButton;
    private LinearLayout wechatButton;
    private LinearLayout wechatFriendsButton;
    private LinearLayout sinaButton;
    private LinearLayout qqButton;
    private LinearLayout copyUrlButton;
    private TextView priceText;
    private TextView priceMsgText;

    /**
     * The same ShareRequest object is captured by every click handler and changed in place, so the
     * listener gets it with its platform field already set.
     */
    public <T> SharePopup(final ShareRequest mShareBean, final Context context, final ShareListener listener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.popupwindow_commodity_share, null);
        this.wechatButton = (LinearLayout) v.findViewById(R.id.wechat);
        this.wechatFriendsButton = (LinearLayout) v.findViewById(R.id.wechatfriends);
        this.sinaButton = (LinearLayout) v.findViewById(R.id.sina);
        this.qqButton = (LinearLayout) v.findViewById(R.id.QQ);
        this.cancelButton = (TextView) v.findViewById(R.id.cancel);
        this.priceText = (TextView) v.findViewById(R.id.tv_commodity_price);
        this.priceMsgText = (TextView) v.findViewById(R.id.tv_commodity_price_msg);
        this.copyUrlButton = (LinearLayout) v.findViewById(R.id.lin_copy_url);
        // Both labels format the same commission value, through two different string resources.
        this.priceText.setText(String.format(context.getResources().getString(R.string.zhuan_qs_values), mShareBean.commission + ""));
        this.priceMsgText.setText(String.format(context.getResources().getString(R.string.zhuan_qs_values_msg), mShareBean.commission + ""));
        this.cancelButton.setOnClickListener(view -> onCancelClick(listener, context, view));
        this.wechatButton.setOnClickListener(view -> onWechatClick(mShareBean, listener, context, view));
        this.wechatFriendsButton.setOnClickListener(view -> onMomentClick(mShareBean, listener, context, view));
        this.sinaButton.setOnClickListener(view -> onSinaClick(mShareBean, listener, context, view));
        this.qqButton.setOnClickListener(view -> onQqClick(mShareBean, listener, context, view));
        this.copyUrlButton.setOnClickListener(view -> onCopyLinkClick(mShareBean, context, view));
        setContentView(v);
        //窗口宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //窗口高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //PopupWindow可获取焦点
        setFocusable(true);
        setAnimationStyle(R.style.FragmentDialogAnimation);
        //透明的背景色
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
    }

    private void copyToClipboard(String jump_url) {
        try {
            // Returns early only when the text is empty and a context exists. onCopyLinkClick
            // already filters out empty URLs. A null context makes the next line throw, and the
            // catch absorbs that, so nothing is copied.
            if (TextUtils.isEmpty(jump_url) && context != null) {
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", jump_url);
            clipboard.setPrimaryClip(clip);
            AppUtils.showShortTip(context.getResources().getString(R.string.tip_copsucc));
            // Dismisses only if the sheet is still showing, after the tip has been shown.
            if (SharePopup.this.isShowing()) {
                SharePopup.this.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCancelClick(final ShareListener listener, final Context context, View view) {
        // The sheet closes before the listener runs, so the listener works with the sheet already
        // gone.
        dismiss();
        listener.onCancel(context);
    }

    /**
     * 分享到微信好友
     */
    private void onWechatClick(final ShareRequest mShareBean, final ShareListener listener, final Context context, View view) {
        // The platform string is both stored on the request and passed as an argument, so the two
        // always match ("wechat" here, "moment", "sina" or "qq" in the other handlers).
        mShareBean.platform = "wechat";
        dismiss();
        listener.onShare(mShareBean, "wechat", context);
    }

    /**
     * 分享到微信朋友圈
     */
    private void onMomentClick(final ShareRequest mShareBean, final ShareListener listener, final Context context, View view) {
        mShareBean.platform = "moment";
        dismiss();
        listener.onShare(mShareBean, "moment", context);
    }

    /**
     * 分享到微博
     */
    private void onSinaClick(final ShareRequest mShareBean, final ShareListener listener, final Context context, View view) {
        mShareBean.platform = "sina";
        dismiss();
        listener.onShare(mShareBean, "sina", context);
    }

    /**
     * 分享到QQ
     */
    private void onQqClick(final ShareRequest mShareBean, final ShareListener listener, final Context context, View view) {
        mShareBean.platform = "qq";
        dismiss();
        listener.onShare(mShareBean, "qq", context);
    }

    /**
     * 复制链接
     */
    private void onCopyLinkClick(final ShareRequest mShareBean, final Context context, View v) {
        // Nothing happens for a null request or an empty jump_url, and in that case no analytics
        // event is logged either.
        if (mShareBean != null) {
            String url = mShareBean.jump_url;
            if (!TextUtils.isEmpty(url)) {
                copyToClipboard(url);

                AnalyticsHelper.logEvent(context, UMEvent.commodity_details_copy.name());
            }
        }
    }

    public interface ShareListener {
        void onShare(ShareRequest mShareBean, String platform, Context context);

        void onCancel(Context context);
    }


}
