/*
 * Sets up Realm when the app process starts, making one named database file the default for later
 * Realm use.
 */
package com.lormezo.funny_jokes.local_service

import android.app.Application
import io.realm.Realm
import io.realm.RealmConfiguration

class RealmApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Must run before setDefaultConfiguration; deleteRealmIfMigrationNeeded wipes stored data
        // whenever the schema changes.
        Realm.init(this)

        //Setup default database location
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder()
                .name("fbutubejokes.db")
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(0).build()
        )
    }
}
