package com.evnotra.ivfassist.util

import android.app.Activity
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.evnotra.ivfassist.entity.ImageUploadParams
import com.evnotra.ivfassist.entity.UploadFile
import com.evnotra.ivfassist.entity.UserInfo
import com.evnotra.ivfassist.http.TServerImpl
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The user's avatar: its address as LiveData for the screens that show it, and its upload.
 */
object AvatarManager2 {

    /** The avatar address; screens observe it to show a new avatar at once. */
    val avatarLiveData = MutableLiveData<String>()

    /** Stores a new avatar address in the saved user info. */
    fun saveAvatarUrl(url: String) {
        val userInfo = PrefsUtil.getUserInfo()
        if (userInfo != null) {
            userInfo.avatar = url
            PrefsUtil.saveUserInfo(userInfo)
        }
    }

    /** Shows the avatar of userInfo where it is observed. */
    fun updateAvatarFrom(userInfo: UserInfo?) {
        val avatar = userInfo?.avatar
        if (!avatar.isNullOrEmpty() && avatar != avatarLiveData.value) {
            avatarLiveData.value = avatar
        }
    }

    fun setUserInfo(userInfo: UserInfo?) {
        updateAvatarFrom(userInfo)
    }

    /** Loads the avatar into imageView now and whenever it changes while owner is alive. */
    fun observeAvatar(owner: LifecycleOwner, imageView: ImageView) {
        val loader = AvatarImageLoader(imageView)
        avatarLiveData.observe(owner) { url -> loader(url ?: "") }
    }

    fun setupAvatar(activity: Activity, imageView: ImageView) {
        updateAvatarFrom(PrefsUtil.getUserInfo())
        if (activity is LifecycleOwner) {
            observeAvatar(activity, imageView)
        } else {
            AvatarImageLoader(imageView)(avatarLiveData.value ?: "")
        }
    }

    /**
     * Uploads the picture at path as the avatar: with the saved upload parameters, or with
     * parameters fetched from the server when none are saved. Success updates avatarLiveData.
     */
    @Suppress("UNCHECKED_CAST")
    fun uploadAvatar(activity: Activity, path: String, showToast: Boolean) {
        val saved = PrefsUtil.observeAvatarParams() as Observable<ImageUploadParams>
        val fetched = TServerImpl.getUploadParams2(activity) as Observable<ImageUploadParams>
        val upload = AvatarUpdateFunction(activity, path)
        saved.onErrorResumeNext(fetched)
            .flatMap { params -> upload(params) as ObservableSource<UploadFile> }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AvatarUploadSubscriber(showToast))
    }
}
