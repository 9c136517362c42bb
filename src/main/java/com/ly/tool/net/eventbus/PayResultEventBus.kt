package com.ly.tool.net.eventbus

/** Posted by WXPayEntryActivity with the WeChat pay errCode (0 success, -1 error, -2 cancelled). */
class PayResultEventBus(val errCode: Int)
