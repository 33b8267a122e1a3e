package com.evnotra.ivfassist.hospital;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.lib.utilandview.ContextProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import app.auth.LoginSession;
import replacement.ReplacementServer;

/** Shared steps of the hospital tests: the seeded user signed in, the user's rows on the server. */
final class HospitalFlow {
    static final int UID = 6601;

    private HospitalFlow() {
    }

    /** Starts the backend and signs in the user seeded in hospital.json. */
    static ReplacementServer signIn() {
        ReplacementServer server = TestServer.get();
        // The manifest's context provider sets this on a device; Robolectric creates no providers.
        ContextProvider.context = RuntimeEnvironment.getApplication();
        LoginSession.save("hospital-token-" + UID, UID, 5);
        return server;
    }

    /** The rows of a server table that belong to the signed-in user. */
    static JsonArray mine(ReplacementServer server, String table, String ownerField) {
        JsonArray out = new JsonArray();
        synchronized (server.table(table)) {
            for (JsonElement e : server.table(table)) {
                JsonObject row = e.getAsJsonObject();
                if (row.has(ownerField) && row.get(ownerField).getAsInt() == UID) {
                    out.add(row);
                }
            }
        }
        return out;
    }
}
