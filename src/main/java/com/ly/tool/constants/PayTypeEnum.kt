/*
 * Payment channels: an Alipay app payment or a WeChat app payment.
 */
package com.ly.tool.constants

enum class PayTypeEnum {
    ALIPAY_APP, WXPAY_APP
}
