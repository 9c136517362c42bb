package com.ly.tool.net.common.vo

import java.math.BigDecimal

/** A product for sale; checked is the selection on the pay screen (not sent by the server). */
class ProductVO(
    var checked: Boolean = false,
    var name: String = "",
    var sku: String = "",
    var price: BigDecimal = BigDecimal.ZERO,
    var productFeatures: List<ProductFeatureVO>? = null
)
