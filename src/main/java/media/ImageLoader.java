package media;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.media.GlideRequests;
import app.media.GlideWith;

/**
 * Image loading: {@code ImageLoader.with(x).load(url).into(imageView)}, through GlideWith.
 */
public abstract class ImageLoader {

    public static GlideRequests with(Context context) {
        return GlideWith.with(context);
    }

    public static GlideRequests with(View view) {
        return GlideWith.with(view);
    }

    public static GlideRequests with(Fragment fragment) {
        return GlideWith.with(fragment);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return GlideWith.with(activity);
    }
}
