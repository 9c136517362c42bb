package com.ly.tool.net.common.dto

import com.ly.tool.net.BaseDto

/** Account credentials; also what CacheUtils.getUserPassword returns ("" when none are stored). */
class RegisterUserDto(val userName: String, val password: String) : BaseDto()
