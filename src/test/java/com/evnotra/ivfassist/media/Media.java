package com.evnotra.ivfassist.media;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import replacement.ReplacementServer;

/** Test helpers: a seeded media user signed in, the server's post rows. */
final class Media {
    static final int ME = 10501;
    static final int OTHER = 10502;

    private Media() {
    }

    static ReplacementServer signIn() {
        ReplacementServer server = TestServer.get();
        PrefsUtil.setAccessToken("media-token-" + ME);
        PrefsUtil.saveUidToConfig(ME);
        return server;
    }

    /** The server's post row, or null. */
    static JsonObject post(ReplacementServer server, int tid) {
        for (JsonElement row : server.table("posts")) {
            if (row.getAsJsonObject().get("tid").getAsInt() == tid) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }
}
