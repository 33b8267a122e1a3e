/*
 * Observer for the avatar upload response. On success it stores the returned URL through
 * AvatarManager2 and pushes it to avatarLiveData so observers refresh the avatar. Failure and
 * success toasts appear only when showToast is true.
 */
package com.evnotra.ivfassist.util

import com.evnotra.ivfassist.entity.UploadFile
import com.evnotra.ivfassist.http.ResponseObserver
import app.util.ToastUtils

internal class AvatarUploadSubscriber (private val showToast: Boolean) :
    ResponseObserver<UploadFile>() {
    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        if (showToast) {
            ToastUtils.postShort("头像上传失败!请稍后重试")
        }
    }

    override fun onNext(uploadFile: UploadFile) {
        UmengHelper.trackDataPost("头像")
        // A null or empty URL skips storing and notifying, but the success toast still shows.
        if (!uploadFile.url.isNullOrEmpty()) {
            AvatarManager2.saveAvatarUrl(uploadFile.url!!)
            //通知LiveData
            AvatarManager2.avatarLiveData.value = uploadFile.url
        }
        if (showToast) ToastUtils.postShort("头像上传成功!")
        // The base handling runs after the local work.
        super.onNext(uploadFile)
    }
}
