/*
 * Picks the unit by 1024-based thresholds and formats with Locale.US, so the decimal separator is
 * always a dot.
 */
package com.ly.tool.util

import java.util.Locale

/** Readable file sizes. */
object FileSizeUtils {
    /** Bytes as readable text, e.g. 512B, 1.50KB, 2.00MB, 1.20GB. */
    @JvmStatic
    fun formatFileSize(size: Long): String = when {
        size < 1024 -> "${size}B"
        // For example, 1536 is below 1048576, so 1536 / 1024.0 prints as 1.50KB. Negative sizes
        // fall into the first branch.
        size < 1024 * 1024 -> String.format(Locale.US, "%.2fKB", size / 1024.0)
        size < 1024 * 1024 * 1024 -> String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0)
        else -> String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024.0 / 1024.0)
    }
}
