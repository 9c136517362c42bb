/*
 * request checks every permission first. Only when one is missing does it find or add the
 * PermissionFragment in the calling fragment's child manager, under a fixed tag so repeated calls
 * reuse it. That fragment keeps one callback per request code and removes it when the result
 * arrives, so each callback fires at most once. CAMERA_PERMISSIONS is the media set plus CAMERA.
 * requireContext throws if the fragment is not attached, so request must be called while it is.
 */
package com.ly.tool.util.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for runtime permissions from a Fragment at click time. Already granted: onGranted at once;
 * otherwise a headless child fragment asks and routes the result. On Android 13+ media reads need
 * READ_MEDIA_IMAGES instead of the storage permissions.
 */
object PermissionUtil {
    @JvmField
    val WRITE_READ_PERMISSIONS: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    const val WRITE_READ_REQUEST = 1001

    @JvmField
    val CAMERA_PERMISSIONS: Array<String> = WRITE_READ_PERMISSIONS + Manifest.permission.CAMERA

    const val CAMERA_REQUEST = 1002

    private const val TAG = "com.ly.tool.PermissionFragment"

    @JvmStatic
    fun request(fragment: Fragment, permissions: Array<String>, requestCode: Int, callback: PermissionCallback) {
        val ctx = fragment.requireContext()
        // An empty permissions array passes this check, so onGranted runs at once.
        if (permissions.all { ContextCompat.checkSelfPermission(ctx, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onGranted()
            return
        }
        val fm = fragment.childFragmentManager
        val asker = fm.findFragmentByTag(TAG) as? PermissionFragment
            ?: PermissionFragment().also { fm.beginTransaction().add(it, TAG).commitNow() }
        asker.ask(permissions, requestCode, callback)
    }

    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
    }

    /** Headless fragment that owns the request so the result comes back to the callback. */
    class PermissionFragment : Fragment() {
        private val callbacks = HashMap<Int, PermissionCallback>()

        fun ask(permissions: Array<String>, requestCode: Int, callback: PermissionCallback) {
            // A second ask with the same request code replaces the earlier callback, which then
            // never fires.
            callbacks[requestCode] = callback
            @Suppress("DEPRECATION")
            requestPermissions(permissions, requestCode)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            // Codes with no callback are dropped, for example after the fragment was recreated and
            // its map started empty.
            val callback = callbacks.remove(requestCode) ?: return
            // The system sends an empty grantResults when the request is interrupted; that case
            // counts as denied.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                callback.onGranted()
            } else {
                callback.onDenied()
            }
        }
    }
}
