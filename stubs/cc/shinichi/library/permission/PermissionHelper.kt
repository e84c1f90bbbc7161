/*
 * Stand-in for a permission-request helper: runs the callback at once
 * when the permissions are granted; otherwise shows the rationale, asks for them through the
 * activity's result registry and runs the callback once all are granted (nothing on denial).
 */
package cc.shinichi.library.permission

import android.app.Activity
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.hjq.permissions.XXPermissions

object PermissionHelper {
    @JvmStatic
    fun request(activity: Activity, rationale: String, onGranted: () -> Unit, vararg permissions: String) {
        if (XXPermissions.isGranted(activity, *permissions)) {
            onGranted()
            return
        }
        Toast.makeText(activity, rationale, Toast.LENGTH_SHORT).show()
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = (activity as ComponentActivity).activityResultRegistry.register(
            "PermissionHelper#" + System.nanoTime(), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            if (result.values.all { it }) onGranted()
        }
        launcher.launch(arrayOf(*permissions))
    }
}
