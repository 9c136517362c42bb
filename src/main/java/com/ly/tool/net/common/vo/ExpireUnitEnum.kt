/*
 * Time units for ProductFeatureVO.expireUnit, each with its own desc text.
 */
package com.ly.tool.net.common.vo

enum class ExpireUnitEnum(val desc: String) {
    DAY("天"),
    MONTH("个月"),
    YEAR("年")
}
