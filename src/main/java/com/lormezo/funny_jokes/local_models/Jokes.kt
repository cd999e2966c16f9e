/*
 * Realm record for one joke, copied field by field from the server Joke model by
 * DataUpdateClass.insertJokes.
 */
package com.lormezo.funny_jokes.local_models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The id primary key makes insertOrUpdate overwrite a stored joke with that id; defaults give
 * Realm its no-argument constructor.
 */
open class Jokes(@PrimaryKey var id: Int? = null,
                 var category_id: Int? = null,
                 var category: String? = null,
                 var jokes_title: String? = null,
                 var jokes_description: String? = null,
                 var slug: String? = null,
                 var created_at: String? = null,
                 var updated_at: String? = null,
                 var deleted_at: String? = null
) : RealmObject() {
}
