package com.renlator.app.view.costom.weight;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for an SMS verification code; reports the code typed so far after every change.
 */
public class VerifyCodeInputView extends AppCompatEditText {

    public interface OnCodeChangeListener {
        void onComplete(String code);
    }

    private OnCodeChangeListener listener;

    public VerifyCodeInputView(Context context) {
        this(context, null);
    }

    public VerifyCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.onComplete(s.toString());
            }
        });
    }

    public void setOnCompleteListener(OnCodeChangeListener listener) {
        this.listener = listener;
    }

    public void clearCode() {
        setText("");
    }
}
