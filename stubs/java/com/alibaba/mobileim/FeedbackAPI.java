// Stand-in for the IM SDK's com.alibaba.mobileim.FeedbackAPI (feedback screen; no feedback service, so no intent).
package com.alibaba.mobileim;

import android.content.Intent;

public final class FeedbackAPI {
    private FeedbackAPI() {
    }

    /** No feedback service: there is no screen to open. */
    public static Intent getFeedbackActivityIntent() {
        return null;
    }
}
