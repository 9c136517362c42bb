/*
 * Each constant carries its lowercase config key string in keyName.
 */
package com.ly.tool.constants

/** Keys of the server configs (CacheUtils.getConfig). */
enum class SysConfigEnum(val keyName: String) {
    KEFU_QQ("kefu_qq"),
    FREE_TRIALS("free_trials")
}
