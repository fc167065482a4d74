/*
 * Blocking full-screen consent dialog: onCreate binds four text views, makes the dialog
 * non-cancellable, and turns the user-agreement and privacy-policy titles inside a second text
 * into coloured tappable links. Each link opens its URL through the router's browser page. Only
 * the two buttons close the dialog: left reports onCancel and right reports onConfirm on the
 * optional callback. showMessage() shows the dialog before writing the main text, because the
 * views exist only after onCreate.
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.presenter.router.RouterHelper;

public class PrivacyPolicyDialog extends Dialog {
    Context context;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.content2)
    TextView content2;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.right)
    TextView right;
    private String text = "";
    private PrivacyPolicyCallback callback;

    /**
     * These exact titles must appear in private_msg_value2, since setupLinks() locates the spans
     * by searching for them.
     */
    private String userAgreementTitle = "《用户协议》";
    private String privacyPolicyTitle = "《隐私政策》";


    /**
     * Opens the given URL by routing to the "/common/brower" page with the address under the "url"
     * key.
     */
    public void openBrowser(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        RouterHelper.navigate(getContext(), "/common/brower", bundle);
    }


    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    public void setCallback(PrivacyPolicyCallback callBack) {
        this.callback = callBack;
    }

    /**
     * Needs content2 bound, so it runs from onCreate after binding; calling it earlier would throw
     * a NullPointerException, which the catch below would swallow.
     */
    public void setupLinks() {
        try {
            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
            // would look styled but do nothing.
            content2.setMovementMethod(LinkMovementMethod.getInstance());
            String string = getContext().getString(R.string.private_msg_value2);
            // indexOf finds only the first occurrence; if a title is missing it returns -1 and
            // setSpan throws, which the catch below turns into a log line and content2 keeps its
            // old text.
            int userAgreementIndex = string.indexOf(userAgreementTitle);
            int userAgreementLength = userAgreementTitle.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(string);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openBrowser(new NewConstants().AGREE_URL);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The colour is set and the default underline removed so the links look like
                    // coloured text rather than standard hyperlinks.
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.color_F26464));
                    ds.setUnderlineText(false);
                }
            }, userAgreementIndex, userAgreementLength + userAgreementIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int policyIndex = string.indexOf(privacyPolicyTitle);
            int policyLength = privacyPolicyTitle.length();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openBrowser(new NewConstants().PRIVACY);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.color_F26464));
                    ds.setUnderlineText(false);
                }
            }, policyIndex, policyLength + policyIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            content2.setText(builder);
            // A transparent highlight stops the tapped link from flashing a background colour.
            content2.setHighlightColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("printStackTrace------->", e.toString());
        }
    }

    public void showMessage(String message) {
        // show() comes first because on first use it runs onCreate, which binds content; writing
        // text before that would hit a null view.
        if (!isShowing()) {
            this.show();
        }
        this.content.setText(message);
    }

    @OnClick({R.id.left, R.id.right})
    public void onClick(View view) {
        switch (view.getId()) {
            // The left button dismisses before reporting onCancel, while the right one reports
            // onConfirm first and then dismisses, so the confirm handler still runs while the
            // dialog is showing.
            case R.id.left:
                this.dismiss();
                if (null != callback) {
                    callback.onCancel();
                }
                break;
            case R.id.right:
                if (null != callback) {
                    callback.onConfirm();
                }
                this.dismiss();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_layout);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        // With both cancel paths disabled, back and outside taps do nothing, so the user has to
        // pick one of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this, this);
        setupLinks();
    }


    /**
     * onConfirm comes from the right button and onCancel from the left; they are the only two ways
     * the dialog closes.
     */
    public interface PrivacyPolicyCallback {
        void onConfirm();

        void onCancel();
    }

}
