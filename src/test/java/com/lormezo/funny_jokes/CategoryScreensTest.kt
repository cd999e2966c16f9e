/*
 * Robolectric tests of the category list and of one category's jokes, run against the jokes that
 * App.download stores from the test API's jokes.json. Each test reads the action-bar title and the
 * row texts, types into the search field and reads the rows again, then taps the first row to see
 * which screen and string extra it starts. The last test passes both screens to drawerChoices from
 * JokesListActivityTest.
 */
package com.lormezo.funny_jokes

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The 2000dp-high screen lets every row be laid out at once. App.rows needs a view holder for each
 * adapter position and fails on rows the RecyclerView has not bound.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CategoryScreensTest {
    @Test
    fun categoriesAreSortedWithTotalsAndPrefixSearchNarrowsThemAndRowOpensOne() {
        // The twelve jokes and four categories of jokes.json are stored before the screen opens.
        App.download()
        val categories = App.open(CategoryListActivity::class.java)
        val list = categories.findViewById<RecyclerView>(R.id.recyclerviewCategories)

        assertEquals("Jokes by category", categories.supportActionBar!!.title)
        // The categories are in name order, and each of the four has 3 of the 12 jokes.
        assertEquals(listOf("Animals", "Doctors", "Food", "School"), App.rows(list, R.id.categoryName))
        assertEquals(List(4) { "Total: 3" }, App.rows(list, R.id.total))

        // Setting the text is enough to filter the list; App.rows then idles the main looper
        // before reading the rows.
        categories.findViewById<TextView>(R.id.searchCategory).setText("Fo")
        assertEquals(listOf("Food"), App.rows(list, R.id.categoryName))
        // The first row after the search is Food, so it opens that category's jokes with its id as
        // a string.
        assertEquals(listOf(CategoryJokesActivity::class.java.name, "3"),
            App.openFirstRow(categories, R.id.recyclerviewCategories, "category_id"))
    }

    @Test
    fun categoryJokesAreSortedByTitleAndSearchStaysInTheCategoryAndRowOpensTheJoke() {
        App.download()
        // The extra is a string because App.open only puts string extras; "2" is the Doctors
        // category.
        val doctors = App.open(CategoryJokesActivity::class.java, "category_id" to "2")
        val list = doctors.findViewById<RecyclerView>(R.id.recyclerviewJokes)
        val heading = doctors.findViewById<TextView>(R.id.categoryNameTitle)

        assertEquals("Jokes from - Doctors", doctors.supportActionBar!!.title)
        assertEquals("Showing jokes from ctegory Doctors: 3", heading.text.toString())
        // Each row shows the first 34 characters of the text plus "...". The rows are ordered by
        // title, not by the text shown.
        assertEquals(listOf("The doctor told me to watch my dri...", "Doctor, I feel like a pair of curt...", "Doctor, the invisible man is here...."),
            App.rows(list, R.id.jokesTitle))

        val search = doctors.findViewById<TextView>(R.id.searchJokes)
        // "well" followed by one character ends a Food joke, which stays out.
        search.setText("well")
        // An empty list shows that the search matches only jokes in this category.
        assertEquals(emptyList<String>(), App.rows(list, R.id.jokesTitle))
        search.setText("mirror")
        // The heading counts the rows left after the search, not the category's total.
        assertEquals("Showing jokes from ctegory Doctors: 1", heading.text.toString())
        assertEquals(listOf(JokesDetailActivity::class.java.name, "5"), App.openFirstRow(doctors, R.id.recyclerviewJokes, "id"))
    }

    @Test
    fun categoryJokesWithoutCategoryIdSaysNoneFound() {
        // No category_id extra and no download, so nothing can be looked up.
        val screen = App.open(CategoryJokesActivity::class.java)
        assertEquals("No jokes found in this category", screen.findViewById<TextView>(R.id.categoryNameTitle).text.toString())
    }

    @Test
    fun drawersOfTheCategoryScreensStartTheirScreensAndCloseTheDrawer() {
        val categories = App.open(CategoryListActivity::class.java)
        // The category list's own drawer item starts nothing, shown as "-". From a category's
        // jokes, the same item starts the category list.
        assertEquals(listOf(".JokesListActivity null", ".JokesListActivity bookmarkedList", "-", WEBSITE, STORE_LINK),
            drawerChoices(categories))
        val categoryJokes = App.open(CategoryJokesActivity::class.java, "category_id" to "1")
        assertEquals(listOf(".JokesListActivity null", ".JokesListActivity bookmarkedList", ".CategoryListActivity null", WEBSITE, STORE_LINK),
            drawerChoices(categoryJokes))
    }
}
