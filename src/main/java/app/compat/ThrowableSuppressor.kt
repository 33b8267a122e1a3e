/*
 * Adds a suppressed exception natively when the runtime SDK level is KITKAT or higher, and
 * otherwise defers to the inherited PlatformSupport behaviour.
 */
package app.compat

import android.os.Build
import app.platform.PlatformSupport

abstract class ThrowableSuppressor : PlatformSupport() {
    
    private object SdkVersion {
        /**
         * The value is read by reflection, and a failed lookup or a non-positive value yields
         * null.
         */
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT")[null] as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
    
    private fun isSdkAtLeast(sdk: Int): Boolean {
        // An unknown SDK level counts as new enough, so the native addSuppressed is used.
        return SdkVersion.sdkInt.let { it == null || it >= sdk }
    }
    
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
