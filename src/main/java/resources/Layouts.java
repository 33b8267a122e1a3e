package resources;

import com.evnotra.ivfassist.R;

public abstract class Layouts {
    /**
     * Province and city pickers side by side, with cancel and confirm.
     */
    public static final int d_citypicker = R.layout.d_citypicker;
}
