/*
 * Gathers small UI helpers as extension functions: listing tabs, formatting counts and decimals,
 * detecting clipped text, drawing a card background with a pointer edge and showing a permission
 * prompt. It also has one call that reports the push installation id to the server. UiUtils
 * re-exposes three of these helpers as static methods for Java-style callers.
 */
package app.ui.util

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.leancloud.LCInstallation
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment
import com.evnotra.lib.bznettools.BaseObserver
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.OffsetEdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment

fun XTabLayout.getTabs(): List<XTabLayout.Tab?> {
    val tabs = mutableListOf<XTabLayout.Tab>()
    for (i in 0 until tabCount) {
        // This throws if any index yields no tab, so the returned list never holds null despite
        // its declared type.
        tabs += getTabAt(i)!!
    }
    return tabs
}

fun Int.formatCount(): String {
    // Values above 10000 are shown in 万 with one decimal. For example, 12345 becomes
    // 12345/1000.0/10 = 1.2345, printed as 1.2万, while exactly 10000 stays "10000".
    return if (this > 10000) String.format("%.1f万", this / 1000.0 / 10) else this.toString()
}

/**
 * 判断文本视图的末行是否已被遮挡
 */
fun TextView.isTextEllipsized(maxLine: Int = 4): Boolean {
    // Reads layout directly, so the view must already be laid out. Returns true when the last line
    // is ellipsized or the text has more lines than maxLine.
    return layout.lineCount > 0 && (layout.getEllipsisCount(layout.lineCount - 1) > 0 || layout.lineCount > maxLine)
}

fun Double.formatOneDecimal(): String {
    return "%.1f".format(this)
}

fun reportInstallation() {
    TServerImpl.updatePushTokenWithoutContext(LCInstallation.getCurrentInstallation().installationId).subscribe(BaseObserver())
}

fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> {
    return this
}

fun View.setCardBackground(topRadius: Float, color: Int, width: Float, offset: Float) {
    // topRadius rounds all four corners, and the bottom edge carries an outward triangle of size
    // width, shifted along the edge by offset.
    val shapeAppearanceModel = ShapeAppearanceModel.builder()
        .setAllCorners(RoundedCornerTreatment())
        .setAllCornerSizes(topRadius)
        .setBottomEdge(
            OffsetEdgeTreatment(
                TriangleEdgeTreatment(width, false),
                offset
            )
        )
        .build()
    val shaderDrawable = MaterialShapeDrawable(shapeAppearanceModel)
    shaderDrawable.setTint(color)
    (parent as ViewGroup).clipChildren = false
    background = shaderDrawable
}

fun FragmentActivity.showPermissionDialog(message: String, onConfirm: () -> Unit) {
    val dialog = CommonDialogFragment()
    dialog.setTitle("提示")
    dialog.setMessage(message)
    dialog.setCancelText("取消")
    dialog.setConfirmText("去申请")
    // Only the confirm button runs onConfirm.
    dialog.setOnButtonClickListener { _, cancel ->
        if (!cancel) {
            onConfirm.invoke()
        }
    }
    Tools.showDialogFragment(this, dialog, "PermissionDialog")
}

/**
 * The functions above as statics, for callers that name the class.
 */
object UiUtils {
    @JvmStatic
    fun showPermissionDialog(activity: FragmentActivity, message: String, onConfirm: Runnable) {
        // Adapts the Runnable to the Kotlin lambda that the extension expects.
        activity.showPermissionDialog(message) { onConfirm.run() }
    }

    @JvmStatic
    fun setCardBackground(view: View, topRadius: Float, color: Int, width: Float, offset: Float) {
        view.setCardBackground(topRadius, color, width, offset)
    }

    @JvmStatic
    fun formatCount(count: Int): String = count.formatCount()
}
