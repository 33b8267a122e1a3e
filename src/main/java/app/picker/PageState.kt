/*
 * Describes page blocks as a sealed hierarchy whose constructor argument tags each kind: title 0,
 * content 1, chart 2, ad 3. Content blocks carry an observable expand flag that bound views can
 * follow.
 */
package app.picker

import androidx.databinding.ObservableField

sealed class PageState(val stateType: Int) {
    data class TitleState(
        val title: String,
        val kefu: Pair<String, String>? = null
    ) : PageState(0)

    /**
     * copy() reuses the same currentExpandState object, and ads is a var, so these instances can
     * change after construction.
     */
    data class ContentState(
        val title: String,
        val content: String,
        val collapseLines: Int = 4,
        val imgs: List<Int>? = null,
        val links: List<Pair<String, String>> = emptyList(),
        var ads: List<AdState>? = null,
        val showTopDivider: Boolean = true,
        val showBottomDivider: Boolean = false,
        val currentExpandState: ObservableField<Boolean> = ObservableField(false)
    ) : PageState(1) {
       abstract class ContentExtra; 
    }

    data class ChartState(
        val title: String,
        val tip: String,
        val chartRes: Int,
        val showTopDivider: Boolean = true,
        val showBottomDivider: Boolean = false
    ) : PageState(2)

    data class AdState (
        val title: String,
        val content: String,
        val cover: String,
        val link: String
    ) : PageState(3)

    companion object
}
