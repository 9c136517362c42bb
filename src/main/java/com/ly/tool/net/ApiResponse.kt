/*
 * Status envelope for every server reply; ok and fail build ready-made success and failure
 * envelopes.
 */
package com.ly.tool.net

/** Response envelope of the server: code 200 is success, Constant.TOKEN_CODE (900) an expired login. */
open class ApiResponse(var code: Int = -1, var message: String = "") {

    fun success(): Boolean = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200

        fun ok(): ApiResponse = ApiResponse(SUCCESS_CODE, "")

        /**
         * Uses -1, the same code as the constructor default, so success() is always false for it.
         */
        fun fail(msg: String): ApiResponse = ApiResponse(-1, msg)
    }
}
