/*
 * Realm record holding one nullable joke id, with no primary key.
 */
package com.lormezo.funny_jokes.local_models

import io.realm.RealmObject

open class Bookmarks(var jokes_id: Int? = null) : RealmObject() {
}
