/*
 * Inline helpers that run a block only when a condition holds. applyIf also returns its receiver
 * so it can sit inside a call chain.
 */
package com.ly.tool.ext

/** Runs block on this when condition holds; returns this either way. */
inline fun <T> T.applyIf(condition: Boolean, block: T.() -> Unit): T {
    if (condition) block()
    return this
}

inline fun runIf(condition: Boolean, block: () -> Unit) {
    if (condition) block()
}

inline fun toggleLoadingDialog(condition: Boolean, block: () -> Unit) = runIf(condition, block)
