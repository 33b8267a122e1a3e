package validation;

import com.evnotra.ivfassist.R;

/**
 * Layout of the validation dialog (ValidateFragmentDialog).
 */
public abstract class Layouts {

    public static final int fragment_validation_fragment_dialog = R.layout.fragment_validation_fragment_dialog;
}
