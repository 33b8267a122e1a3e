/*
 * Drives a reply-notification switch. Each user toggle sends the new state to the server under a
 * progress dialog. A failure reverts the switch and, depending on the error code, asks the user to
 * bind WeChat or to follow an account. The helper observes the host lifecycle: the follow prompt
 * marks a pending recheck, and the next ON_RESUME turns it into a question dialog. A bind success
 * clicks the switch again, as the recheck dialog can, and that click replays the request. The
 * switch's tag holds a one-shot flag that stops the programmatic revert from sending a request.
 */
package com.evnotra.ivfassist.ui.bbs.detail

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.sharesdk.wechat.friends.Wechat
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.ThirdBindHelper
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.XiaoBoProgressDialogFragment
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment
import com.evnotra.lib.bznettools.CustomerExection
import io.reactivex.Observable as RxObservable
import com.google.gson.JsonElement
import app.util.ToastUtils

class WeChatNotifyHelper : LifecycleObserver {

    /**
     * Toasts the bind result. On success it clicks the given view, which for the switch flips it,
     * runs its listener and sends the request again.
     */
    class WeChatBindCallback(private val view: View?) : ThirdBindHelper.BindCallback {
        override fun bindSuccess(platform: String, userName: String) {
            ToastUtils.postShort("绑定成功!")
            // 立即触发 view 的点击
            view?.performClick()
        }

        override fun bindFailed(message: String?) {
            ToastUtils.postShort("绑定失败! $message")
        }
    }

    private val lifecycle: Lifecycle
    private val fragmentManager: FragmentManager
    /**
     * Main-thread handler that defers the recheck dialog until after the ON_RESUME callback
     * returns.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Server error codes that route a failed request to the bind dialog (1006) or the follow
     * dialog (1008). Any other code only shows a toast.
     */
    private val bindErrorCode: Int = 1006
    private val followErrorCode: Int = 1008

    /**
     * Set when the follow dialog's action runs and cleared on the next resume. pendingView holds
     * the switch to click again and is not cleared.
     */
    private var pendingRecheck: Boolean = false
    private var pendingView: View? = null

    constructor(activity: FragmentActivity) {
        lifecycle = activity.lifecycle.apply {
            this.addObserver(this@WeChatNotifyHelper)
        }
        fragmentManager = activity.supportFragmentManager
    }

    /**
     * Uses the fragment's view lifecycle, so this must be built after the view exists, or
     * viewLifecycleOwner throws. Dialogs go to the child fragment manager.
     */
    constructor(fragment: Fragment) {
        lifecycle = fragment.viewLifecycleOwner.lifecycle.apply {
            this.addObserver(this@WeChatNotifyHelper)
        }
        fragmentManager = fragment.childFragmentManager
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifeResume() {
        // The flag is cleared before posting, so later resumes do not show the recheck dialog a
        // second time.
        if (pendingRecheck) {
            pendingRecheck = false
            handler.post {
                showRecheckDialog(pendingView)
            }
        }
    }

    fun bindSwitch(tid: Int, pid: Int, switch: SwitchCompat, umengKey: String) {
        switch.setOnCheckedChangeListener { button, isChecked ->
            // 请求失败后回滚开关状态时会打此标记，跳过本次回调
            if (button.tag == true) {
                // Reset first so that only the single reverting change is skipped and the next
                // user toggle goes through.
                button.tag = false
                return@setOnCheckedChangeListener
            }

            UmengHelper.trackPostDetailPage(umengKey)
            val progressDialog = XiaoBoProgressDialogFragment.newInstance()
            progressDialog.show(fragmentManager, "progressDialog")
            requestReplyNotice(tid, pid, isChecked).subscribe({
                // Dismisses only while the host is at least CREATED, but the success toast is
                // shown in any state.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    progressDialog.dismissAllowingStateLoss()
                }
                ToastUtils.postShort("${(if (isChecked) "开启" else "关闭")}成功!")

            }) { e: Throwable ->
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    progressDialog.dismissAllowingStateLoss()
                    // The tag must be set before isChecked changes, because that change calls this
                    // listener right away. For example, a failed turn-on flips the switch back to
                    // off, and that callback sees tag true and returns.
                    button.tag = true
                    button.isChecked = !button.isChecked

                    // Any error that is not a CustomerExection gives null here and ends in the
                    // toast branch.
                    val errorCode = (e as? CustomerExection)?.errorCode
                    if (errorCode != null && errorCode == bindErrorCode) {
                        // 需要微信绑定
                        showFragment(WeChatNotifyBindDialog().apply {
                            // After a successful bind the switch is clicked, which turns it back
                            // on and sends the request again.
                            setConfirmCallback { activity ->
                                startBindWeChat(activity, button)
                            }
                        }, "ERROR_BIND")
                    } else if (errorCode != null && errorCode == followErrorCode) {
                        // 需要关注公众号
                        showFragment(WeChatNotifyFollowDialog().apply {
                            setOnFollowed {
                                // Only remembers the switch; the question is asked when the host
                                // resumes after the link has opened.
                                markPendingRecheck(button)
                            }
                        }, "ERROR_FOLLOW")
                    } else {
                        ToastUtils.postShort(if (e is CustomerExection) e.errorString else e.message)
                    }
                }
            }
        }
    }

    private fun markPendingRecheck(button: View) {
        pendingRecheck = true
        pendingView = button
    }

    private fun requestReplyNotice(tid: Int, pid: Int, notice: Boolean): RxObservable<JsonElement> {
        return TServerImpl.setWeChatReplyNotice2(IvfApplication.getInstance(), tid, pid, notice)
    }

    private fun startBindWeChat(activity: Activity, view: View) {
        ThirdBindHelper(activity, WeChatBindCallback(view)).bindPlatform(Wechat.NAME)
    }

    private fun showFragment(fragment: DialogFragment, tag: String) {
        // When RESUMED the dialog is shown normally. Otherwise it is added with
        // commitAllowingStateLoss, so a response that arrives after the state is saved does not
        // throw.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            fragment.show(fragmentManager, tag)
        } else {
            fragmentManager.beginTransaction()
                .add(fragment, tag)
                .commitAllowingStateLoss()
        }
    }

    private fun showRecheckDialog(button: View?) {
        CommonDialogFragment().apply {
            setMessage("是否已关注「好孕助理」公众号")
            setCancelText("未关注")
            setCancelTextColor(Color.BLACK)
            setConfirmText("已关注")
            setConfirmTextColor(Color.parseColor("#5E7EFF"))
            setOnButtonClickListener { dialogFragment, isPositive ->
                if (!isPositive) {
                    // The flag is the dialog's isNegative, false for the "已关注" answer: only that
                    // answer clicks the switch again, flipping it and resending the request.
                    button?.performClick()
                }
            }
            // Qualified with the helper's name because inside apply, an unqualified
            // fragmentManager would resolve to the dialog's own property.
            show(this@WeChatNotifyHelper.fragmentManager, "recheck")
        }
    }


}
