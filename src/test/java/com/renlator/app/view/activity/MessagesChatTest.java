package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.Screens;
import com.renlator.app.view.fragment.MessagesTabTest;
import com.renlator.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** A private chat: opened the way the app opens it (a rong:// link), a text sent and seen in the chat and the tab's list. */
@RunWith(RobolectricTestRunner.class)
public class MessagesChatTest {

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aSentTextShowsInTheChatAndInTheList() {
        Application app = RuntimeEnvironment.getApplication();
        Store store = Backend.get().store();
        MessagesTabTest.signIn("Kai");
        Store.User lea = store.addUser("86", "13700000077", "pw", "Lea");
        MainActivity main = MessagesTabTest.openMessagesTab();

        new AppNavigator(main).startPrivateConversation("" + lea.id, "Lea", "");
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, link).setup().get();

        find(chat.getWindow().getDecorView(), EditText.class).setText("Hello Lea");
        find(chat.getWindow().getDecorView(), Button.class).performClick();
        Backend.waitFor(() -> Screens.texts(chat, null).contains("Hello Lea"));
        assertEquals("Hello Lea", ((TextMessage) RongIMClient.getInstance()
                .getMessages(Conversation.ConversationType.PRIVATE, "" + lea.id).get(0).getContent()).getContent());

        Backend.waitFor(() -> Screens.texts(main, null).contains("Lea"));
        assertTrue(Screens.texts(main, null).stream().anyMatch(t -> t.startsWith("Hello Lea")));
    }
}
