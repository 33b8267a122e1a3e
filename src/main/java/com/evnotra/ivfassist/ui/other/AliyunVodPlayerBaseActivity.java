/*
 * Starts this activity with the given class stored under "clas", the extra that CommonActivity's
 * onCreate instantiates as its content fragment.
 */
package com.evnotra.ivfassist.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AliyunVodPlayerBaseActivity extends CommonActivity {
    public static void launch(Context context,Class clas) {
        Intent it=new Intent();
        it.setClass(context, AliyunVodPlayerBaseActivity.class);
        it.putExtra("clas",clas);
        if (!(context instanceof Activity)) it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }
}
