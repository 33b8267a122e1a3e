/*
 * Hands sign-in off to a separate installed app and brings its identity back to the caller.
 * startAuth launches that app's login activity for a result only when the package is installed
 * with a high enough version code, and otherwise shows a toast. onAuthResult then gives the
 * handler the openId and token, or shows a failure toast.
 */
package app.auth

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import app.util.ToastUtils
import com.evnotra.ivfassist.ui.base.OriginActivity
import com.qq.e.R

object CrazyAuth {
    
    fun startAuth(activity: OriginActivity, handler: (openId: String?, token: String?) -> Unit) {
        val packageManager = activity.packageManager
        // A missing package becomes null, so it takes the same toast path as an installed version
        // that is too old.
        val packageInfo = try {
            packageManager.getPackageInfo("com.evnotra.crazy", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        if (packageInfo == null) {
            ToastUtils.postShort("亲，你没有安装可以完成授权的疯狂造人版本哦")
        } else if (packageInfo.versionCode > 18080201) { // 仅此VersionCode之后的版本支持授权
            activity.startActivityForResult(Intent().apply {
                putExtra("auth_app_id", 3)
                putExtra("auth_app_name", activity.getString(R.string.app_name))
                setClassName("com.evnotra.crazy", "com.evnotra.crazy.yunjilogin.YunJiLoginActivity")
            }, 6230) { resultCode, data ->
                onAuthResult(handler, resultCode, data)
            }
        } else {
            ToastUtils.postShort("亲，你没有安装可以完成授权的疯狂造人版本哦")
        }
    }
    
    private fun onAuthResult(handler: (openId: String?, token: String?) -> Unit, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
            data.extras!!.let {
                // Either key may be absent, so the handler can receive null for openId, token or
                // both.
                val openId = it.getString("openId")
                val token = it.getString("token")
                handler(openId, token)
            }
        } else {
            ToastUtils.postShort("授权失败")
        }
    }
}
