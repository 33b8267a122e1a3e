package com.evnotra.ivfassist.media;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.showsText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivityController;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.ui.leancloud.ConversationActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.widget.chat.LCIMInputBottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import app.binding.TabBarBinding;
import cn.leancloud.LCQuery;
import cn.leancloud.LCUser;
import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.messages.LCIMImageMessage;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

/** Drawn natively, as the start command runs the app: a picked picture is then decoded by Android's own BitmapFactory. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {
    /**
     * A chat opened from a user's space, titled with her name: mine goes out, hers comes in, a picked
     * picture reaches her; a later one of hers shows unread, under her name, in the list that the Mine tab's 消息 shows.
     */
    @Test
    public void chatsAndListsUnread() throws Exception {
        Media.signIn();
        // The user agreed to the terms on the start page: the chat service that waits for it starts.
        PrefsUtil.setPrivacyAgreementShown(true);
        IvfApplication.getInstance().initAfterPrivacyAgreed();
        FragmentActivity host = hostActivity();
        ConversationActivity.launch(host, Media.OTHER);
        ActivityController<ConversationActivity> controller = startNextActivityController(host, ConversationActivity.class);
        ConversationActivity chat = controller.get();
        LCIMInputBottomBar bar = chat.findViewById(R.id.input_bottom_bar);
        waitUntil("conversation", () -> bar.getTag() != null);
        waitUntil("her name as the title", () -> showsText(chat, "阿杏"));
        // Signing in saves my chat profile to my account's record: one record under my login name.
        assertEquals(1, new LCQuery<LCUser>(LCUser.CLASS_NAME).whereContainedIn("username", Collections.singletonList(String.valueOf(Media.ME)))
                .findInBackground().blockingFirst().size());
        findViewOfType(bar, EditText.class).setText("明天一起去复查吗");
        clickText(bar, "发送");
        waitUntil("my message", () -> showsText(chat, "明天一起去复查吗"));

        LCIMClient other = LCIMClient.getInstance(String.valueOf(Media.OTHER));
        other.open(null);
        say(other, (String) bar.getTag(), "好呀，九点见");
        waitUntil("her answer", () -> showsText(chat, "好呀，九点见"));

        File photo = new File(chat.getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        findViewOfType(bar, ImageButton.class).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        LCIMConversation hers = other.getConversation((String) bar.getTag());
        waitUntil("my picture with her", () -> hers.getLastMessage() instanceof LCIMImageMessage
                && ((LCIMImageMessage) hers.getLastMessage()).getWidth() == 40);
        // The picture is stored on the chat server's file storage and reached at the address it serves.
        assertTrue(((LCIMImageMessage) hers.getLastMessage()).getFileUrl().startsWith(TestServer.get().address() + "files/chat/"));

        controller.pause().stop().destroy();
        say(other, (String) bar.getTag(), "记得空腹");
        MainActivity main = Media.start();
        TabBarBinding.bind((View) main.findViewById(R.id.option_main).getParent().getParent()).optionFour.performClick();
        clickText(main, "消息");
        // The pager slides to the list as the screen draws its frames; Robolectric draws none itself.
        View screen = main.getWindow().getDecorView();
        waitUntil("her unread row on screen", () -> {
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            TextView row = findViewWithText(main, "记得空腹");
            TextView name = findViewWithText(main, "阿杏");
            return row != null && row.getGlobalVisibleRect(new Rect()) && name != null && name.getGlobalVisibleRect(new Rect())
                    && "1".contentEquals(((TextView) main.findViewById(2131298525)).getText());
        });
    }

    private static void say(LCIMClient from, String conversationId, String text) {
        LCIMTextMessage message = new LCIMTextMessage();
        message.setText(text);
        from.getConversation(conversationId).sendMessage(message, null);
    }
}
