/*
 * Exercises private chats through the chat kit. Messages are inserted as incoming or typed into
 * the conversation screen, and the test reads the messages tab's conversation list and unread
 * badge by walking the view tree. find and collect search views recursively, listRow picks the
 * list row that contains a given text, and shown turns the badge into a number, zero when it is
 * hidden. Unread counts are compared with the badge's value before the test, so unread messages
 * left from earlier do not break the assertions.
 */
package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.Screens;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.view.costom.rong.CAMessage;
import com.renlator.app.view.fragment.MessagesTabTest;
import com.renlator.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** Private chats: opened the way the app opens them (a rong:// link); a text sent, and chats received, as the tab's list shows them. */
@RunWith(RobolectricTestRunner.class)
public class MessagesChatTest {

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * view of the type, or null when none matches.
     */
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

    /** The texts of the chat list's row that shows the given text. */
    private static List<String> listRow(MainActivity main, String text) {
        // Takes the first ListView under the container, which on the messages tab is the chat
        // list.
        ListView list = find(main.findViewById(R.id.container), ListView.class);
        // Only attached children are searched, so a row that is not laid out is never found and an
        // empty list comes back.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = new ArrayList<>();
            collect(list.getChildAt(i), row);
            if (row.contains(text)) return row;
        }
        return new ArrayList<>();
    }

    private static void collect(View v, List<String> out) {
        // Skips a hidden view and its whole subtree, so hidden badges and labels never show up in
        // a row's texts.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static int shown(TextView count) {
        // A hidden badge counts as zero; a visible one must hold digits, or parseInt throws.
        return count.getVisibility() == View.VISIBLE ? Integer.parseInt(count.getText().toString()) : 0;
    }

    @Test
    public void anIncomingChatShowsItsSendersNameAndUnreadCountInTheListUntilItIsOpenedAndOneArrivingWhileOpenIsRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Store store = Backend.get().store();
        MessagesTabTest.signIn("Noor");
        // nanoTime modulo 100000000 gives up to eight digits after 137, so repeated runs are
        // unlikely to add the same number twice.
        Store.User sam = store.addUser("86", "137" + System.nanoTime() % 100000000L, "pw", "Sam Sender");
        MainActivity main = MessagesTabTest.openMessagesTab();
        RenlaTorApplication.getInstance().initOtherSdk(null); // what agreeing to the privacy policy does: the chat kit starts
        TextView total = main.findViewById(R.id.main_unread);
        // Taken after the kit has started, this is the baseline that the two new messages add to.
        int before = shown(total);

        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "" + sam.id, "" + sam.id,
                null, TextMessage.obtain("Can you carry tea?"), null);
        CAMessage card = new CAMessage();
        card.setOp(1);
        // The card gets op 1; the row's summary is expected to start with getOperationText(1).
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "" + sam.id, "" + sam.id, null, card, null);

        // the row names the sender (from the user-info provider), counts both messages and sums up the card through its provider
        Backend.waitFor(() -> listRow(main, "Sam Sender").contains("2"));
        assertTrue(listRow(main, "Sam Sender").stream().anyMatch(t -> t.startsWith(ChatMessageSender.getOperationText(1))));
        Backend.waitFor(() -> shown(total) == before + 2);

        // opening the chat from its row reads it
        ListView list = find(main.findViewById(R.id.container), ListView.class);
        // Clicks position 0, the top row, where the newest chat, the new sender's, is expected.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The app opens a chat through a link intent; its targetId query parameter carries the
        // sender's id.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals("" + sam.id, link.getData().getQueryParameter("targetId"));
        // The controller is kept so the test can later press back and destroy the screen itself.
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class, link).setup();
        // Opening the chat clears its two unread messages, so the badge goes back to its baseline.
        Backend.waitFor(() -> shown(total) == before);
        assertFalse(listRow(main, "Sam Sender").contains("2"));

        // a message that arrives in the open chat is read: after going back the list and the badge count none
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "" + sam.id, "" + sam.id,
                null, TextMessage.obtain("Green or black?"), null);
        Backend.waitFor(() -> Screens.texts(chat.get(), null).contains("Green or black?"));
        chat.get().onBackPressed();
        // Destroyed here because no other list tracks this controller.
        chat.pause().stop().destroy();
        Backend.waitFor(() -> listRow(main, "Sam Sender").stream().anyMatch(t -> t.startsWith("Green or black?")));
        // No 1 in the row shows that the message that arrived while the chat was open was not
        // counted as unread.
        assertFalse(listRow(main, "Sam Sender").contains("1"));
        assertEquals(before, shown(total));
    }

    @Test
    public void aSentTextShowsInTheChatAndInTheList() {
        Application app = RuntimeEnvironment.getApplication();
        Store store = Backend.get().store();
        MessagesTabTest.signIn("Kai");
        Store.User lea = store.addUser("86", "13700000077", "pw", "Lea");
        MainActivity main = MessagesTabTest.openMessagesTab();

        // Starts the chat the way the app does, which only fires an intent; the screen is built
        // below.
        new AppNavigator(main).startPrivateConversation("" + lea.id, "Lea", "");
        Intent link = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager checks that the link maps to ConversationActivity
        // in the manifest.
        assertEquals(ConversationActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, link).setup().get();

        // The first EditText and the first Button in the decor view are taken as the input and the
        // send button, so this depends on the kit's layout order.
        find(chat.getWindow().getDecorView(), EditText.class).setText("Hello Lea");
        find(chat.getWindow().getDecorView(), Button.class).performClick();
        Backend.waitFor(() -> Screens.texts(chat, null).contains("Hello Lea"));
        // The first stored message in this conversation must be the text just sent, read back
        // through the kit's client.
        assertEquals("Hello Lea", ((TextMessage) RongIMClient.getInstance()
                .getMessages(Conversation.ConversationType.PRIVATE, "" + lea.id).get(0).getContent()).getContent());

        // Back on the main screen, the list row names the receiver and its summary starts with the
        // sent text.
        Backend.waitFor(() -> Screens.texts(main, null).contains("Lea"));
        assertTrue(Screens.texts(main, null).stream().anyMatch(t -> t.startsWith("Hello Lea")));
    }
}
