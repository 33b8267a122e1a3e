package com.evnotra.ivfassist.media;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.showsText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivityController;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.channel.ChannelFragment;
import com.evnotra.ivfassist.ui.channel.LiveActivity;
import com.evnotra.ivfassist.ui.channel.LiveListActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.video.floatwindow.FloatViewManager;
import com.google.gson.JsonObject;
import com.imuxuan.floatingview.FloatingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.LCIMServer;
import cn.leancloud.im.v2.callback.LCIMConversationCallback;
import cn.leancloud.im.v2.messages.LCIMTextMessage;
import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * The channel page's "more" opens the live list, its live row the room: popularity counted, a
     * chat line each way, likes stored; leaving the room floats the live over the list.
     */
    @Test
    public void aLiveRoomChatsLikesAndFloats() throws Exception {
        ReplacementServer server = Media.signIn();
        JsonObject live = null;
        for (com.google.gson.JsonElement row : server.table("lives")) {
            live = row.getAsJsonObject().get("id").getAsInt() == 661 ? row.getAsJsonObject() : live;
        }
        JsonObject room661 = live;
        LCIMServer.createChatRoom("live-661", "移植后的注意事项", Collections.emptyMap());
        FragmentActivity host = hostActivity();
        ChannelFragment.launch(host);
        Activity channel = startNextActivity(host, CommonActivity.class);
        waitUntil("the live section", () -> showsText(channel, "国内直播"));
        clickText(channel, "更多");
        Activity list = startNextActivity(channel, LiveListActivity.class);
        waitUntil("the live row", () -> showsText(list, "直播中"));
        View row = findViewWithText(list.getWindow().getDecorView(), "直播中");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        ActivityController<LiveActivity> controller = startNextActivityController(list, LiveActivity.class);
        LiveActivity room = controller.get();
        waitUntil("popularity", () -> room661.get("popularity").getAsInt() > 100);

        EditText input = room.findViewById(R.id.etInput);
        waitUntil("joined", () -> {
            input.setText("李医生好，请问移植后能洗澡吗");
            room.findViewById(R.id.btnSubmit).performClick();
            return showsText(room, "请问移植后能洗澡吗");
        });
        LCIMClient other = LCIMClient.getInstance(String.valueOf(Media.OTHER));
        other.open(null);
        LCIMConversation chatRoom = other.getChatRoom("live-661");
        chatRoom.join(new LCIMConversationCallback() {
            @Override
            public void done(LCIMException e) {
            }
        });
        LCIMTextMessage message = new LCIMTextMessage();
        message.setText("可以淋浴的");
        chatRoom.sendMessage(message, null);
        waitUntil("her message", () -> showsText(room, "可以淋浴的"));

        room.findViewById(R.id.button2).performClick();
        room.findViewById(R.id.button2).performClick();
        waitUntil("likes stored", () -> room661.get("like").getAsInt() >= 22);

        room.finish();
        controller.pause().stop().destroy();
        waitUntil("the floating live", () -> FloatingView.get().getView() != null);
        FloatViewManager.INSTANCE.removeFloat();
    }
}
