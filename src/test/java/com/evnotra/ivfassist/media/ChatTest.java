package com.evnotra.ivfassist.media;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.showsText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivityController;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.leancloud.ConversationActivity;
import com.evnotra.ivfassist.ui.more.MessageFragment;
import com.evnotra.ivfassist.widget.chat.LCIMInputBottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /** A chat opened from a user's space: mine goes out, hers comes in; later ones show unread in the list. */
    @Test
    public void chatsAndListsUnread() throws Exception {
        Media.signIn();
        FragmentActivity host = hostActivity();
        ConversationActivity.launch(host, Media.OTHER);
        ActivityController<ConversationActivity> controller = startNextActivityController(host, ConversationActivity.class);
        ConversationActivity chat = controller.get();
        LCIMInputBottomBar bar = chat.findViewById(R.id.input_bottom_bar);
        waitUntil("conversation", () -> bar.getTag() != null);
        findViewOfType(bar, EditText.class).setText("明天一起去复查吗");
        clickText(bar, "发送");
        waitUntil("my message", () -> showsText(chat, "明天一起去复查吗"));

        LCIMClient other = LCIMClient.getInstance(String.valueOf(Media.OTHER));
        other.open(null);
        say(other, (String) bar.getTag(), "好呀，九点见");
        waitUntil("her answer", () -> showsText(chat, "好呀，九点见"));

        controller.pause().stop().destroy();
        say(other, (String) bar.getTag(), "记得空腹");
        FragmentActivity list = hostActivity();
        list.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        waitUntil("unread row", () -> showsText(list, "记得空腹")
                && "1".contentEquals(((TextView) list.findViewById(2131298525)).getText()));
    }

    private static void say(LCIMClient from, String conversationId, String text) {
        LCIMTextMessage message = new LCIMTextMessage();
        message.setText(text);
        from.getConversation(conversationId).sendMessage(message, null);
    }
}
