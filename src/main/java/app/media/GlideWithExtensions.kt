package app.media

import android.view.View

/**
 * The view's GlideRequests, as GlideWith.with(view).
 */
val View.glideWith: GlideRequests
    get() = GlideWith.with(this)
