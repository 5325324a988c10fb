/*
 * Base listener that drops every callback while a supplied Fragment is not added, and otherwise
 * forwards it to an overridable handler. Subclasses must implement onCheckResponse. By default, a
 * TimeoutException shows an alert dialog only when the context is an AppCompatActivity that is not
 * finishing. Other exceptions are only logged, and server errors are logged with their code and
 * message.
 */
package com.privovio.almevia.module.service.base

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.privovio.almevia.module.response.ErrorResponse
import java.util.concurrent.TimeoutException

abstract class SimpleImplOnServiceResult<T>(private val context: Context) :
OnServiceResult<T> {
    /**
     * This stays null with the single-argument constructor, which makes isFragmentAttached return
     * true, so every callback is delivered.
     */
    private var fragment: Fragment? = null

    constructor(context: Context, fragment: Fragment) : this(context) {
        this.fragment = fragment
    }

    abstract fun onCheckResponse(result: T)

    private fun isFragmentAttached(): Boolean {
        return if (fragment == null) {
            true
        } else {
            fragment!!.isAdded
        }
    }

    open fun onCheckException(exception: Exception) {
        if (exception is TimeoutException) {
            val activity: Activity?
            activity = if (context is AppCompatActivity) {
                context
            } else {
                null
            }
            // A plain Context or a finishing activity gets no dialog, so in that case the timeout
            // is shown nowhere and not logged.
            if (activity != null && !activity.isFinishing) {
                AlertDialog.Builder(context)
                    .setTitle("連線逾時或沒有網路")
                    .setMessage("請將網路開啟或至網路狀況良好地方重試")
                    .setPositiveButton("確定") { _, _ -> }
                    .show()
            }
        } else {
            Log.d("SimpleImplResult", "Exception Message: " + exception.message)
        }
    }

    open fun onCheckServerError(error: ErrorResponse.Error) {
        Log.d("SimpleImplResult", "伺服器錯誤\n" +
                "錯誤碼：${error.code} " +
                "錯誤訊息：${error.message}")
    }

    /**
     * These three callbacks are final, so the attachment check always runs first; subclasses
     * change behaviour only through the onCheck methods.
     */
    final override fun onException(exception: Exception) {
        // Fragment is not attach
        if (isFragmentAttached().not()) {
            return
        }
        onCheckException(exception)
    }

    final override fun onResponse(result: T) {
        // Fragment is not attach
        if (isFragmentAttached().not()) {
            return
        }
        onCheckResponse(result)
    }

    final override fun onServerError(errorResponse: ErrorResponse) {
        // Fragment is not attach
        if (isFragmentAttached().not()) {
            return
        }
        onCheckServerError(errorResponse.error)
    }

    companion object
}
