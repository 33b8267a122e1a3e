/*
 * Shows a pop-up list of strings and reports the tapped item's text to a listener. Items are
 * collected in a list before the dialog is created, and onCreate then fills the ListView through
 * an ArrayAdapter over that list. Tapping an item closes the dialog and then calls the listener. A
 * touch that reaches the dialog itself, a printable key or back cancels it without a callback.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewMenuDialog extends Dialog {
    private Context context;
    /**
     * Top padding in pixels applied to the dialog's root layout, which shifts the list down.
     */
    private int top;
    private ViewGroup parent;
    /**
     * Backs the adapter directly, so items should be added before the dialog is shown.
     */
    private ArrayList<String> items;

    OnMenuDialogItemClickListening mOnMenuDialogItemClickListening = null;

    public NewMenuDialog(Context context, int top, ViewGroup parent) {
        super(context, R.style.Theme_SelectSearchSource2);
        this.context = context;
        this.top = top;
        this.parent = parent;
        items = new ArrayList<>(4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.l_new_menu_dialog, parent, false);
        setContentView(contentView);
        initUI();
    }

    private void initUI() {
        final ListView lv = (ListView) findViewById(R.id.lv1);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.l_new_menu_dialog_item, items);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closed before the listener runs, and it also closes when no
                // listener is set.
                dismiss();
                if (mOnMenuDialogItemClickListening != null) {
                    String s = parent.getItemAtPosition(position).toString();
                    mOnMenuDialogItemClickListening.onMenuItemClick(s);
                }
            }
        });
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_dialog);
        rl.setPadding(0, top, 0, 0);
    }

    public void setItems(String[] array) {
        // Appends rather than replaces, so calling setItems twice shows both sets; null is
        // ignored.
        if (array != null) Collections.addAll(items, array);
    }

    public void setItems(List<String> list) {
        if (list != null) items.addAll(list);
    }

    /**
     * 点击dialog外围事件
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Any ACTION_DOWN that the dialog's views did not consume cancels it; other actions are
        // reported as unhandled.
        boolean r = false;
        int what = event.getAction();
        switch (what) {
            case MotionEvent.ACTION_DOWN:
                cancel();
                r = true;
                break;
        }

        return r;
    }

    /**
     * 点击其他Key事件
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        boolean r = super.onKeyDown(keyCode, event);

        // Only keys that super did not handle are checked; a printable character key cancels the
        // dialog and is marked handled.
        if (!r) {
            if (event.isPrintingKey()) {
                cancel();
                r = true;
            }
        }
        return r;
    }

    /**
     * 点击back事件
     */
    @Override
    public void onBackPressed() {
        cancel();
    }

    public static NewMenuDialog showCorpusSelectionDialog(Activity activity, OnMenuDialogItemClickListening listening,
                                                          ViewGroup parent, String... items) {
        // 8 dp of top padding and a 15 dp horizontal window offset, converted to pixels for the
        // current screen.
        int top = DensityUtils.dp2px(8.0F);
        NewMenuDialog dialog = new NewMenuDialog(activity, top, parent);
        dialog.setItems(items);
        Window window = dialog.getWindow();
        // New LayoutParams replace the window's attributes; only x differs from the LayoutParams
        // defaults.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.x = DensityUtils.dp2px(15.0F);
        window.setAttributes(lp);

        // The listener is set before show, so no tap can happen before it is in place.
        dialog.setOnMenuDialogItemClickListening(listening);
        dialog.setOwnerActivity(activity);
        dialog.show();

        return dialog;
    }

    public void setOnMenuDialogItemClickListening(OnMenuDialogItemClickListening mOnMenuDialogItemClickListening) {
        this.mOnMenuDialogItemClickListening = mOnMenuDialogItemClickListening;
    }

    public interface OnMenuDialogItemClickListening {

        /**
         * 单选dialog点击item内容
         *
         * @param item 选中的item内容
         */
        void onMenuItemClick(String item);
    }
}
