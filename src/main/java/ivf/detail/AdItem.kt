package ivf.detail

/**
 * An ad row of the IVF detail page: its picture, caption and the page it opens.
 */
data class AdItem(
    val imageUrl: String,
    val title: String,
    val link: String
)
