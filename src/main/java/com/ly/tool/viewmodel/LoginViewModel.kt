/*
 * Runs the account requests for the login screens and publishes their outcomes through LiveData.
 * Each method builds a DTO and calls ServiceApiKotlin inside launchRequest. On success it updates
 * CacheUtils, then it publishes, and it ends its block with the response so launchRequest receives
 * it too. Cache writes happen before publishing, so observers reacting to a result can already
 * read the saved login, configs or logout state.
 */
package com.ly.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ly.tool.base.BaseViewModel
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.BaseDto
import com.ly.tool.net.DataResponse
import com.ly.tool.net.HttpUtils
import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.net.common.dto.DeleteUserBySelfDto
import com.ly.tool.net.common.dto.RegisterUserDto
import com.ly.tool.net.common.vo.LoginVO
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.PublicUtil
import java.util.UUID

open class LoginViewModel : BaseViewModel() {

    /**
     * Only ever set to true, and only on success; a failed registration publishes nothing here.
     */
    val registerSucceed = MutableLiveData<Boolean>()
    val loginResult = MutableLiveData<DataResponse<LoginVO>>()
    val autoLoginResult = MutableLiveData<DataResponse<LoginVO>>()
    val configsResult = MutableLiveData<DataResponse<Map<String, String>?>>()
    val deleteUserResult = MutableLiveData<ApiResponse>()

    fun deleteUserBySelf(password: String) {
        launchRequest {
            val apiKotlin = HttpUtils.getService(ServiceApiKotlin::class.java)
            val dto = DeleteUserBySelfDto(password)
            val result = apiKotlin.deleteUserBySelf(dto)
            if (result.success()) {
                CacheUtils.logout()
            }
            // Posted whether or not the deletion succeeded, so observers must check success
            // themselves; on success the logout above has already run.
            deleteUserResult.postValue(result)
            result
        }
    }

    fun getConfigs() {
        launchRequest {
            val apiKotlin = HttpUtils.getService(ServiceApiKotlin::class.java)
            val result = apiKotlin.configs(BaseDto())
            if (result.success()) {
                CacheUtils.saveConfigs(result.data)
            }
            configsResult.postValue(result)
            result
        }
    }

    fun login(userName: String, password: String) {
        launchRequest {
            val apiKotlin = HttpUtils.getService(ServiceApiKotlin::class.java)
            val dto = RegisterUserDto(userName, password)
            val result = apiKotlin.login(dto)
            if (result.success()) {
                // Saved only after the server accepts them, so a wrong password never overwrites
                // the cached credentials.
                CacheUtils.saveUserPassword(userName, password, false)
                CacheUtils.saveLoginData(result.data)
            }
            loginResult.value = result
            result
        }
    }

    fun register(userName: String, password: String) {
        launchRequest {
            val apiKotlin = HttpUtils.getService(ServiceApiKotlin::class.java)
            val dto = RegisterUserDto(userName, password)
            val result = apiKotlin.register(dto)
            if (result.success()) {
                registerSucceed.value = true
            }
            result
        }
    }

    // Registers and logs in with the cached account, or with the device id and a random password made for this install if none is cached
    fun autoLoginLaunch() {
        launchRequest {
            val needRegisterUserName = CacheUtils.getUserPassword().userName
            val needRegisterPassword = CacheUtils.getUserPassword().password
            // Each field falls back on its own: a cached name with no cached password keeps the
            // name but gets a fresh password.
            val newUserName = if (needRegisterUserName.isNullOrEmpty()) {
                PublicUtil.getUniqueId()
            } else {
                needRegisterUserName
            }
            val newPassword = if (needRegisterPassword.isNullOrEmpty()) {
                // A UUID has 32 hex digits once the dashes are removed, and take(16) keeps the
                // first half, e.g. 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3.
                UUID.randomUUID().toString().replace("-", "").take(16)
            } else {
                needRegisterPassword
            }

            val registerParam = RegisterUserDto(newUserName, newPassword)
            val apiKotlin = HttpUtils.getService(ServiceApiKotlin::class.java)
            val result = apiKotlin.registerLogin(registerParam)
            if (result.success()) {
                // The user name stored is the one the server returns, not newUserName, and it is
                // paired with the password that was sent.
                CacheUtils.saveUserPassword(result.data.userName, newPassword, true)
                CacheUtils.saveLoginData(result.data)
            }
            autoLoginResult.value = result
            result
        }
    }
}
