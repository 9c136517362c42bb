/*
 * Converts dp to pixels through PublicUtil's context, so PublicUtil.init must have run.
 */
package com.ly.tool.util

object DisplayUtils {
    @JvmStatic
    fun dp2px(dp: Float): Int = ScreenUtils.dp2px(PublicUtil.getContext(), dp)
}
