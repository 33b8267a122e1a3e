package res;

import com.evnotra.ivfassist.R;

public abstract class Layouts {
    /**
     * The download notification: app icon, app name, progress text and bar.
     */
    public static final int notifi_layout = R.layout.notifi_layout;
}
