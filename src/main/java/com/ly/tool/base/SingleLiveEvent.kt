/*
 * Delivers each set value to at most one observer: setValue raises a pending flag, and each
 * wrapped observer passes the value on only if it atomically clears that flag first.
 */
package com.ly.tool.base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ly.tool.util.MessageUtils
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    // 如果标记为 true，则表示有待处理的数据，需要通知观察者
    private val pending = AtomicBoolean(false)

    /**
     * 观察者注册时，检查是否有待处理的数据，有的话就通知观察者
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            MessageUtils.i("Multiple observers registered but only one will be notified of changes.")
        }

        // 观察 LiveData 的数据变化，并将其和一个新的观察者关联起来
        super.observe(owner, Observer<T> {
            // 如果 pending 标记为 true，表示有待处理的数据，通知观察者，并重置标记为 false
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    /**
     * 不带参数的setValue方法，用于发送消息
     */
    @MainThread
    fun call() {
        // Observers receive null here, so they must accept it.
        value = null
    }

    /**
     * 重写LiveData的setValue方法，用于更新数据
     */
    @MainThread
    override fun setValue(value: T?) {
        // Set before super.setValue, which dispatches to active observers at once; setting it
        // afterwards would make the wrappers see false and drop the value.
        pending.set(true)
        super.setValue(value)
    }
}
