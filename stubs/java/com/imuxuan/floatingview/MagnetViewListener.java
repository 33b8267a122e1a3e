// Stand-in for FloatingView's MagnetViewListener (com.imuxuan.floatingview, not served): taps on and removal of the floating view.
package com.imuxuan.floatingview;

public interface MagnetViewListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
