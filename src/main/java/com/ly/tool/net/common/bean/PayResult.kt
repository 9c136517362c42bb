/*
 * Copies the three known keys of a pay-result map into fields. Other keys are ignored, and a null
 * map leaves all three fields null.
 */
package com.ly.tool.net.common.bean

/** Result map of Alipay PayTask.payV2: keys resultStatus, result and memo. */
class PayResult(rawResult: Map<String, String>?) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null

    init {
        rawResult?.forEach { (key, value) ->
            when (key) {
                "resultStatus" -> resultStatus = value
                "result" -> result = value
                "memo" -> memo = value
            }
        }
    }
}
