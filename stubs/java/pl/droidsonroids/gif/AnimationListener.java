// Stand-in for android-gif-drawable's AnimationListener (pl.droidsonroids.gif; the served AAR's native library is built for Android and does not load on the JVM): told when a loop of a GifDrawable ends.
package pl.droidsonroids.gif;

public interface AnimationListener {
    /** loopNumber counts the finished loops from 0. */
    void onAnimationCompleted(int loopNumber);
}
