/*
 * Order status reply; payStatus stays PENDING when the server omits it.
 */
package com.ly.tool.net.common.vo

import com.ly.tool.constants.PayStatusEnum

class OrderVO(var orderNo: String = "", var payStatus: PayStatusEnum = PayStatusEnum.PENDING)
