/*
 * Binds the image browser's ViewPager to its activity field on top of the base activity bindings,
 * and the pager id must be present in the layout. On unbind, which may run only once, the field is
 * cleared before the base class clears its own.
 */
package com.evnotra.ivfassist.ui.other.imagebrower;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class ImageBrowerActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private ImageBrowerActivity target;

    public ImageBrowerActivity_ViewBinding(ImageBrowerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ImageBrowerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;

        super.unbind();
    }
}
