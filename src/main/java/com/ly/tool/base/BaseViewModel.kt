/*
 * Runs a suspending request and reports its progress as LoadState values on a SingleLiveEvent that
 * the base activity and fragment observe.
 */
package com.ly.tool.base

import androidx.lifecycle.ViewModel
import com.ly.tool.ext.launchSafely
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.DataResponse
import com.ly.tool.net.common.LoadState
import kotlinx.coroutines.CoroutineScope

open class BaseViewModel : ViewModel() {

    val loadState = SingleLiveEvent<LoadState>()


    /**
     * Only ApiResponse and DataResponse results are inspected; any other return type keeps success
     * false and posts Fail with an empty message and code -1.
     */
    fun <T> launchRequest(
        isShowLoading: Boolean = true, request: suspend CoroutineScope.() -> T
    ) {
        launchSafely(block = {
            if (isShowLoading) loadState.postValue(LoadState.Loading())

            val res = request.invoke(this)
            var success = false
            var code = -1
            var msg = ""

            if (res is ApiResponse) {
                success = res.success()
                code = res.code
                msg = res.message
            } else if (res is DataResponse<*>) {
                success = res.success()
                code = res.code
                msg = res.message
            }

            if (success) {
                // postValue delivers only the latest value still waiting for the main thread, so a
                // fast request can skip Loading.
                loadState.postValue(LoadState.Succeed())
            } else {
                loadState.postValue(LoadState.Fail(msg, code))
            }
        }, onError = {
            loadState.postValue(LoadState.Fail(it.message ?: "加载失败，请重试", -1, it))
        })
    }
}
