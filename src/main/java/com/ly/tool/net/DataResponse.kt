package com.ly.tool.net

/** Response envelope with a payload. data is only meaningful when success() is true. */
class DataResponse<T>(code: Int, message: String, val data: T) : ApiResponse(code, message)
