/*
 * Declares three Retrofit POST calls for jokes: two send a request body and return joke lists, one
 * returns a count, and each takes headers the caller builds.
 */
package com.lormezo.funny_jokes.services

import com.lormezo.funny_jokes.models.DataRequestBody
import com.lormezo.funny_jokes.models.DatabaseUpdate
import com.lormezo.funny_jokes.models.Joke

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface JokeService {

    @POST("all")
    fun getAllJokes(@Body dataRequestBody:DataRequestBody, @HeaderMap headers: Map<String, String>): Call<ArrayList<Joke>>

    @POST("updated_jokes")
    fun getUpdatedJokes(@Body updated_at : DatabaseUpdate, @HeaderMap headers: Map<String, String> ): Call<ArrayList<Joke>>

    /**
     * Takes no body and expects the response to parse as a bare Int.
     */
    @POST("count")
    fun countTotalJokes (@HeaderMap headers: Map<String, String>): Call<Int>
}
