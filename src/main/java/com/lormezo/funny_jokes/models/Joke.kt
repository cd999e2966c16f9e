/*
 * Holds one joke; id, jokes_description and slug are required, and every other field defaults to
 * null.
 */
package com.lormezo.funny_jokes.models

data class Joke(
    var id: Int,
    var category_id: Int? = null,
    var category: String? = null,
    var jokes_title: String? = null,
    var jokes_description: String,
    var slug: String,
    var created_at: String? = null,
    var updated_at: String? = null,
    var deleted_at: String? = null
)
