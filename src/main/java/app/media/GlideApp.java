/*
 * Static entry points that return Glide's request manager for a context, view, fragment or
 * activity, typed as GlideRequests so chained calls keep the app's request types.
 */
package app.media;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public abstract class GlideApp {

    public static GlideRequests with(Context context) {
        // Throws ClassCastException if Glide returns some other RequestManager type.
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

}
