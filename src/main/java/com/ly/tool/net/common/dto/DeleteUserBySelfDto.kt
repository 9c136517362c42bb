/*
 * Request body for user/deleteBySelf, carrying only the account password.
 */
package com.ly.tool.net.common.dto

import com.ly.tool.net.BaseDto

class DeleteUserBySelfDto(val password: String) : BaseDto()
