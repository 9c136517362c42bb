package com.ly.tool.net.common.bean

/** WeChat app-pay parameters, the JSON in ConfirmOrderVO.paymentData for WXPAY_APP orders. */
class WxPayAppOrderResult(
    var appId: String = "",
    var partnerId: String = "",
    var prepayId: String = "",
    var packageValue: String = "",
    var nonceStr: String = "",
    var timeStamp: String = "",
    var sign: String = ""
)
