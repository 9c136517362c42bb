/*
 * Every getter reads SharedPreferences again and reparses the stored JSON, so there is no
 * in-memory copy to keep in sync. Writes go through SpUtils.put, which applies them in the
 * background. Login state is simply whether the cached LoginVO has a non-empty token. Feature
 * checks combine two rules on each UserFeatureVO: a time rule that passes when limitExpireTime is
 * off or expireTime is still ahead, and a use rule that passes when limitAmount is off or amount
 * is above zero. With no features at all, isVipExpired is true and both unlock checks are false.
 */
package com.ly.tool.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.net.common.dto.RegisterUserDto
import com.ly.tool.net.common.vo.LoginVO
import com.ly.tool.net.common.vo.UserFeatureVO

/**
 * The session kept in SharedPreferences (through SpUtils): the LoginVO from the server (token,
 * user features, configs), the saved account and the server configs fetched before login.
 * VIP checks read only the user features the server granted.
 */
object CacheUtils {
    private const val KEY_LOGIN_DATA = "LOGIN_DATA"
    private const val KEY_CONFIGS = "SERVER_CONFIGS"
    private const val KEY_USER_NAME = "USER_NAME"
    private const val KEY_USER_PASSWORD = "USER_PASSWORD"

    private val gson = Gson()

    /**
     * An empty LoginVO has an empty token, so a missing or unreadable session counts as logged
     * out.
     */
    fun isLogin(): Boolean = getLoginData().token.isNotEmpty()

    fun isLoggedIn(): Boolean = isLogin()

    /** Ends the session and forgets the saved account, so the next start does not log in again. */
    fun logout() {
        // The pre-login configs under KEY_CONFIGS are kept, so getConfig can still find them after
        // logout.
        SpUtils.remove(KEY_LOGIN_DATA)
        SpUtils.remove(KEY_USER_NAME)
        SpUtils.remove(KEY_USER_PASSWORD)
    }

    /** The cached login, or an empty LoginVO (no token) when nobody is logged in. */
    fun getLoginData(): LoginVO {
        val json = SpUtils.get(KEY_LOGIN_DATA, "") as String
        if (json.isEmpty()) return LoginVO()
        return try {
            // Corrupt JSON, or a parse that yields null, also falls back to an empty LoginVO
            // instead of throwing.
            gson.fromJson(json, LoginVO::class.java) ?: LoginVO()
        } catch (e: Exception) {
            LoginVO()
        }
    }

    fun saveLoginData(loginVO: LoginVO) {
        // Replaces the whole stored session, token, features and configs included.
        SpUtils.put(KEY_LOGIN_DATA, gson.toJson(loginVO))
    }

    /** A server config: from the login first, then from the configs fetched before login. */
    fun getConfig(key: String, default: String): String =
        getLoginData().configs?.get(key) ?: getSavedConfigs()[key] ?: default

    fun saveConfigs(configs: Map<String, String>?) {
        // A null map is stored as an empty JSON object, so getSavedConfigs always parses to a map.
        SpUtils.put(KEY_CONFIGS, gson.toJson(configs ?: emptyMap<String, String>()))
    }

    private fun getSavedConfigs(): Map<String, String> {
        val json = SpUtils.get(KEY_CONFIGS, "") as String
        if (json.isEmpty()) return emptyMap()
        return try {
            // The TypeToken keeps the Map<String, String> type arguments, which Gson would
            // otherwise lose to erasure.
            gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type) ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }

    fun saveUserPassword(userName: String, password: String, auto: Boolean) {
        SpUtils.put(KEY_USER_NAME, userName)
        SpUtils.put(KEY_USER_PASSWORD, password)
    }

    /** The saved account; both fields are "" when none is saved. */
    fun getUserPassword(): RegisterUserDto =
        RegisterUserDto(SpUtils.get(KEY_USER_NAME, "") as String, SpUtils.get(KEY_USER_PASSWORD, "") as String)

    /**
     * Empty when nobody is logged in, because an empty LoginVO has an empty userName.
     */
    fun getUserName(): String = getLoginData().userName

    /** True when no granted feature is still within its time. */
    fun isVipExpired(): Boolean = userFeatures().none { it.notExpired() }

    /** True when the feature is granted and has uses left. */
    fun canUse(feature: FeatureEnum): Boolean = userFeatures().any { it.feature == feature.name && it.hasAmount() }

    /** True when the feature is granted, within its time and has uses left. */
    fun isFeatureUnlocked(feature: FeatureEnum): Boolean =
        userFeatures().any { it.feature == feature.name && it.notExpired() && it.hasAmount() }

    /**
     * A missing feature list counts as empty.
     */
    private fun userFeatures(): List<UserFeatureVO> = getLoginData().userFeatures.orEmpty()

    /**
     * For example, limitExpireTime true with an expireTime an hour ago gives false. With
     * limitExpireTime false, any expireTime passes.
     */
    private fun UserFeatureVO.notExpired() = !limitExpireTime || expireTime > System.currentTimeMillis()

    /**
     * For example, limitAmount true with amount 0 fails, while limitAmount false passes even at 0.
     */
    private fun UserFeatureVO.hasAmount() = !limitAmount || amount > 0
}
