/*
 * Pairs a page number with a batch size; both are required.
 */
package com.lormezo.funny_jokes.models

data class DataRequestBody (
    var page: Int,
    var batch: Int
)
