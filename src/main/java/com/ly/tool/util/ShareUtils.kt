/*
 * Builds ACTION_SEND intents for an image or for text and shows them through the system chooser; a
 * null context turns either call into a no-op. Images are written as PNG into a share folder under
 * the cache directory. They are exposed as a content URI through FileProvider under the authority
 * packageName.fileprovider, which must be declared in the manifest with a path covering that
 * folder, or getUriForFile throws.
 */
package com.ly.tool.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

object ShareUtils {
    /** Writes the bitmap to a cache file and sends it through the share chooser. */
    @JvmStatic
    fun shareImage(context: Context?, title: String, bitmap: Bitmap) {
        if (context == null) return
        val dir = File(context.cacheDir, "share").apply { mkdirs() }
        // The file name is fixed, so each image share overwrites the previous one.
        val file = File(dir, "share_image.png")
        // use closes the stream even when compress throws; PNG is lossless, so the quality
        // argument has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the content URI without holding a storage permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startChooser(context, intent, title)
    }

    @JvmStatic
    fun shareText(context: Context?, title: String, text: String) {
        if (context == null) return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        startChooser(context, intent, title)
    }

    private fun startChooser(context: Context, intent: Intent, title: String) {
        val chooser = Intent.createChooser(intent, title)
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
