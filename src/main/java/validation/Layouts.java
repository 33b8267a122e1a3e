package validation;

import com.evnotra.ivfassist.R;

public abstract class Layouts {
    /**
     * The captcha page in a web view, with a spinner until it has loaded.
     */
    public static final int fragment_validation_fragment_dialog = R.layout.fragment_validation_fragment_dialog;
}
