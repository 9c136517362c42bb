/*
 * Lists VIP-gated functions, each with a display description.
 */
package com.ly.tool.net

enum class VipFunctionTypeEnum(var describe: String) {
    PREVIEW("查看"),
}
