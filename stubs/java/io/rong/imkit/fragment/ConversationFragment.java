// Stand-in for RongCloud IM kit (not served by any registry here): one conversation: its messages from the in-memory store and the input bar; opening it reads its
// unread messages, and a message that arrives while it is open is read. The target comes from the hosting activity's rong://.../conversation/{type}?targetId=.. data, as RongIM.startConversation sends it.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private ArrayAdapter<String> adapter;
    private RongExtension extension;
    private final Runnable refresh = this::refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri data = requireActivity().getIntent().getData();
        type = data == null ? Conversation.ConversationType.PRIVATE
                : Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US));
        targetId = data == null ? null : data.getQueryParameter("targetId");
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(getContext(), this, type, targetId);
        root.addView(extension);
        RongIMClient.getInstance().addChangeListener(refresh);
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(refresh);
        super.onDestroyView();
    }

    private void refresh() {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, null);
        adapter.clear();
        for (Message m : RongIMClient.getInstance().getMessages(type, targetId)) {
            MessageContent c = m.getContent();
            // Each message becomes one line of text: a TextMessage's content, else its provider's
            // summary, else the class name. The kit instead draws each message with its provider's
            // newView and bindView.
            IContainerItemProvider.MessageProvider p = RongIM.getMessageProvider(c.getClass());
            adapter.add(c instanceof TextMessage ? ((TextMessage) c).getContent()
                    : p != null ? String.valueOf(p.getContentSummary(c)) : "[" + c.getClass().getSimpleName() + "]");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onActivityResultFromFragment(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        extension.onRequestPermissionsResultFromFragment(requestCode, permissions, grantResults);
    }

    /** Returns true when the fragment handled back itself; it keeps no inner state, so never. */
    public boolean onBackPressed() {
        return false;
    }

    /** Called when a customer-service chat asks for an evaluation; false lets the chat close. */
    public boolean onCustomServiceEvaluation(boolean isPullEva, String dialogId, boolean robotType, boolean evaluate) {
        return false;
    }
}
