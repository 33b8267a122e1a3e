/*
 * Builds the chat input row in code, with no layout file, and turns taps into EventBus events. The
 * picture and camera buttons post an action event and the send button posts the typed text. Each
 * event carries the bar's tag as it is at tap time, so the tag must be set to the conversation id
 * before the user taps. setOnlyTextInput and hide change only this bar's own views.
 */
package com.evnotra.ivfassist.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.EventBus;

import cn.leancloud.chatkit.event.LCIMInputBottomBarEvent;
import cn.leancloud.chatkit.event.LCIMInputBottomBarTextEvent;

/**
 * The chat's input bar: picture and camera buttons, a text input and a send button. It posts
 * its events on EventBus with the bar's tag (the conversation id), for the conversation screen
 * to act on.
 */
public class LCIMInputBottomBar extends LinearLayout {

    private final ImageButton imageButton;
    private final ImageButton cameraButton;
    private final EditText editText;

    public LCIMInputBottomBar(Context context) {
        this(context, null);
    }

    public LCIMInputBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        imageButton = new ImageButton(context);
        imageButton.setImageResource(android.R.drawable.ic_menu_gallery);
        imageButton.setOnClickListener(v -> post(LCIMInputBottomBarEvent.INPUTBOTTOMBAR_IMAGE_ACTION));
        cameraButton = new ImageButton(context);
        cameraButton.setImageResource(android.R.drawable.ic_menu_camera);
        cameraButton.setOnClickListener(v -> post(LCIMInputBottomBarEvent.INPUTBOTTOMBAR_CAMERA_ACTION));
        editText = new EditText(context);
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> send());
        addView(imageButton);
        addView(cameraButton);
        // Width 0 with weight 1 lets the text field take all the width the buttons leave.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(sendButton);
    }

    private void post(int action) {
        // getTag() is read at each post, so changing the tag later affects only later taps.
        EventBus.getDefault().post(new LCIMInputBottomBarEvent(action, getTag()));
    }

    private void send() {
        String content = editText.getText().toString();
        // The trim is used only for this check. Whitespace-only text posts nothing and stays in
        // the field, while real text is posted as typed, spaces kept.
        if (!TextUtils.isEmpty(content.trim())) {
            // The field is cleared before the event is posted, so the next message starts empty
            // whatever a subscriber does with the event.
            editText.setText("");
            EventBus.getDefault().post(new LCIMInputBottomBarTextEvent(content, getTag()));
        }
    }

    /** Only text can be sent: the picture and camera buttons are hidden. */
    public void setOnlyTextInput(boolean onlyText) {
        int visibility = onlyText ? View.GONE : View.VISIBLE;
        imageButton.setVisibility(visibility);
        cameraButton.setVisibility(visibility);
    }

    /** Closes the soft keyboard. */
    public void hide() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }
}
