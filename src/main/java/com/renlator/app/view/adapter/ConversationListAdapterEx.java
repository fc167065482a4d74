/*
 * Changes the IM kit's conversation list rows before the base adapter draws them. For each row it
 * replaces the title and avatar with the user info attached to the latest message, when there is
 * one. Discussion conversations are set to show a reminder only instead of an unread count.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

//Custom adapter derived from ConversationListAdapter
public class ConversationListAdapterEx extends ConversationListAdapter {
    public ConversationListAdapterEx(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        // Row creation is left to the base adapter; only binding is customized.
        View view = super.newView(context, position, group);
        return view;
    }

    //Override the method to customize the list's view display
    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // A null row skips the changes and goes straight to the base bindView.
        if(data != null)
        {
            //user name
            if (data.getMessageContent().getUserInfo() != null) {
                data.setUIConversationTitle(data.getMessageContent().getUserInfo().getName());
                data.setIconUrl(data.getMessageContent().getUserInfo().getPortraitUri());
            }

            //set remind type for discussions
            if (data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
                data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
            }
        }

        // The base class draws the row from the fields changed above, so the changes must come
        // before this call.
        super.bindView(v, position, data);
    }
}
