/*
 * Fragment helpers that request a permission group through PermissionUtil and run consent only
 * from onGranted. onDenied is empty, so a refusal ends the flow without any callback.
 */
package com.ly.tool.ext

import androidx.fragment.app.Fragment
import com.ly.tool.util.permission.PermissionUtil

fun Fragment.ensureWriteAndReadPermission(consent: () -> Unit) {
    PermissionUtil.request(
        this,
        PermissionUtil.WRITE_READ_PERMISSIONS,
        PermissionUtil.WRITE_READ_REQUEST,
        object : PermissionUtil.PermissionCallback {
            override fun onGranted() {
                consent()
            }

            override fun onDenied() {
            }
        }
    )
}

/**
 * Requests the camera permission group from PermissionUtil with the camera request code.
 */
fun Fragment.ensureWriteReadAndCameraPermission(consent: () -> Unit) {
    PermissionUtil.request(
        this,
        PermissionUtil.CAMERA_PERMISSIONS,
        PermissionUtil.CAMERA_REQUEST,
        object : PermissionUtil.PermissionCallback {
            override fun onGranted() {
                consent()
            }

            override fun onDenied() {
            }
        }
    )
}
