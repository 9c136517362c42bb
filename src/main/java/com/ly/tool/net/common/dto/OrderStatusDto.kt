/*
 * Request body for order/status, which names the order by its number.
 */
package com.ly.tool.net.common.dto

import com.ly.tool.net.BaseDto

class OrderStatusDto(val orderNo: String) : BaseDto()
