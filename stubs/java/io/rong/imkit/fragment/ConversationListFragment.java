// Stand-in for RongCloud IM kit (not served by any registry here): the conversation list, read from the in-memory store; a click opens the conversation.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {
    private ConversationListAdapter adapter;
    private final Runnable refresh = this::refresh;

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (adapter == null) {
            adapter = new ConversationListAdapter(getContext());
        }
        ListView list = new ListView(getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation c = adapter.getItem(position);
            RongIM.getInstance().startConversation(getContext(), c.getConversationType(), c.getConversationTargetId(), c.getUIConversationTitle(), null);
        });
        RongIMClient.getInstance().addChangeListener(refresh);
        refresh();
        return list;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(refresh);
        super.onDestroyView();
    }

    private void refresh() {
        List<UIConversation> items = new ArrayList<>();
        // Every conversation that has a message is listed, whatever its type. The kit takes the
        // conversation types to show from the query parameters of the hosting activity's URI.
        for (Conversation c : RongIMClient.getInstance().getConversations()) {
            if (c.getLatestMessage() != null) {
                items.add(new UIConversation(c));
            }
        }
        adapter.setItems(items);
    }
}
