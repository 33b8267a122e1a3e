package resources;

import com.evnotra.ivfassist.R;

/**
 * Style of the address picker (AddressPickerDialog).
 */
public abstract class Styles {

    public static final int Dialog_NoTitle_Round = R.style.Dialog_NoTitle_Round;
}
