package ivf.detail

/**
 * One IVF technology offered by a region, with the region's WeChat link and service phone for
 * the consultation it opens.
 */
data class IvfItemData(
    val technology: String,
    val wxLink: String,
    val phone: String
) {
    val name: String get() = technology
}
