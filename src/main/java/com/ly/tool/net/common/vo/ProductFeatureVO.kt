/*
 * Gson fills this from product JSON. The SerializedName annotations map the JSON names limitAmount
 * and limitExpireTime onto the is-prefixed Kotlin properties.
 */
package com.ly.tool.net.common.vo

import com.google.gson.annotations.SerializedName

/** What buying a product grants for one feature: a number of uses and/or a time span. */
class ProductFeatureVO(
    var feature: String = "",
    @field:SerializedName("limitAmount") var isLimitAmount: Boolean = false,
    var amount: Int = 0,
    @field:SerializedName("limitExpireTime") var isLimitExpireTime: Boolean = false,
    var expireLength: Int = 0,
    var expireUnit: ExpireUnitEnum = ExpireUnitEnum.DAY
) {
    /**
     * Just the plain number as text; for example, 5 gives "5".
     */
    val amountDesc: String
        get() = amount.toString()
}
