/*
 * Overlay that shows a spinning indicator in the LOADING status and otherwise just shows or hides
 * itself with the indicator hidden. init inflates status_view, binds avi through ButterKnife and
 * starts the view as GONE; setStatus then switches visibility.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.view.costom.avi.AVLoadingIndicatorView;

/**
 * 圆形进度
 */

public class CStatusView extends FrameLayout {
    public enum STATUS{
        LOADING,//加载中
        NOTHING,//没有数据
        ERROR,//出错了
        INVISIBLE//隐
    }
    private STATUS status=STATUS.INVISIBLE;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;

    public CStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CStatusView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init(){
        View v= LayoutInflater.from(getContext()).inflate(R.layout.status_view,null);
        addView(v,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this,v);
        setVisibility(GONE);
    }

    /**
     * 设置状态
     * @param status
     * @param content
     */
    public void setStatus(STATUS status,String... content){
        // The indicator is hidden first; only LOADING reaches the lines after the switch that show
        // it again, while NOTHING and ERROR leave the container visible with no indicator.
        this.status=status;
        avi.hide();
        switch (status){
            case LOADING://加载
                setVisibility(View.VISIBLE);
                break;
            case INVISIBLE:
                setVisibility(View.GONE);
                return;
            default:
                setVisibility(View.VISIBLE);
                return;
        }
        avi.setVisibility(View.VISIBLE);
        avi.show();
    }
}
