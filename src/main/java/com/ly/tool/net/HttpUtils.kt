/*
 * Builds one Retrofit instance lazily, on the first getService call, with Gson converting JSON
 * bodies. An OkHttp interceptor on its client stamps each outgoing request with the current login
 * token.
 */
package com.ly.tool.net

import com.ly.tool.util.CacheUtils
import com.ly.tool.util.PublicUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit services for the server at the manifest meta-data SERVER_URL; every call carries the login token. */
object HttpUtils {

    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = CacheUtils.getLoginData().token
                val builder = chain.request().newBuilder()
                // The token is read for every request, so a login or logout after the client is
                // built still takes effect. With no token, the header is left off.
                if (token.isNotEmpty()) builder.header("token", token)
                chain.proceed(builder.build())
            }
            .build()
        // The base URL is read only once, when the lazy block first runs. Retrofit requires it to
        // end with '/'.
        Retrofit.Builder()
            .baseUrl(PublicUtil.metadata("SERVER_URL"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> getService(service: Class<T>): T = retrofit.create(service)
}
