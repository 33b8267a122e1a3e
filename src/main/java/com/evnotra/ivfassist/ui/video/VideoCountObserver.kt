/*
 * Subscriber for view-log reports, using BaseObserver's default handling unchanged.
 */
package com.evnotra.ivfassist.ui.video

import com.evnotra.lib.bznettools.BaseObserver

class VideoCountObserver : BaseObserver<Any>()
