/*
 * Ends the app when it detects debugging or tracing. checkEnvironment first tests the debuggable
 * manifest flag. It then starts a background thread that checks every 300 ms for a connected Java
 * debugger and for a non-zero TracerPid, and finally makes one TracerPid check of its own. Each
 * positive check shows a toast and goes through killApp, which finishes the activities tracked by
 * ActivityStack before killing the process.
 */
package com.evnotra.ivfassist.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Debug
import android.os.Process
import com.evnotra.lib.utilandview.extension.showToast
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.Locale

object SecurityGuard {

    fun checkEnvironment(context: Context) {

        if (isDebuggable(context)) {
            showToast(context, "已被动态调试")
            ActivityStack.getInstance().finishAll()
            killApp()
        }

        // The polling loop has no exit, so only process death stops this thread, and each call to
        // checkEnvironment starts another one.
        Thread({ monitorLoop(context) }, "SafeGuardThread").start()

        if (isTraced()) {                            //检测是否被其他进程追踪
            showToast(context, "已被其他恶意进程跟踪")
            killApp()
        }
    }

    private fun monitorLoop(context: Context) {
        while (true) {
            try {
                Thread.sleep(300)


                if (Debug.isDebuggerConnected()) {                //检测是否被调试
                    showToast(context, "已被动态调试")
                    killApp()
                }

                if (isTraced()) {                            //检测是否被其他进程追踪
                    showToast(context, "已被其他恶意进程跟踪")
                    killApp()
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

        }
    }

    private fun killApp() {
        ActivityStack.getInstance().finishAll()
        Process.killProcess(Process.myPid())
        System.exit(1)
    }

    fun isDebuggable(context: Context): Boolean {
        return try {
            val applicationInfo = context.applicationInfo
            // Infix and binds tighter than !=, so this reads as (flags and FLAG_DEBUGGABLE) != 0,
            // and any exception counts as not debuggable.
            applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {
            false
        }
    }

    // A non-zero TracerPid in /proc/<pid>/status means another process is tracing this one
    private fun isTraced(): Boolean {
        val pid = Process.myPid()
        val path = String.format(Locale.US, "/proc/%d/status", pid)
        val status = File(path)
        try {
            val reader = BufferedReader(FileReader(status))
            var line = ""
            while (true) {
                val tmp = reader.readLine() ?: break
                line = tmp
                if (line.contains("TracerPid")) {
                    // For "TracerPid:\t1234" the split gives ["TracerPid", "\t1234"], trimming
                    // leaves "1234", and the method returns true. "TracerPid:\t0" parses to 0, so
                    // scanning continues. A missing file or an unparsable number lands in the
                    // catch and yields false.
                    val tmpPidArray = line.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (tmpPidArray.size == 2) {
                        val tracePid = tmpPidArray[1].trim { it <= ' ' }
                        val tpid = Integer.parseInt(tracePid)
                        if (tpid != 0)
                            return true
                    }
                }
            }
            reader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }
}
