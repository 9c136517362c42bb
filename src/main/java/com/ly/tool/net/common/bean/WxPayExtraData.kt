package com.ly.tool.net.common.bean

import java.math.BigDecimal

/** Sent along with a WeChat pay request in PayReq.extData (as JSON). */
class WxPayExtraData(val orderNo: String, val name: String, val price: BigDecimal)
