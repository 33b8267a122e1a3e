package com.evnotra.ivfassist;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.evnotra.lib.utilandview.ContextProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.io.IOException;

import replacement.ReplacementServer;

/** The replacement backend for a test run: started once, on a free port, and the app pointed at it. */
public final class TestServer {
    private static ReplacementServer server;
    private static boolean processLifecycleSetUp;

    private TestServer() {
    }

    /**
     * A new backend holding only the seed data, for tests that begin as a fresh install. It takes
     * the old one's port: the app reads its server's address once.
     */
    public static synchronized ReplacementServer fresh() {
        if (server != null) {
            int port = server.port();
            server.stop();
            try {
                server = ReplacementServer.start(port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return get();
    }

    public static synchronized ReplacementServer get() {
        if (server == null) {
            try {
                server = ReplacementServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("ivfassist.server.url", "http://127.0.0.1:" + server.port() + "/");
        // Robolectric creates no provider of the manifest; the app's are set up as Android would: the
        // ContextProvider for each test's application, ProcessLifecycleOwner's once, as the one
        // ProcessLifecycleOwner outlives a test like the rest of the process's static state.
        Robolectric.setupContentProvider(ContextProvider.class, "com.evnotra.ivfassist.contextprovider");
        if (!processLifecycleSetUp) {
            processLifecycleSetUp = true;
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.evnotra.ivfassist.lifecycle-process");
        }
        return server;
    }

    /** The backend's row of a user. */
    public static JsonObject user(int uid) {
        for (JsonElement row : get().table("users")) {
            if (row.getAsJsonObject().get("uid").getAsInt() == uid) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + uid);
    }
}
