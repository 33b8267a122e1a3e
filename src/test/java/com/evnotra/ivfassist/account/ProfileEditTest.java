package com.evnotra.ivfassist.account;

import static com.evnotra.ivfassist.ScreenSteps.pickPictures;
import static com.evnotra.ivfassist.ScreenSteps.shownDialogFragmentView;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;

import com.evnotra.ivfassist.TestServer;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.usercenter.MyDataNewActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.binding.NumberPickerBinding;
import app.binding.TabPagerBinding3;
import app.binding.UserProfileBinding3;
import replacement.ReplacementServer;

/** Job 6: my profile edited from the Mine tab: the new name, stage and avatar stored and shown again. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Test
    public void nameStageAndAvatarAreSavedAndShownAgain() throws Exception {
        ReplacementServer server = Screens.server();
        ActivityController<MainActivity> main = Screens.mineTab(10605, "稻香");
        Screens.mine(main.get()).footerInclude.llUserInfo.performClick();
        MyDataNewActivity data = startNextActivity(main.get(), MyDataNewActivity.class);
        UserProfileBinding3 form = Screens.binding(data);
        JsonObject me = TestServer.user(10605);

        form.llChangeName.performClick();
        View rename = shownDialogFragmentView(data, "reNameDialog");
        ((EditText) rename.findViewById(R.id.et_edit_text)).setText("满满");
        rename.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> form.llChangeName.getVisibility() == View.GONE);
        assertEquals("满满", me.get("username").getAsString());

        form.llStage.performClick();
        NumberPickerBinding picker = NumberPickerBinding.bind(shownDialogFragmentView(data, "SinglePickerDialogFragment"));
        picker.picker.setValue(3);
        picker.secondText.performClick();
        waitUntil(() -> form.textSixth.getText().toString().equals(Tools.getTypeName(3, "")));
        assertEquals(3, me.get("stage").getAsInt());
        // The app saves its user info on a background thread; the avatar below is saved into what is stored by then.
        waitUntil("the new stage stored", () -> PrefsUtil.getUserInfo().getStage() == 3);

        // A picked picture becomes the avatar: its served address on my row, its picture on the profile.
        form.llAvatar.performClick();
        pickPictures(data, 1);
        waitUntil("the new avatar stored", () -> me.get("avatar").getAsString().startsWith(server.address() + "files/app_avatar/"));
        String served = "GET " + me.get("avatar").getAsString().substring(server.address().length());
        waitUntil("the new avatar shown", () -> server.requests().contains(served) && form.ivAvatar.getDrawable() instanceof BitmapDrawable);

        // Back on the Mine tab, the header shows the new name and stage.
        data.finish();
        main.pause().resume();
        TabPagerBinding3 mine = Screens.mine(main.get());
        waitUntil("the new header", () -> "满满".equals(mine.footerInclude.tvUserName.getText().toString())
                && mine.footerInclude.tvUserDesc.getText().toString().contains(Tools.getTypeName(3, "")));
    }
}
