/*
 * Hands each found QR payload to the interactor, processes it off the main thread, and delivers
 * the outcome to the view on the main thread. At most one processing job is tracked at a time, and
 * onStop drops any pending job so its callbacks never run.
 */
package com.renbelia.mobile.android.documentscan.manual.ui.qr

import com.renbelia.mobile.android.commons.util.Logger
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class QrCodePresenter(
    private val view: QrCodeContract.View,
    private val aadhaarQrCodeProcessorInteractor: IAadhaarQrCodeProcessorInteractor
) {

    private val disposables = CompositeDisposable()

    fun onQrCodeFound(payload: String) {
        // Clearing first cancels a still-running job for an earlier payload, so only the latest
        // scan can report back.
        disposables.clear()
        disposables.add(
            aadhaarQrCodeProcessorInteractor.processQrCode(payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.finishWithScanResult(it)
                    },
                    {
                        // Every failure is logged before routing; the wrong-document case gets its
                        // own view message, and all other errors get the generic error state.
                        Logger.logError(TAG, "Building scan result failed", it)
                        when (it) {
                            is DocumentCaptureException.AadhaarQrCodeNotRecognizedException -> {
                                view.showWrongDocumentScannedError(it)
                            }
                            else -> view.displayErrorState(it)
                        }
                    }
                )
        )
    }

    fun onStop() {
        disposables.clear()
    }

    private val TAG = "QrCodePresenter"
}
