/*
 * Session payload whose config lookups fall back to the default when the map or the key is
 * missing.
 */
package com.ly.tool.net.common.vo

/** Login session: token, user, the features the user's paid orders grant, and the server configs. */
class LoginVO(
    var token: String = "",
    var userName: String = "",
    var userFeatures: List<UserFeatureVO>? = null,
    var configs: Map<String, String>? = null
) {
    fun getConfig(key: String, default: String): String = configs?.get(key) ?: default

    /**
     * Trims the text, then treats only "true" (in any case) as true. So " TRUE " gives true, "1"
     * gives false, and a missing key gives the default.
     */
    fun getConfigBoolean(key: String, default: Boolean): Boolean = configs?.get(key)?.trim()?.toBoolean() ?: default
}
