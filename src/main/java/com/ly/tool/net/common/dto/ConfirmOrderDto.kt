/*
 * Request body for order/confirm, sending the product sku, pay type, price, attach, installedApps
 * and remark.
 */
package com.ly.tool.net.common.dto

import com.ly.tool.constants.PayTypeEnum
import com.ly.tool.net.BaseDto
import java.math.BigDecimal

class ConfirmOrderDto(
    val sku: String,
    val payType: PayTypeEnum,
    val attach: String,
    val installedApps: String,
    val price: BigDecimal,
    val remark: String
) : BaseDto()
