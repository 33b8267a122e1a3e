/*
 * Shows a progress dialog while an Observable, Single, Completable or Maybe runs, and dismisses it
 * when the stream ends, fails or is disposed. Each apply builds one dialog through createDialog,
 * which subclasses can override. With showProgress false, every apply returns the upstream
 * unchanged: no dialog and no switch to the main thread.
 */
package com.evnotra.lib.bznettools

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

open class ProgressTransformer<T> @JvmOverloads constructor(
    private val activity: Activity,
    private val message: String? = "正在加载...",
    private val showProgress: Boolean = true
) : ObservableTransformer<T, T>,
    SingleTransformer<T, T>,
    CompletableTransformer,
    MaybeTransformer<T, T> {

    /**
     * The isShowing checks make show and dismiss repeat-proof, so several terminal callbacks can
     * each fire without harm.
     */
    private fun dismissDialog(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    private fun showDialog(dialog: Dialog?) {
        if (dialog != null && !dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * The default dialog is a ProgressDialog with the given message; a null message is passed
     * straight to setMessage.
     */
    protected open fun createDialog(activity: Activity, message: String?): Dialog {
        return ProgressDialog(activity).apply {
            setMessage(message)
        }
    }

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        if (!showProgress) {
            return upstream
        }
        // One dialog belongs to the returned stream and is shared by all of its subscriptions.
        // doOnSubscribe shows it, and observeOn does not move that callback, so subscription must
        // happen on the main thread.
        val dialog = createDialog(activity, message)
        // observeOn comes before the callbacks, so the item, completion and error dismiss calls
        // below run on the main thread.
        // The dialog is dismissed at the first item, at completion, at error or at disposal.
        return upstream
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showDialog(dialog) }
            .doOnNext { dismissDialog(dialog) }
            .doOnComplete { dismissDialog(dialog) }
            .doOnError { dismissDialog(dialog) }
            .doOnDispose { dismissDialog(dialog) }
    }

    override fun apply(upstream: Single<T>): SingleSource<T> {
        if (!showProgress) {
            return upstream
        }
        // A Single ends with exactly one success or error, so those two callbacks plus disposal
        // cover every exit.
        val dialog = createDialog(activity, message)
        return upstream
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showDialog(dialog) }
            .doOnSuccess { dismissDialog(dialog) }
            .doOnError { dismissDialog(dialog) }
            .doOnDispose { dismissDialog(dialog) }
    }

    override fun apply(upstream: Completable): CompletableSource {
        if (!showProgress) {
            return upstream
        }
        // A Completable has no item, so completion, error and disposal are the only dismiss
        // points.
        val dialog = createDialog(activity, message)
        return upstream
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showDialog(dialog) }
            .doOnComplete { dismissDialog(dialog) }
            .doOnError { dismissDialog(dialog) }
            .doOnDispose { dismissDialog(dialog) }
    }

    override fun apply(upstream: Maybe<T>): MaybeSource<T> {
        if (!showProgress) {
            return upstream
        }
        // A Maybe can end empty through onComplete or with one item through onSuccess, so both
        // dismiss.
        val dialog = createDialog(activity, message)
        return upstream
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showDialog(dialog) }
            .doOnComplete { dismissDialog(dialog) }
            .doOnSuccess { dismissDialog(dialog) }
            .doOnError { dismissDialog(dialog) }
            .doOnDispose { dismissDialog(dialog) }
    }
}
