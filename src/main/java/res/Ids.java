package res;

import com.evnotra.ivfassist.R;

/**
 * View ids of the update notification (UpdateService).
 */
public abstract class Ids {

    public static final int pbProgress = R.id.pbProgress;
    public static final int tvAppName = R.id.tvAppName;
    public static final int tvIcon = R.id.tvIcon;
    public static final int tvProgress = R.id.tvProgress;
}
