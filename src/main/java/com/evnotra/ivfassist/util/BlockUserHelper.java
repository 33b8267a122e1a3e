/*
 * Blocking asks for confirmation in a dialog first, while unblocking goes straight to the server.
 * Both paths act only in onNext, once the server has answered. They then update the local copy
 * asynchronously, post a short toast, run the optional callback, and last call super.onNext. A
 * cancelled dialog sends no request and changes nothing.
 */
package com.evnotra.ivfassist.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.google.gson.JsonElement;

import app.util.ToastUtils;

/**
 * Blocking and unblocking a user: the server keeps the block list, PrefsUtil a copy so that the
 * lists can hide blocked users' posts. callback, when not null, runs after the server agreed.
 */
public abstract class BlockUserHelper {

    /** Asks whether to block name; on confirmation blocks uid. */
    public static void showBlockDialog(FragmentManager fm, String name, int uid, Runnable callback) {
        CommonDialogFragment dialog = new CommonDialogFragment()
                .setTitle("拉黑该用户")
                .setMessage("拉黑后将不再看到" + (name == null ? "" : name) + "的帖子和回复，确定拉黑吗？")
                .setCancelText("取消")
                .setConfirmText("确定");
        // isNegative is true for the cancel button, so only the confirm button blocks. The context
        // is read from the fragment at click time, not captured when the dialog was built.
        dialog.setOnButtonClickListener((fragment, isNegative) -> {
            if (!isNegative) {
                block(fragment.getContext(), uid, callback);
            }
        });
        DialogHelper.addFragment(fm, dialog, "BlockUserHelper");
    }

    private static void block(Context context, int uid, Runnable callback) {
        // block has no confirmation of its own and is reached only through showBlockDialog's
        // confirm button.
        TServerImpl.submitBlockUser2(context, uid).subscribe(new ResponseObserver<JsonElement>() {
            @Override
            public void onNext(JsonElement result) {
                // The local copy changes only here, after a server result, so the two lists never
                // differ because of a request the server refused.
                PrefsUtil.updateBlockedUserAsync(uid, true);
                ToastUtils.postShort("已拉黑");
                if (callback != null) {
                    callback.run();
                }
                super.onNext(result);
            }
        });
    }

    /**
     * Unlike blocking, there is no confirmation dialog, and callers invoke this directly.
     */
    public static void removeFromBlacklist(Context context, int uid, Runnable callback) {
        TServerImpl.submitUnblockUser(context, uid).subscribe(new ResponseObserver<JsonElement>() {
            @Override
            public void onNext(JsonElement result) {
                PrefsUtil.updateBlockedUserAsync(uid, false);
                ToastUtils.postShort("已取消拉黑");
                if (callback != null) {
                    callback.run();
                }
                super.onNext(result);
            }
        });
    }
}
