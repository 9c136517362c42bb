/*
 * Gates a paid feature. An unlocked feature runs the callback at once, otherwise a free trial from
 * FreeRecordUtils is spent, and once the trials run out a dialog points to the pay screen. Trial
 * use is counted per feature name and function-type name.
 */
package com.ly.tool.ext

import android.content.Context
import android.content.Intent
import com.ly.tool.activity.PayActivity
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.net.FreeRecordUtils
import com.ly.tool.net.VipFunctionTypeEnum
import com.ly.tool.util.CacheUtils
import com.ly.tool.dialog.TextDialog

/** Runs the callback if the feature is unlocked, otherwise spends a free trial or opens the pay screen. */
fun Context.ensureVip(feature: FeatureEnum, vipFunctionTypeEnum: VipFunctionTypeEnum, callback: () -> Unit) {

    if (CacheUtils.isFeatureUnlocked(feature)) {
        callback()
    } else {
        val freeTrialCount = FreeRecordUtils.getFreeTrials()
        val featureName = feature.name
        // A trial total of zero or less skips trials and opens PayActivity directly. For example,
        // with a total of 3 and 2 spent, the call records a third use and runs callback, and the
        // next call finds 3, which is not below 3, so it shows the dialog.
        if (freeTrialCount > 0) {
            val currentSpentTimes = FreeRecordUtils.getUserTrialCount(featureName, vipFunctionTypeEnum.name)
            if (currentSpentTimes < freeTrialCount) {
                FreeRecordUtils.increaseUserTrialCount(featureName, vipFunctionTypeEnum.name)
                callback()
            } else {
                // The dialog message holds the spent count, and only its first button does
                // anything, opening PayActivity.
                TextDialog.Builder(this, "", "$currentSpentTimes", "").apply {
                    setTitle("")
                    setListener(object : TextDialog.TextDialogListener {
                        override fun oneClick() {
                            startActivity(Intent(this@ensureVip, PayActivity::class.java))
                        }

                        override fun twoClick() {

                        }
                    })
                    create(false)
                }
            }
        } else {
            startActivity(Intent(this, PayActivity::class.java))
        }
    }
}

/** 预览 */
fun Context.ensureVip(callback: () -> Unit) {
    // This overload is fixed to LOCATION_SPIRIT with PREVIEW, and ensureVipPreview forwards here.
    ensureVip(FeatureEnum.LOCATION_SPIRIT, VipFunctionTypeEnum.PREVIEW, callback)
}

fun Context.ensureVipPreview(callback: () -> Unit) = ensureVip(callback)
