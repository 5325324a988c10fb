/*
 * Wraps Android runtime-permission checks and the SMS permission request in static helpers.
 * requestReadAndReceiveSmsPermission asks for READ_SMS and RECEIVE_SMS under request code 10080,
 * and dealPermissionRequest recognises that same code when the activity forwards its result, so
 * the two numbers must stay equal. showRequestExplainDialog shows an error-style
 * CustomDialogFragment for the given EventCode.
 */
package com.privovio.almevia.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.privovio.almevia.module.callback.OnCustomDialogDismissListener
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.view.customdialog.CustomDialogFragment

class PermissionUtil {
    companion object {
        //操作權限

        @JvmStatic
        fun checkPermission(applicationContext: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(
                applicationContext,
                permission
            ) == PackageManager.PERMISSION_GRANTED

        /**
         * Returns false at the first permission not granted; an empty array returns true.
         */
        @JvmStatic
        fun checkPermission(applicationContext: Context, permissions: Array<String>): Boolean {
            permissions.forEach { permission ->
                if (!checkPermission(
                        applicationContext,
                        permission
                    )
                ) return false
            }
            return true
        }
        
        /**
         * 判斷權限是否通過
         * @param requestCode Int
         * @param permissions Array<out String>
         * @param grantResults IntArray
         * @return Boolean
         */
        @JvmStatic
        fun dealPermissionRequest(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ): Boolean {
            // For code 10080 the grant outcome is only logged; an empty grantResults array, which
            // can come from a cancelled request, is logged separately.
            if (requestCode == 10080) {
                if (grantResults.isEmpty()) {
                    Log.d("PermissionUtil", "result is Empty")
                } else if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    Log.d("PermissionUtil", "agree READ_SMS and RECEIVED_SMS permission")
                } else {
                    Log.d("PermissionUtil", "deny READ_SMS or RECEIVE permission")
                }
            }
            // The result tells the caller whether the code was this util's SMS request, not
            // whether the permissions were granted.
            return requestCode == 10080
        }

        /**
         * 請求讀取與接收SMS權限
         * @param activity Activity
         */
        @JvmStatic
        fun requestReadAndReceiveSmsPermission(activity: Activity) {
            // The result arrives later in the activity's onRequestPermissionsResult with code
            // 10080, where dealPermissionRequest can recognise it.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_SMS
                ),
                10080
            )
        }
        
        /**
         * 是否已經拒絕過權限
         * @param activity Activity
         * @param permission String
         * @return Boolean
         */
        @JvmStatic
        fun shouldShowRequestPermissionRationale(activity: Activity, permission: String) =
            ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                permission
            )

        /**
         * Shows the dialog as a failure (isSuccess false) with ApiAction.DEFAULT under the tag
         * "Error_CustomDialog"; the listener is passed through to the dialog.
         */
        @JvmStatic
        fun showRequestExplainDialog(
            fragmentManager: FragmentManager,
            listener: OnCustomDialogDismissListener,
            code: EventCode
        ) {
            CustomDialogFragment.newInstance(
                code,
                isSuccess = false,
                apiAction = ApiAction.DEFAULT,
                listener = listener
            ).show(fragmentManager, "Error_CustomDialog", true)
        }

    }
}
