package com.velriria.forklift.api

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One ApiService per base URL. The URL comes from the system property "forklift.baseUrl" and
 * defaults to ApiService.BaseUrl; a changed property gives a new instance.
 */
class RetrofitFactory private constructor(val baseUrl: String) {
    private val api: ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient())
        // Replies on the main thread, as Retrofit does on a device (it only detects Dalvik).
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    fun API(): ApiService = api

    companion object {
        private var instance: RetrofitFactory? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): RetrofitFactory {
            val url = System.getProperty("forklift.baseUrl", ApiService.BaseUrl)!!
            if (instance?.baseUrl != url) instance = RetrofitFactory(url)
            return instance!!
        }
    }
}
