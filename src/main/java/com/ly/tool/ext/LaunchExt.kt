/*
 * Launches ViewModel coroutines in viewModelScope and routes their errors to one onError callback.
 * An Exception thrown by block is caught, printed and passed to onError, and any other Throwable
 * that reaches the scope goes through the CoroutineExceptionHandler instead. launchSafely makes
 * the same call under another name.
 */
package com.ly.tool.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

inline fun ViewModel.launch(
    crossinline block: suspend CoroutineScope.() -> Unit, noinline onError: (Throwable) -> Unit = {}
) {
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError(throwable)
    }
    viewModelScope.launch(exceptionHandler) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e)
        }
    }
}

inline fun ViewModel.launchSafely(
    crossinline block: suspend CoroutineScope.() -> Unit, noinline onError: (Throwable) -> Unit = {}
) = launch(block, onError)
