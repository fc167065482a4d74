/*
 * Shows up to four tag labels, taken from one of two string arrays depending on isForTrip, and
 * highlights the label at tagPostion. Clicking a label reports its 1-based number to
 * OnCommendSelectedListener and closes the popup. Every dismissal then calls listener.dismiss().
 * tagPostion is a 0-based index while onTagSelected is 1-based: tagPostion 0 highlights tv1, and
 * tv1 reports 1.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;

import java.util.List;

public class SelectCommendPopupWindow extends PopupWindow {

    public SelectCommendPopupWindow(Context context, final OnCommendSelectedListener listener, boolean isForTrip, int tagPostion) {
        super(context);
        View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.selectcommendpopulayout, null);
        // Binding must come before the loop, because it fills the list field that the loop writes
        // to.
        ButterKnife.bind(this, layout);
        this.listener = listener;
        if (isForTrip) {
            tags = context.getResources().getStringArray(R.array.trip_commend_tag);
        } else {
            tags = context.getResources().getStringArray(R.array.request_commend_tag);
        }
        for (int i = 0; i < tags.length; i++) {
            // Tags past the fourth are ignored. With fewer than four tags, the remaining labels
            // keep whatever text the layout gives them.
            if (i < list.size()) {
                list.get(i).setText(tags[i]);
                if (i == tagPostion) {
                    list.get(i).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
            }
        }
        // Runs on every dismissal, including the one after a tag click, so the caller sees
        // onTagSelected before dismiss. The listener must not be null.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.dismiss();
            }
        });
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // ARGB 0x20000000 is black at alpha 0x20 (32 of 255), a light translucent tint.
        setBackgroundDrawable(new ColorDrawable(0x20000000));

    }

    OnCommendSelectedListener listener;
    String[] tags;
    /**
     * Holds the labels in the order tv1 to tv4, which matches the tag array's index order.
     */
    @BindViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4})
    List<TextView> list;
    boolean tagClicked = false;


    /**
     * Each label reports a fixed number from 1 to 4 and then dismisses, which triggers
     * listener.dismiss() through the dismiss listener.
     */
    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4})
    public void Onclick(View view) {
        tagClicked = true;
        switch (view.getId()) {
            case R.id.tv1:
                listener.onTagSelected(1);
                dismiss();
                break;
            case R.id.tv2:
                listener.onTagSelected(2);
                dismiss();
                break;
            case R.id.tv3:
                listener.onTagSelected(3);
                dismiss();
                break;
            case R.id.tv4:
                listener.onTagSelected(4);
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnCommendSelectedListener {
        void onTagSelected(int pos);

        void dismiss();
    }
}
