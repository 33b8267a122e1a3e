/*
 * Reports whether the manufacturer equals a fixed name, ignoring case, while a build property read
 * by reflection contains neither of two fixed markers.
 */
package com.evnotra.ivfassist.util

import android.os.Build

object RomDetector {
    /**
     * Calls the hidden SystemProperties.get through reflection. Any failure is printed and yields
     * an empty string, which isMagicUi treats as having no marker.
     */
    private fun getSystemProperty(key: String): String {
        var result = ""
        try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getDeclaredMethod("get", String::class.java)
            result = get.invoke(c, key) as String
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }

    private val isHonorDevice: Boolean
        get() = android.os.Build.MANUFACTURER.equals("HONOR", ignoreCase = true)

    @JvmStatic
    fun isPlainHonor(): Boolean {
        return isHonorDevice && !isMagicUi
    }

    private val isMagicUi: Boolean
        get() {
            // HONOR 荣耀 MagicUI，HUAWEI 华为 EMUI.
            val s = getSystemProperty("ro.build.version.emui")
            return !s.isEmpty() && (s.contains("MagicUI") || s.contains("MagicOS"))
        }
}
