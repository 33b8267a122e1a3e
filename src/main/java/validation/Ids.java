package validation;

import com.evnotra.ivfassist.R;

/**
 * View ids of the validation dialog (ValidateFragmentDialog).
 */
public abstract class Ids {

    public static final int pb_progress = R.id.pb_progress;
    public static final int webview = R.id.webview;
}
