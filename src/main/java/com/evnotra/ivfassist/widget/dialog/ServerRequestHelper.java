/*
 * Holds a single shared instance that posts a failure-reason request through TServerImpl for a
 * given id and subscribes with a plain BaseObserver.
 */
package com.evnotra.ivfassist.widget.dialog;

import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.lib.bznettools.BaseObserver;

public final class ServerRequestHelper {
    public static final ServerRequestHelper instance = new ServerRequestHelper();

    private ServerRequestHelper() {
    }

    public final void fetchById(int id) {
        // Ids of zero or below send no request.
        if (id > 0) {
            TServerImpl.postIvfFailedReason(id).subscribe(new BaseObserver());
        }
    }
}
