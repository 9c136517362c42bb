/*
 * Callback with one method, oneClick, which takes no arguments and returns nothing.
 */
package com.ly.tool.dialog.common

interface OnOneClickListener {
    fun oneClick()
}
