package resources;

import com.evnotra.ivfassist.R;

/**
 * Layout of the address picker (AddressPickerDialog).
 */
public abstract class Layouts {

    public static final int d_citypicker = R.layout.d_citypicker;
}
