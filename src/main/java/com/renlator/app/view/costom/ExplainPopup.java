/*
 * Shows an explanatory image in a full-screen popup that closes on a tap on the image or anywhere
 * on the root view, with no callback to the caller.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renlator.app.R;
import com.renlator.app.view.costom.weight.BasePopupWindow;

public class ExplainPopup extends BasePopupWindow {
    ImageView imageView;
    Context context;

    public ExplainPopup(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popupwindow_selectexplain, null);
        imageView = (ImageView) contentView.findViewById(R.id.Img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.rootview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With full height the root view spans the whole screen, so a tap outside the image still
        // lands on the root and dismisses.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(com.renlator.app.R.style.FragmentDialogAnimation);
        // The transparent background drawable means only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
    }
}
