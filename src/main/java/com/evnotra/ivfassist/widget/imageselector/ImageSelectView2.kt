/*
 * A variant of ImageSelectView that only swaps in the R.layout.image2 layout; all behaviour is
 * inherited.
 */
package com.evnotra.ivfassist.widget.imageselector

import android.content.Context
import android.util.AttributeSet
import com.evnotra.ivfassist.R

class ImageSelectView2(context: Context, attrs: AttributeSet?) : ImageSelectView(context, attrs) {
    override fun getLayoutResource(): Int {
        return R.layout.image2
    }
}
