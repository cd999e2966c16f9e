package com.lormezo.funny_jokes.services

import android.os.Handler
import android.os.Looper

import com.lormezo.funny_jokes.BuildConfig

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceBuilder {
    // The system property "jokes.api.url" points the app at another server, such as a local one.
    private val URL = System.getProperty("jokes.api.url") ?: "https://jokes-api.example/api/jokes/"
    /**
     * Debug builds log full request and response bodies and headers, with the Authorization value
     * redacted; release builds log nothing.
     */
    private val logger= HttpLoggingInterceptor().apply { redactHeader("Authorization") }.setLevel(if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
    private val okHttp = OkHttpClient.Builder().addInterceptor(logger)
    private val mainThread = Handler(Looper.getMainLooper())
    /**
     * The base URL must end with a slash or Retrofit rejects it. Callbacks run on the main thread,
     * as Retrofit does by itself only on Android's own VM.
     */
    private val builder= Retrofit.Builder().baseUrl(URL).callbackExecutor { mainThread.post(it) }.addConverterFactory(GsonConverterFactory.create()).client(okHttp.build())
    private val retrofit =builder.build()

    /**
     * All services share one Retrofit and OkHttp client, so they share connections and logging.
     */
    fun <T>buildService(serviceType:Class<T>): T{
        return retrofit.create(serviceType)
    }
}
