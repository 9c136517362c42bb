/*
 * Models UI load states; only Fail carries a code and an exception, while Loading and Succeed keep
 * code -1 and a null exception.
 */
package com.ly.tool.net.common

/**
 * 功能：used to notify the ui the state of the data,has succeed, or failed,or is loading
 *
 */
sealed class LoadState(val msg: String, val code: Int = -1, val exception: Throwable? = null) {
    class Loading(msg: String = "") : LoadState(msg)
    class Succeed(msg: String = "") : LoadState(msg)
    class Fail(message: String = "", code: Int = -1,exception: Throwable? = null) : LoadState(message, code,exception)
}
