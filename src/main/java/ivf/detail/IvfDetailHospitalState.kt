/*
 * Immutable value holder for a hospital entry's display and link data.
 */
package ivf.detail

data class IvfDetailHospitalState(
    val cover: String,
    val title: String,
    val isShowAuthTag: Boolean,
    val tags: List<String>,
    val link: String,
)
