/*
 * Holds one category; omitted timestamps default to null and counts to zero.
 */
package com.lormezo.funny_jokes.models

data class Category(
    var id: Int,
    var category: String,
    var created_at: String? = null,
    var updated_at: String? = null,
    var cat_order: Int? = 0,
    var total: Int? = 0
)
