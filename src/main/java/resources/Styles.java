package resources;

import com.evnotra.ivfassist.R;

public abstract class Styles {
    /**
     * Dialog without title on a rounded background.
     */
    public static final int Dialog_NoTitle_Round = R.style.Dialog_NoTitle_Round;
}
