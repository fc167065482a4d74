// Stand-in for RongCloud IM kit (not served by any registry here): list adapter of the conversations (title, unread count, last message through its
// registered provider, time).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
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
        LinearLayout top = new LinearLayout(context);
        top.addView(new TextView(context), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView unread = new TextView(context);
        unread.setTextColor(Color.RED);
        top.addView(unread);
        row.addView(top);
        row.addView(new TextView(context));
        return row;
    }

    protected void bindView(View v, int position, UIConversation data) {
        LinearLayout row = (LinearLayout) v;
        LinearLayout top = (LinearLayout) row.getChildAt(0);
        String title = data.getUIConversationTitle() != null ? data.getUIConversationTitle() : data.getConversationTargetId();
        ((TextView) top.getChildAt(0)).setText(title);
        TextView unread = (TextView) top.getChildAt(1);
        unread.setText(String.valueOf(data.getUnReadMessageCount()));
        // The count is shown as a number whatever getUnReadType says, and getIconUrl is never
        // drawn. The kit's adapter honours the remind type and draws the portrait.
        unread.setVisibility(data.getUnReadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        MessageContent content = data.getMessageContent();
        IContainerItemProvider.MessageProvider provider = content == null ? null : RongIM.getMessageProvider(content.getClass());
        String summary = content instanceof TextMessage ? ((TextMessage) content).getContent()
                : content == null ? "" : provider != null ? String.valueOf(provider.getContentSummary(content))
                : "[" + content.getClass().getSimpleName() + "]";
        ((TextView) row.getChildAt(1)).setText(summary + "  " + DateFormat.format("MM-dd HH:mm", data.getUIConversationTime()));
    }
}
