/*
 * Signs in, adds one message for that user to the in-memory backend store, then drives the message
 * list screen. The list shows the new message beside the one the store already held, and opening
 * the list sets both stored read flags to "01". A long press plus a dialog confirm removes the
 * message from the screen and from the store.
 */
package com.obnerio.ZYZSAPP.com.me;

import android.view.View;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.me.activity.MessageActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MessageTest extends MeTestSupport {

    @Test
    public void messagesAreListedMarkedReadAndDeleted() {
        loginAs("13800000001", "abc123");
        Store store = backend.store();
        Store.User user = store.findUser("13800000001");
        store.addMessage(user, "会员到期提醒", "您的会员将于三天后到期。");
        MessageActivity messages = start(MessageActivity.class);

        // Two rows: the added message plus the registration message the store already had. The
        // added one lists first, at row 0.
        waitFor("the messages", () -> rows(messages, R.id.rv_message) == 2);
        View first = row(messages, R.id.rv_message, 0);
        assertEquals("会员到期提醒", ((TextView) first.findViewById(R.id.my_message_item_tv_message_title)).getText().toString());
        assertEquals(View.GONE, messages.findViewById(R.id.iv_no_data).getVisibility());
        waitFor("the messages to be read", () -> "01".equals(store.messages.get(0).readFlag)
                && "01".equals(store.messages.get(1).readFlag));

        first.performLongClick();
        tapInDialog(R.id.tv_dialog_single_button_confirm);
        waitFor("the message to go", () -> rows(messages, R.id.rv_message) == 1);
        assertEquals(1, store.messages.size());
        assertEquals("注册成功", store.messages.get(0).msgName);
    }
}
