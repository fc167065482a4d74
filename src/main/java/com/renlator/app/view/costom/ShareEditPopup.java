/*
 * Small action menu with edit, share or lock, and delete entries, shown next to an anchor view as
 * soon as it is constructed. Each entry calls its ShareEditListener method and dismisses; a tap on
 * the root view only dismisses. currentActive sets both the share entry's callback and its look.
 * With -1 the layout text stays and a tap calls onLockClick. With 0 the entry shows the
 * closed-lock icon and label, and with any other value the open-lock ones; both call onShareClick.
 * The setters change text on the menu while it is showing.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.PopupPositioner;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class ShareEditPopup extends PopupWindow {
     Context context;

    View contentView;
    QMUILinearLayout containerLayout;
    TextView shareView;
    TextView editView;
    TextView deleteView;

    /**
     * content is the anchor the menu is placed against. It has to be attached to a window, because
     * showAtLocation runs at the end of this constructor.
     */
    public ShareEditPopup(Context context, ShareEditListener listener, View content, int currentActive ) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_editshare, null);
        editView = contentView.findViewById(R.id.Edit_tv);
        shareView = contentView.findViewById(R.id.Share_tv);
        containerLayout = contentView.findViewById(R.id.container);
        deleteView = contentView.findViewById(R.id.Delect_tv);
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditClick();
                dismiss();
            }
        });

        // 5 dp converted to pixels serves as both the corner radius and the shadow elevation, with
        // shadow alpha 0.5.
        int cornorSize = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context,5);

        containerLayout.setRadiusAndShadow( cornorSize,  cornorSize, 0.5f);


        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentActive == -1) {
                    listener.onLockClick();

                } else {
                    listener.onShareClick();
                }
                dismiss();
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick();
                dismiss();
            }
        });
        contentView.findViewById(R.id.rootview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if(currentActive !=-1){
            if(currentActive ==0){
                Drawable drawable = context.getResources().getDrawable(R.drawable.ce_lockclosed);
                shareView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                shareView.setText("已锁");
            }else{
                Drawable drawable = context.getResources().getDrawable(R.drawable.ce_lockopened);
                shareView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                shareView.setText("上锁");
            }
        }

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x20000000));

        // PopupPositioner returns a two-element array used as x and y. The -20 and +10 adjustments
        // net to 10 px left: x 300 becomes 280 and the menu is drawn at 290. TOP|START gravity
        // makes these offsets from the window's top-left corner.
        int[] location = PopupPositioner.getPopupPosition(content, contentView);
        location[0]-=20;
        showAtLocation(content, Gravity.TOP | Gravity.START, location[0] +10,location[1]
        );
    }

    public void setDeleteVisible(boolean visible){
        if(visible){
            deleteView.setVisibility(View.GONE);
        }else{
            deleteView.setVisibility(View.VISIBLE);
        }
    }

    public void setEditText(String txt){
        editView.setText(txt);
    }

    /**
     * Replaces whatever label the currentActive branch chose in the constructor.
     */
    public void setShareText(String txt){
        shareView.setText(txt);
    }

    public interface ShareEditListener {
        void onShareClick();

        void onEditClick();

        void onLockClick();

        void onDeleteClick();
    }
}
