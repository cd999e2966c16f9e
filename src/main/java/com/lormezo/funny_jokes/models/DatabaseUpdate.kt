/*
 * Holds an optional id and updated_at timestamp, both null when not supplied.
 */
package com.lormezo.funny_jokes.models

data class DatabaseUpdate(
        var id:Int? = null,
        var updated_at: String? = null
)
