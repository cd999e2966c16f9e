package com.lormezo.funny_jokes.Helpers

import com.lormezo.funny_jokes.local_models.Categories
import com.lormezo.funny_jokes.local_models.Jokes
import com.lormezo.funny_jokes.models.Category
import com.lormezo.funny_jokes.models.Joke

import io.realm.Realm

/**
 * Copies server models into Realm records; both inserts always return true, since a failing call
 * cancels its transaction and throws instead. Each insert closes its Realm instance.
 */
class DataUpdateClass {
    private lateinit var realm: Realm
    
    fun insertJokes(rows: ArrayList<Joke>): Boolean {
        // Maps each field one to one, so a new Joke field must also be added here and in Jokes.
        val jokeList: MutableList<Jokes> = rows.map { joke: Joke -> Jokes(joke.id, joke.category_id, joke.category, joke.jokes_title, joke.jokes_description, joke.slug, joke.created_at, joke.updated_at, joke.deleted_at) }.toMutableList()

        realm = Realm.getDefaultInstance()
        // insertOrUpdate replaces any stored joke with the same id, so re-sending the same rows
        // leaves no duplicates.
        realm.use { realm.executeTransaction { it.insertOrUpdate(jokeList) } }
        return true
    }

    /**
     * Empty rows still open and commit an empty transaction.
     */
    fun insertCategories(rows: ArrayList<Category>): Boolean {
        val catList: MutableList<Categories> = rows.map { category: Category -> Categories(category.id, category.category, category.created_at, category.updated_at, category.cat_order, category.total) }.toMutableList()
        realm = Realm.getDefaultInstance()
        realm.use { realm.executeTransaction { it.insertOrUpdate(catList) } }
        return true
    }

}
