// Stand-in for the media picker library (com.quexin.pickmedialib): runtime permission requests.
package com.quexin.pickmedialib.utils.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.content.ContextCompat

object PermissionUtils {

    interface PermissionCallback {
        fun onGranted()
        fun onDenied() {}
    }

    // Granted already -> onGranted at once; else asks the system and reports its answer.
    @JvmStatic
    fun requestPermissions(activity: Activity, reason: String, callback: PermissionCallback, vararg permissions: String) {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onGranted()
            return
        }
        if (activity !is ComponentActivity) {
            callback.onDenied()
            return
        }
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register("permissions_" + System.nanoTime(), RequestMultiplePermissions()) { result ->
            launcher.unregister()
            if (result.isNotEmpty() && result.values.all { it }) callback.onGranted() else callback.onDenied()
        }
        launcher.launch(arrayOf(*permissions))
    }
}
