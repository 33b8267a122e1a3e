/*
 * Immutable value holder for a region's link and phone contact data.
 */
package ivf.detail

data class IvfDetailOtherState(
    val regionName: String,
    val techLink: String,
    val wxLink: String,
    val kefuPhone: String
)
