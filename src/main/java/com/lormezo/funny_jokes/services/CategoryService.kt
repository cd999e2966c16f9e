/*
 * Declares two Retrofit POST calls that each return a list of categories, with every request
 * header supplied by the caller.
 */
package com.lormezo.funny_jokes.services

import com.lormezo.funny_jokes.models.Category
import com.lormezo.funny_jokes.models.DatabaseUpdate

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface CategoryService {
    @POST("categories")
    fun getAllCategories(@HeaderMap headers: Map<String, String> ): Call<ArrayList<Category>>

    /**
     * The DatabaseUpdate body is sent as JSON through the Gson converter.
     */
    @POST("updated_categories")
    fun getUpdatedCategories(@Body updated_at : DatabaseUpdate, @HeaderMap headers: Map<String, String>): Call<ArrayList<Category>>
}
