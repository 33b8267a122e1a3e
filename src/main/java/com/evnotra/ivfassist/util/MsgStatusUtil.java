/*
 * Sends the update-status request for the message's type on the io scheduler, and a plain
 * ApiSubscriber takes the answer; a null message sends nothing.
 */
package com.evnotra.ivfassist.util;

import android.content.Context;

import com.evnotra.ivfassist.db.im.CommonMessage;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.http.retrofit.TServer;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.schedulers.Schedulers;

/**
 * Tells the server that the messages of a message-centre row's type have been read.
 */
public abstract class MsgStatusUtil {

    public static void updateStatus(Context context, CommonMessage msg) {
        if (msg == null) return;
        // A context that is a LifecycleProvider is passed to createRetrofit; any other context
        // passes null.
        LifecycleProvider provider = context instanceof LifecycleProvider ? (LifecycleProvider) context : null;
        TServerImpl.createRetrofit(provider).create(TServer.class)
                .updateMsgStatus(msg.getType())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<JsonElement>());
    }
}
