/*
 * Displays a full-screen search popup below an anchor view, with a text field, a search button, a
 * cancel button and a flow of suggestion tags. The constructor inflates and wires everything once.
 * Each showWithTags call then positions the popup, dims the hosting activity, opens the keyboard
 * and refills the tag list the adapter renders. A search from the field, the button or a tag
 * reaches the Callback's onSearch. Dismissal restores the activity's opacity and calls the
 * Callback's dismiss.
 */
package com.renlator.app.view.costom.dialog.search;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.home.HomeQDBInfo;
import com.synofen.xlib.util.EditTextUtil;
import com.renlator.app.view.activity.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchPopupWindow extends PopupWindow {
    private EditText searchEdit;
    private TagFlowLayout tagLayout;
    private TextView searchMsgView;
    private TextView cancelView;
    private View anchorView;
    private BaseActivity activity;
    /**
     * Holds the activity window's attributes while their alpha is switched to 0.7 on show and back
     * to 1.0 on dismiss.
     */
    private WindowManager.LayoutParams windowParams;
    private Callback listener;
    /**
     * The same list instance is handed to the adapter in initTags. showWithTags therefore refills
     * this list in place instead of replacing it.
     */
    private List<HomeQDBInfo> tags;
    private TagAdapter<HomeQDBInfo> tagAdapter = null;

    public interface Callback {
        void onSearch(String content);

        void dismiss();
    }

    public SearchPopupWindow(BaseActivity activity, View anchor) {
        this.activity = activity;
        this.anchorView = anchor;
        initPopup(activity);
    }

    private void initPopup(BaseActivity activity) {
        View contentV = LayoutInflater.from(activity).inflate(R.layout.search_popup_window_layout,null,false);
        setContentView(contentV);
        findViews(contentV);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.white_ffffff)));
        setAnimationStyle(R.style.PopupAnimation);
        initTags();
        bindListeners();
    }

    private void bindListeners() {
        cancelView.setOnClickListener(v->onCancelClick(v));
        tagLayout.setOnTagClickListener((view,position,parent)->onTagClick(view,position,parent));
        searchMsgView.setOnClickListener(v->onSearchClick(v));
        searchEdit.setOnEditorActionListener((v, actionId, event)-> onEditorAction(v,actionId,event));
    }

    private void initTags() {
        tags = new ArrayList<>();
        tagAdapter = new TagAdapter<HomeQDBInfo>((ArrayList<HomeQDBInfo>) tags) {
            @Override
            public View getView(FlowLayout parent, int position, HomeQDBInfo info) {
                View itemView = LayoutInflater.from(activity).inflate(R.layout.search_tag_popup_item,tagLayout,false);
                TextView tagView = (TextView) itemView.findViewById(R.id.tag_root_tv);
                // Positions 0, 1 and 2 get one background and every later tag gets the other. With
                // five tags, indexes 0 to 2 use the first and 3 to 4 the second.
                if (position <= 2) {
                    tagView.setBackgroundResource(R.drawable.band_taking_search_none);
                } else {
                    tagView.setBackgroundResource(R.drawable.band_taking_search_blue);
                }
                tagView.setText(info.getName());
                return itemView;
            }
        };
        tagLayout.setAdapter(tagAdapter);
    }

    private void findViews(View contentV) {
        cancelView = contentV.findViewById(R.id.tv_search_cancel);
        searchEdit = contentV.findViewById(R.id.edit_search_msg);
        tagLayout = contentV.findViewById(R.id.search_tag_flow);
        searchMsgView = contentV.findViewById(R.id.tv_search_msg);
    }

    private void onCancelClick(View v) {
        dismiss();
        if (listener != null) {
            listener.dismiss();
        }
    }

    private boolean onTagClick(View view, int position, FlowLayout parent) {
        if (tags != null && tags.size() > 0) {
            HomeQDBInfo tag = tags.get(position);
            if (listener != null) {
                listener.onSearch(tag.getName());
                // The search is reported before dismissing, and nothing happens when no listener
                // is set.
                dismiss();
            }
        }
        return false;
    }

    private void onSearchClick(View v) {
        if (listener != null) {
            String keyWord = searchEdit.getText().toString();
            // Blank input is ignored and the popup stays open. Otherwise the popup is closed
            // before onSearch receives the keyword.
            if (!TextUtils.isEmpty(keyWord)) {
                dismiss();
                listener.onSearch(keyWord);
            }
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed. It returns true even when the text is
        // empty. Every other action returns false so it keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyWord = searchEdit.getText().toString();
            if (!TextUtils.isEmpty(keyWord)) {
                dismiss();
                listener.onSearch(keyWord);
            }
            return true;
        }
        return false;
    }

    private void onPopupDismissed() {
        // Restores full opacity on the activity window that showWithTags dimmed, then tells the
        // listener the popup closed.
        windowParams = activity.getWindow().getAttributes();
        windowParams.alpha = 1.0f;
        activity.getWindow().setAttributes(windowParams);
        if (listener != null) {
            listener.dismiss();
        }
    }

    /**
     * 设置popupWindow显示时其他地方是否剪裁 默认全剪裁，意思就是popupWindow不能超出屏幕显示
     * 这里我们要超出屏幕显示，需要设置为没有剪裁
     */
    private void disableClipping() {
        // The check is strictly greater than Lollipop, so on API level 21 and below clipping stays
        // enabled.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            setClippingEnabled(false);
        }
    }
    public void setActionListener(Callback actionListener) {
        this.listener = actionListener;
    }

    public void showWithTags(ArrayList<HomeQDBInfo> tags) {
        try {
            disableClipping();
            int[] locations = new int[2];
            anchorView.getLocationOnScreen(locations);
            int x = locations[0];
            // The popup's top goes at the anchor's bottom edge. For example, an anchor at screen y
            // 200 with height 120 gives y 320.
            int y = locations[1] + anchorView.getHeight();
            showAtLocation(anchorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL,x,y);
            windowParams = activity.getWindow().getAttributes();
            windowParams.alpha = 0.7f;
            activity.getWindow().setAttributes(windowParams);
            // The dismiss listener is registered on every show, replacing any earlier one, and it
            // undoes the dimming applied just above.
            setOnDismissListener(()-> onPopupDismissed());
            if (searchEdit != null) {
                EditTextUtil.setSoftInputVisible(searchEdit, true, 0);
            }
            // Old tags are always cleared. A null or empty argument leaves the flow empty, and the
            // adapter is told to redraw either way.
            if (this.tags != null) {
                this.tags.clear();
                if (tags != null && tags.size() > 0) {
                    this.tags.addAll(tags);
                }
                tagAdapter.notifyDataChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
