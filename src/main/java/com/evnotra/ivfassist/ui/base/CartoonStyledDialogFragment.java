/*
 * Base dialog fragment that applies the cartoon dialog style when it is created. It keeps a
 * drawable resource for a cartoon picture, which subclasses choose through setCartoonPic.
 */
package com.evnotra.ivfassist.ui.base;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.evnotra.ivfassist.R;

public class CartoonStyledDialogFragment extends DialogFragment {

    public static final int LOADING = 0;
    public static final int WARNING = 1;

    protected int cartoonRes = R.drawable.dialog_cartoon_1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyleCartoon);
    }

    /**
     * WARNING selects the second cartoon, while LOADING and any unknown value fall back to the
     * first. It returns this so calls can be chained.
     */
    protected CartoonStyledDialogFragment setCartoonPic(int picType) {
        switch (picType) {
            case WARNING:
                cartoonRes = R.drawable.dialog_cartoon_2;
                break;
            case LOADING:
            default:
                cartoonRes = R.drawable.dialog_cartoon_1;
        }
        return this;
    }
}
