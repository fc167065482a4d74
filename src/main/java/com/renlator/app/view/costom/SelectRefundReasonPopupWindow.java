/*
 * Presents a full-screen picker of four refund reasons, backed by parallel lists of check boxes
 * and label texts. Clicking a reason row updates selectedPos and the boxes through selectReason.
 * The finish button reports that position and its label text to ReasonListener and then closes;
 * the close icon only closes.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.view.costom.weight.BasePopupWindow;
import com.renlator.app.view.costom.weight.CheckBox;

import java.util.List;

public class SelectRefundReasonPopupWindow extends BasePopupWindow {

    @BindViews({R.id.check_reson1, R.id.check_reson2, R.id.check_reson3, R.id.check_reson4})
    List<CheckBox> checkBoxes;

    @BindViews({R.id.tv_reson1,R.id.tv_reson2,R.id.tv_reson3,R.id.tv_reson4})
    List<TextView> tvlist;

    ReasonListener listener;
    /**
     * Index into both lists, 0 to 3, following the order of ids in the two BindViews annotations.
     * It starts at 0 and is set to 0 again by the constructor.
     */
    int selectedPos = 0;

    @OnClick({R.id.reson_layout1,R.id.reson_layout2,R.id.reson_layout3,R.id.reson_layout4,R.id.finish_bt,R.id.imageView_close})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.reson_layout1:
                selectReason(0);
                break;
            case R.id.reson_layout2:
                selectReason(1);
                break;
            case R.id.reson_layout3:
                selectReason(2);
                break;
            case R.id.reson_layout4:
                selectReason(3);
                break;
            case R.id.finish_bt:
                // The reported text is read from the label at selectedPos, so it is whatever the
                // layout shows. The listener must be non-null here.
                listener.onReasonSelected(selectedPos, tvlist.get(selectedPos).getText().toString());
                dismiss();
                break;
            case R.id.imageView_close:
                dismiss();
                break;
        }
    }


    public SelectRefundReasonPopupWindow(Context context, ReasonListener finishListener){
        super(context);
        this.listener = finishListener;
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View  view = mLayoutInflater.inflate(R.layout.popupwindow_selectrefundreson,null);
        ButterKnife.bind(this, view);
        // Runs after binding, because checkBoxes is null before it, and makes the first reason the
        // default.
        selectReason(0);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.FragmentDialogAnimation);
        ColorDrawable cd = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        setBackgroundDrawable(cd);
    }
    /**
     * The chosen box is toggled only when isChecked reports false, so a second click on the same
     * row does not flip it off. Every other box is unchecked. A pos outside 0 to 3 unchecks all
     * boxes while selectedPos still takes that value.
     */
    public void selectReason(int pos){
        selectedPos = pos;
        for(int i=0; i<checkBoxes.size(); i++){
            if(pos == i){
                if(!checkBoxes.get(i).isChecked()){
                    checkBoxes.get(i).toggle();
                }
            }else{
                checkBoxes.get(i).setChecked(false);
            }
        }
    }


    public interface ReasonListener{
        void onReasonSelected(int pos, String reason);
    }
}
