// Stand-in for RongCloud IM kit (not served by any registry here): draws one message type in the conversation.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {
    View newView(Context context, ViewGroup group);

    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<K> {
        public abstract void bindView(View view, int position, K content, UIMessage message);

        public abstract Spannable getContentSummary(K data);

        public abstract void onItemClick(View view, int position, K content, UIMessage message);
    }
}
