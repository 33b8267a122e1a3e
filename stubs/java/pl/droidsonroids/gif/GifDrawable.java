// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif; the served AAR's native library is built for Android and does not load on the JVM): plays a GIF resource's frames, decoded by Glide's gifdecoder, and tells its listeners when a loop ends.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends Drawable {

    private final StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    // A listener may remove itself while it is told.
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable nextFrame = this::nextFrame;
    private Bitmap frame;
    private int loops;

    /** Decodes the GIF and shows its first frame, not yet playing. */
    public GifDrawable(Resources res, int id) throws IOException {
        try (InputStream in = res.openRawResource(id)) {
            if (decoder.read(in.readAllBytes()) != GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) {
                throw new IOException("not a GIF: " + res.getResourceName(id));
            }
        }
        decoder.advance();
        frame = decoder.getNextFrame();
    }

    /** Plays on from the frame shown; playing stops after the GIF's loop count. */
    public void start() {
        handler.removeCallbacks(nextFrame);
        handler.postDelayed(nextFrame, decoder.getNextDelay());
    }

    public void pause() {
        handler.removeCallbacks(nextFrame);
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public boolean removeAnimationListener(AnimationListener listener) {
        return listeners.remove(listener);
    }

    /** Runs when the shown frame's delay is over: after the last frame a loop has ended. */
    private void nextFrame() {
        if (decoder.getCurrentFrameIndex() == decoder.getFrameCount() - 1) {
            int loop = loops++;
            for (AnimationListener listener : listeners) {
                listener.onAnimationCompleted(loop);
            }
            if (decoder.getTotalIterationCount() != GifDecoder.TOTAL_ITERATION_COUNT_FOREVER
                    && loops >= decoder.getTotalIterationCount()) {
                return;
            }
        }
        decoder.advance();
        frame = decoder.getNextFrame();
        invalidateSelf();
        handler.postDelayed(nextFrame, decoder.getNextDelay());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return decoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return decoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
