/*
 * Step for an Rx chain that receives upload parameters, hands them to PrefsUtil for storage, and
 * returns the observable from TServerImpl that uploads the file at path using those parameters.
 */
package com.evnotra.ivfassist.util

import android.app.Activity
import com.evnotra.ivfassist.entity.ImageUploadParams
import com.evnotra.ivfassist.http.TServerImpl
import io.reactivex.ObservableSource
import java.io.File

internal class AvatarUpdateFunction(
    private val activity: Activity,
    private val path: String
) : (ImageUploadParams) -> ObservableSource<*> {

    override fun invoke(imageUploadParams: ImageUploadParams): ObservableSource<*> {
        PrefsUtil.saveAvatarParamsAsync(imageUploadParams)

        val file = File(path)

        // The file is not checked for existence here, so a missing path surfaces only through the
        // upload call.
        return TServerImpl.uploadHeadImg2(activity, file, imageUploadParams)
    }


}
