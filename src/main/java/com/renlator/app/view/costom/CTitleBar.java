/*
 * Provides a 48dp-high title bar view that inflates its own layout, binds its child views, and
 * applies XML attributes for the divider line, the title color and the title text. Callers then
 * choose a layout with setup, setupWithIcon or setupWithText, all of which share one callback. The
 * back button hides the soft keyboard and then calls onBackClick, while the function area calls
 * onFunctionClick. The remaining setters change the text, color, size, icons and visibility of the
 * bound children, so they only work after a constructor has finished.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.DensityUtils;
import com.synofen.xlib.util.EditTextUtil;

public class CTitleBar extends FrameLayout {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.function_img)
    ImageView mFunctionImg;
    @BindView(R.id.function_txt)
    TextView mFunctionTxt;
    @BindView(R.id.function)
    FrameLayout mFunction;
    @BindView(R.id.line)
    View mLine;

    public CTitleBar(@NonNull Context context) {
        super(context);
        // Without an AttributeSet no styled attributes are read, so the line, title color and
        // title keep the values from the layout.
        initView(null);
    }

    public CTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    Context mContext;
    private void initView(AttributeSet attrs) {
        // The layout is inflated with a null parent, so the root's own layout params are dropped
        // and replaced by the params passed to addView below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.title_bar, null);
        // The height is a fixed 48dp converted to pixels, and the width fills this FrameLayout.
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 48)));
        // Binds against the inflated child rather than this view, and every field access in this
        // class depends on this having run.
        ButterKnife.bind(this, view);
        if (attrs != null) {

            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CTitleBar);
            // Index 0 of the CTitleBar styleable array controls the divider line, which is shown
            // unless the attribute is explicitly false.
            mLine.setVisibility(typedArray.getBoolean(0, true)?VISIBLE:GONE);
            // Index 1 is the title color, which falls back to coloTitleText when absent.
            int textColor = typedArray.getColor(1, ContextCompat.getColor(getContext(), R.color.coloTitleText));
            mTitle.setTextColor(textColor);
            // Index 2 is a string resource id, and -1 marks it as absent so the title keeps its
            // layout text.
            int textResId = typedArray.getResourceId(2, -1);
            if(textResId != -1){
                setTitle(getResources().getString(textResId));
            }
            // This must come after all reads, because it returns the TypedArray for reuse.
            typedArray.recycle();
        }
    }

    /**
     * Sets back-button visibility and the title, and hides the function icon. It installs new
     * listeners for back and function clicks, and callBack is captured by both and must be
     * non-null when they fire.
     */
    public void setup(boolean back, String text, final TitleBarCallback callBack) {
        if (back) {
            mBack.setVisibility(VISIBLE);
        } else {
            mBack.setVisibility(GONE);
        }
        // The icon is hidden here, and setupWithIcon shows it again afterwards when given a
        // resource.
        mFunctionImg.setVisibility(GONE);
        setTitle(text);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Child 0 is the inflated title_bar root. The soft keyboard is hidden before the
                // callback runs.
                EditTextUtil.setSoftInputVisible(CTitleBar.this.getChildAt(0),false,0);
                callBack.onBackClick();
            }
        });
        mFunction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onFunctionClick();
            }
        });
    }

    /**
     * A resid above 0 is used as a drawable id. A resid of 0 or below hides both the icon and the
     * whole function area, so its click listener cannot be reached.
     */
    public void setupWithIcon(boolean back, String text, final TitleBarCallback callBack, int resid) {
        setup(back, text, callBack);
        if (resid > 0) {
            mFunction.setVisibility(VISIBLE);
            mFunctionImg.setVisibility(VISIBLE);
            mFunctionImg.setImageResource(resid);
        }else{
            mFunctionImg.setVisibility(GONE);
            mFunction.setVisibility(GONE);
        }
    }

    /**
     * Shows text in place of the icon; the function area shows only when there is a text.
     */
    public void setupWithText(boolean back, String text, final TitleBarCallback callBack, String txtFunction) {
        setup(back, text, callBack);
        mFunction.setVisibility(TextUtils.isEmpty(txtFunction) ? GONE : VISIBLE);
        mFunctionImg.setVisibility(GONE);
        // The text view is made visible even when the function area is GONE, because the hidden
        // parent already keeps it off screen.
        mFunctionTxt.setVisibility(VISIBLE);
        mFunctionTxt.setText(txtFunction);
    }

    public void setFunctionTextColor(Context context,int color){
        // Here color is a color resource id resolved through the given context, unlike
        // setTitleColor, which takes a color value directly.
        mFunctionTxt.setTextColor(ContextCompat.getColor(context, color));
    }

    public void setTitleBold() {
        mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void setBackResourse(int resId){
        mBack.setImageResource(resId);
    }

    public void setFunction(boolean isShow){
        if(isShow){
            mFunction.setVisibility(VISIBLE);
        }else{
            mFunction.setVisibility(GONE);
        }
    }

    public void setTitle(String title){
        // The title must not be null, since trim is called on it. Only titles longer than 18
        // characters after trimming are cut, and they are cut to their first 18 trimmed
        // characters. Shorter titles keep their surrounding spaces, for example " Hi " is shown as
        // is.
        if(title.trim().length()>18){
            title = title.trim().substring(0,18);
        }
        mTitle.setText(title);
    }

    public void setTitleColor(int color){
        mTitle.setTextColor(color);
    }

    public void setTitleSize(int size){
        // TextView.setTextSize with a single number interprets it as scaled sp.
        mTitle.setTextSize(size);
    }

    public void setmBack(int souce) {
        mBack.setImageResource(souce);
    }

    public void setmFunctionText(String text) {
        mFunctionTxt.setText(text);
    }

    public void setmFunctionTextVisi(boolean isvisi){
        // Toggles the text and the whole function area together, so when false any icon from
        // setupWithIcon is hidden with the area.
        mFunctionTxt.setVisibility(isvisi?VISIBLE:GONE);
        mFunction.setVisibility(isvisi?VISIBLE:GONE);
    }

    public void setmFunctionTxtSize(int size) {
        mFunctionTxt.setTextSize(size);
    }

    /**
     * Both methods run on the UI thread, from the click listeners installed in setup.
     */
    public interface TitleBarCallback {
        void onFunctionClick();

        void onBackClick();
    }
}
