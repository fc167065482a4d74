/*
 * Shows a wheel picker of cancel or reject reasons and reports the confirmed choice to a
 * ReasonListener. The constructor picks a string array by reasonType and copies it into the list
 * that backs the wheel adapter. The wheel's selection callback stores the row in selectedIndex.
 * Tapping confirm passes the item at selectedIndex and the same reasonType to the listener, then
 * dismisses; tapping the touch area dismisses without reporting anything.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlator.app.R;
import com.renlator.app.view.costom.wheel.adapter.ArrayWheelAdapter;
import com.renlator.app.view.costom.weight.BasePopupWindow;
import com.renlator.app.view.costom.wheel.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CancelReasonPopup extends BasePopupWindow {


    /**
     * Row last reported by the wheel's selection callback; it starts at 0, so confirming without
     * scrolling reports the first reason.
     */
    int selectedIndex = 0;

    public CancelReasonPopup(Context context, ReasonListener listener, int reasonType) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popupwindow_select_cancelreason, null);
        final WheelView wheelView = (WheelView) contentView.findViewById(R.id.wheelview);
        contentView.findViewById(R.id.touch).setOnClickListener(v -> {
            dismissOnTouch(v);
        });
        // Non-cyclic, so the wheel stops at the first and last reason instead of wrapping around.
        wheelView.setCyclic(false);
        final List<String> items = new ArrayList<>();
        String[] tableArray = null;
        // Only reasonType 0, 1 and 2 load an array; for any other value tableArray stays null and
        // the constructor returns below, before the content view and window settings are applied.
        switch (reasonType) {
            case 0:
                tableArray = context.getResources().getStringArray(R.array.carrier_cancel_reason);
                break;
            case 1:
                tableArray = context.getResources().getStringArray(R.array.sender_cancel_reason);
                break;
            case 2:
                tableArray = context.getResources().getStringArray(R.array.carrier_reject_reason);
                break;
        }

        if (tableArray == null) return;
        for (int i = 0; i < tableArray.length; i++) {
            items.add(tableArray[i]);
        }

        wheelView.setAdapter(new ArrayWheelAdapter<>(items));

        wheelView.setOnItemSelectedListener(index -> {
            onIndexChanged(index);
        });

        contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reasonType is echoed back so a single listener can tell which of the three lists
                // the reason came from.
                listener.onReasonSelected(items.get(selectedIndex), reasonType);
                dismiss();
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(com.renlator.app.R.style.FragmentDialogAnimation);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
    }

    private void dismissOnTouch(View v) {
        dismiss();
    }

    private void onIndexChanged(int index) {
        selectedIndex = index;
    }


    public interface ReasonListener {
        void onReasonSelected(String reason, int reasonType);
    }
}
