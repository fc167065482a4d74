/*
 * Two-item menu, with edit and share, that shows itself next to an anchor as soon as it is
 * constructed. Each item calls the matching listener method and then dismisses; tapping the root
 * view only dismisses. The container gets QMUI rounded corners and a shadow. The window background
 * is colour 0, fully transparent, so only the container's own drawing shows.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.PopupPositioner;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class TopSharePopup extends PopupWindow {

    Context context;
    View contentView;
    TextView editText;
    TextView shareText;
    QMUILinearLayout container;

    public interface TopShareListener {
        void onEditClick();

        void onShareClick();
    }

    public TopSharePopup(Context context, final TopShareListener listener, View anchor) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_topshare, null);
        editText = contentView.findViewById(R.id.Edit_tv);
        shareText = contentView.findViewById(R.id.Share_tv);
        container = contentView.findViewById(R.id.container);
        // The listener runs first and the popup dismisses afterwards, the same order as the share
        // item.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditClick();
                dismiss();
            }
        });
        // Corner radius and shadow elevation are both 5dp converted to pixels, with a shadow alpha
        // of 0.5.
        container.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5), QMUIDisplayHelper.dp2px(context, 5), 0.5f);
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClick();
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
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // Colour 0 is fully transparent, unlike the tinted background of the personal menu.
        setBackgroundDrawable(new ColorDrawable(0));
        // The position array is changed in place: x moves 20 px left here and 30 more below, and y
        // moves 10 px up, so (400, 200) is shown at (350, 190).
        int[] location = PopupPositioner.getPopupPosition(anchor, contentView);
        location[0] -= 20;
        showAtLocation(anchor, Gravity.START | Gravity.TOP, location[0] - 30, location[1] - 10);
    }
}
