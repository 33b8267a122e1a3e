/*
 * Binds the advertisement screen's views to fields of an AdvertisementActivity and wires two of
 * them to its click handlers, on top of whatever SimpleBaseActivity_ViewBinding already binds. The
 * constructor looks up each view by id in the source view, casts it and stores it on the target.
 * unbind later nulls those fields, removes the two listeners and then hands off to the base
 * unbind. Construction must come before unbind, and unbind can succeed only once.
 */
package com.evnotra.ivfassist.ui.other;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.SplashAdvImageView;

public class AdvertisementActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    /**
     * Held only until unbind; a null value afterwards marks the bindings as cleared.
     */
    private AdvertisementActivity target;

    /**
     * Kept so unbind can still detach the click listener after the target's field has been nulled.
     */
    private View ivAdView;
    private View btnSkipView;

    public AdvertisementActivity_ViewBinding(final AdvertisementActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // If the layout lacks this id, the lookup throws an exception whose message names this
        // field and method, so the splash image is mandatory.
        target.ivAd = Utils.castView(view = Utils.findRequiredView(source, R.id.splash_image, "field 'ivAd' and method 'onIvAdClicked'"),
                R.id.splash_image, "field 'ivAd'", SplashAdvImageView.class);
        ivAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onIvAdClicked(v);
            }
        });
        target.btnSkip = Utils.castView(view = Utils.findRequiredView(source, R.id.subtitle_text_11, "field 'btnSkip' and method 'onBtnSkipClicked'"),
                R.id.subtitle_text_11, "field 'btnSkip'", TextView.class);
        btnSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBtnSkipClicked(v);
            }
        });
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        target.tvCopyRight = Utils.findRequiredViewAsType(source, R.id.tvCopyRight, "field 'tvCopyRight'", TextView.class);
        target.flSDKADBox = Utils.findRequiredViewAsType(source, R.id.flSDKADBox, "field 'flSDKADBox'", FrameLayout.class);

    }

    @Override
    public void unbind() {
        AdvertisementActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAd = null;
        target.btnSkip = null;
        target.clRoot = null;
        target.tvCopyRight = null;
        target.flSDKADBox = null;

        ivAdView.setOnClickListener(null);
        ivAdView = null;
        btnSkipView.setOnClickListener(null);
        btnSkipView = null;
        // Base bindings are cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
