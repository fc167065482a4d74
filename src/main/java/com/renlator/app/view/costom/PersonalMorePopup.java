/*
 * Small menu, placed next to an anchor view, offering report and blacklist actions for one user;
 * the constructor shows it immediately, so callers do not show it themselves. The constructor also
 * asks RongIM for the current blacklist. If the result contains the user id, updateBlacklist
 * switches the label and icon to the remove form and records blacklisted. The blacklist click
 * passes that flag to the listener so it can decide between adding and removing. Each menu item
 * calls the listener and then dismisses; tapping the root view only dismisses.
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
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.presenter.utils.PopupPositioner;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class PersonalMorePopup extends PopupWindow {
    Context context;
    View contentView;
    TextView reportText;
    TextView blacklistText;
    /**
     * Stays false until the blacklist callback or a caller changes it, so a click before the
     * result arrives reports false.
     */
    boolean blacklisted = false;

    public PersonalMorePopup(Context context, final PersonalActionListener listener, View anchor, String userid) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_personal, null);
        reportText = contentView.findViewById(R.id.Report_tv);
        blacklistText = contentView.findViewById(R.id.BlackList_tv);
        reportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReportClick();
                dismiss();
            }
        });
        blacklistText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current state, not the requested change: true means the user is
                // already blacklisted.
                listener.onBlacklistClick(blacklisted);
                dismiss();
            }
        });
        contentView.findViewById(R.id.rootview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The result is delivered through the callback. A null list, no match or an error leaves
        // the label and the flag as they were.
        RongIM.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {
            @Override
            public void onSuccess(String[] strings) {
                if (strings != null) {
                    for (int i = 0; i < strings.length; i++) {
                        // The id is compared with equals on each returned entry, so a null userid
                        // simply matches nothing.
                        if (strings[i].equals(userid)) {
                            updateBlacklist(true);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // An ARGB colour with alpha 0x20, i.e. a mostly transparent black behind the menu.
        setBackgroundDrawable(new ColorDrawable(0x20000000));
        // The returned array is changed in place: x moves 20 px left here and 10 more in the call
        // below, so an x of 500 becomes 470, while y is used unchanged.
        int[] location = PopupPositioner.getPopupPosition(anchor, contentView);
        location[0] -= 20;
        showAtLocation(anchor, Gravity.START | Gravity.TOP, location[0] - 10, location[1]);
    }

    /**
     * Both branches set the same 10dp icon padding, converted to pixels; only the text and the
     * left icon differ.
     */
    public void updateBlacklist(boolean isadd) {
        blacklisted = isadd;
        if (isadd) {
            blacklistText.setText(R.string.tip_removeblacklist);
            blacklistText.setCompoundDrawablePadding(DensityUtils.dp2px(context, 10.0F));
            blacklistText.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.ic_removeblist), null, null, null);
        } else {
            blacklistText.setText(R.string.tip_addblacklist);
            blacklistText.setCompoundDrawablePadding(DensityUtils.dp2px(context, 10.0F));
            blacklistText.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.ic_addbacklist), null, null, null);
        }
    }

    public interface PersonalActionListener {
        void onReportClick();

        void onBlacklistClick(boolean isBlack);
    }
}
