// Stand-in for the IM SDK's com.alibaba.mobileim.ui.chat.widget.YWSmilyMgr (emoticon set-up; the default set is ready at once).
package com.alibaba.mobileim.ui.chat.widget;

public final class YWSmilyMgr {
    private YWSmilyMgr() {
    }

    public interface SmilyInitNotify {
        void onDefaultSmilyInitOk();
    }

    /** No emoticon set to load: a notify set here hears at once that the default set is ready. */
    public static void setSmilyInitNotify(SmilyInitNotify notify) {
        if (notify != null) {
            notify.onDefaultSmilyInitOk();
        }
    }
}
