// Stand-in for RongCloud IM kit (not served by any registry here): list adapter of the conversations (title, last message, time).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class ConversationListAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<UIConversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<UIConversation> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(v, position, getItem(position));
        return v;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 16, 24, 16);
        row.addView(new TextView(context));
        row.addView(new TextView(context));
        return row;
    }

    protected void bindView(View v, int position, UIConversation data) {
        LinearLayout row = (LinearLayout) v;
        String title = data.getUIConversationTitle() != null ? data.getUIConversationTitle() : data.getConversationTargetId();
        ((TextView) row.getChildAt(0)).setText(title);
        MessageContent content = data.getMessageContent();
        String summary = content instanceof TextMessage ? ((TextMessage) content).getContent()
                : content == null ? "" : "[" + content.getClass().getSimpleName() + "]";
        ((TextView) row.getChildAt(1)).setText(summary + "  " + DateFormat.format("MM-dd HH:mm", data.getUIConversationTime()));
    }
}
