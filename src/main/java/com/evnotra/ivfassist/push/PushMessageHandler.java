package com.evnotra.ivfassist.push;

import android.app.Application;
import android.content.Context;

import com.evnotra.ivfassist.entity.IVFPushMessage;
import com.evnotra.ivfassist.http.HttpClient;
import com.evnotra.ivfassist.util.AppPrefs;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Messages and topics of the push channel.
 */
public abstract class PushMessageHandler {

    /** Topic every installation subscribes to. */
    public static final String PRIMARY_TOPIC = "ivf_all";
    /** Topic of the Android installations. */
    public static final String SECONDARY_TOPIC = "ivf_android";

    /**
     * A message passed through the push channel: kept until the main screen opens and routes it,
     * as a tapped notification is.
     */
    public static void handleMessage(Context context, IVFPushMessage message) {
        if (message != null) {
            AppPrefs.savePushMessage(message);
        }
    }

    /** Asks the server, in the background, to stop pushing to the alias named in unbindUrl. */
    public static void unbindAlias(Application application, String unbindUrl) {
        Completable.fromAction(() -> HttpClient.getInstance(application).doGet(unbindUrl, null))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }
}
