/*
 * Pairs a server-set trial quota with a use counter stored locally under one key per user, feature
 * and type. Callers compare getUserTrialCount with getFreeTrials and call increaseUserTrialCount
 * after each use.
 */
package com.ly.tool.net

import com.ly.tool.constants.SysConfigEnum
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.SpUtils

/** Free trials: the quota comes from the server configs, the count used is kept per user, feature and type. */
object FreeRecordUtils {

    /**
     * A missing, blank or non-numeric config gives 0. For example, " 3 " trims to 3 and "abc"
     * gives 0.
     */
    fun getFreeTrials(): Int = CacheUtils.getConfig(SysConfigEnum.FREE_TRIALS.keyName, "0").trim().toIntOrNull() ?: 0

    fun getUserTrialCount(feature: String, type: String): Int = SpUtils.get(key(feature, type), 0) as Int

    fun increaseUserTrialCount(feature: String, type: String) {
        SpUtils.put(key(feature, type), getUserTrialCount(feature, type) + 1)
    }

    /**
     * The key includes the logged-in user name, so each account on the device keeps its own count.
     */
    private fun key(feature: String, type: String) = "FREE_TRIAL_${CacheUtils.getUserName()}_${feature}_$type"
}
