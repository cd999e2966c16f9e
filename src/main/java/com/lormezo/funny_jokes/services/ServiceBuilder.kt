package com.lormezo.funny_jokes.services

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceBuilder {
    private const val URL = "https://jokes-api.example/api/jokes/"
    /**
     * BODY level logs full request and response bodies, including header values.
     */
    private val logger= HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
    private val okHttp = OkHttpClient.Builder().addInterceptor(logger)
    /**
     * The base URL must end with a slash or Retrofit rejects it.
     */
    private val builder= Retrofit.Builder().baseUrl(URL).addConverterFactory(GsonConverterFactory.create()).client((okHttp.build()))
    private val retrofit =builder.build()

    /**
     * All services share one Retrofit and OkHttp client, so they share connections and logging.
     */
    fun <T>buildService(serviceType:Class<T>): T{
        return retrofit.create(serviceType)
    }
}
