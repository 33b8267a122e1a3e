package resources;

import com.evnotra.ivfassist.R;

/**
 * View ids of the address picker (AddressPickerDialog).
 */
public abstract class Ids {

    public static final int cityPicker = R.id.cityPicker;
    public static final int provincePicker = R.id.provincePicker;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_config = R.id.tv_config;
}
