/*
 * Adding 0.5 before truncating rounds to the nearest pixel; for example, 10dp at density 2.75
 * gives 27.5 + 0.5 = 28.
 */
package com.ly.tool.util

import android.content.Context

object ScreenUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
