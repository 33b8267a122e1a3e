/*
 * This observer has no overrides and is used where a request's response is not stored.
 */
package com.evnotra.ivfassist.module.songzilingmiao.presentation.viewmodel

import com.evnotra.ivfassist.http.ResponseObserver

internal class BlessDefaultObserver : ResponseObserver<Any>()
