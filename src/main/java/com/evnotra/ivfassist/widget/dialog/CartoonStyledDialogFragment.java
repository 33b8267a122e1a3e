/*
 * Sets a shared dialog theme on creation and keeps a cartoon drawable that subclasses can show,
 * chosen by a small type code.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.evnotra.ivfassist.R;

public class CartoonStyledDialogFragment extends DialogFragment {
    /**
     * Defaults to the first cartoon, so a subclass that never calls setCartoonPic still gets the
     * LOADING picture.
     */
    protected int cartoonRes = R.drawable.dialog_cartoon_1;

    public static final int LOADING = 0;//普通
    public static final int WARNING = 1;//警告

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyleCartoon);
    }

    /**
     * Maps a type code to a drawable; any code other than LOADING or WARNING falls back to the
     * LOADING cartoon. Returns this so subclasses can chain it.
     */
    protected CartoonStyledDialogFragment setCartoonPic(int type) {
        switch (type) {
            case LOADING:
                cartoonRes = R.drawable.dialog_cartoon_1;
                break;
            case WARNING:
                cartoonRes = R.drawable.dialog_cartoon_2;
                break;
            default:
                cartoonRes = R.drawable.dialog_cartoon_1;
                break;
        }
        return this;
    }
}
