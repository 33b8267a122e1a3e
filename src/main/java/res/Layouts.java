package res;

import com.evnotra.ivfassist.R;

/**
 * Layout of the update notification (UpdateService).
 */
public abstract class Layouts {

    public static final int notifi_layout = R.layout.notifi_layout;
}
