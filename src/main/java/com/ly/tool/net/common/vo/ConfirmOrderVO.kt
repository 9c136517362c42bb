package com.ly.tool.net.common.vo

/** A placed order: paymentData is the Alipay orderInfo string or the WeChat pay JSON. */
class ConfirmOrderVO(var orderNo: String = "", var paymentData: String = "")
