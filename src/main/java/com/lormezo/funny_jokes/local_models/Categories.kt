/*
 * Realm record for one category, copied from the server Category model by
 * DataUpdateClass.insertCategories.
 */
package com.lormezo.funny_jokes.local_models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The id primary key makes insertOrUpdate replace a stored category with that id; cat_order and
 * total default to zero.
 */
open class Categories(@PrimaryKey var id: Int ? = null,
                      var category: String ? = null,
                      var created_at: String ? = null,
                      var updated_at: String ? = null,
                      var cat_order: Int ? = 0,
                      var total: Int ? = 0
) : RealmObject() {
}
