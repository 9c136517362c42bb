package com.ly.tool.net.common.vo

/**
 * A feature granted to the user by paid orders. expireTime is in epoch milliseconds and counts only
 * when limitExpireTime; amount (uses left) counts only when limitAmount.
 */
class UserFeatureVO(
    var feature: String = "",
    var limitExpireTime: Boolean = false,
    var expireTime: Long = 0,
    var limitAmount: Boolean = false,
    var amount: Int = 0
)
