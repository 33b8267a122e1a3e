// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif; the served AAR's native library is built for Android and does not load on the JVM): an ImageView that is given a GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
