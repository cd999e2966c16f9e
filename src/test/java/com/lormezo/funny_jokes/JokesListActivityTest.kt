/*
 * Robolectric tests of the joke list screen in its all-jokes and bookmarked modes. The file also
 * holds drawerChoices and the two link constants, which the category screen tests use too.
 * drawerChoices walks the navigation drawer and turns what each item starts into one string, so a
 * whole drawer can be checked with one assert. The tests search by setting the search field's text
 * and read each row's category through App.rows.
 */
package com.lormezo.funny_jokes

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.lormezo.funny_jokes.local_models.Bookmarks
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Selects each drawer item in turn; returns what each one started, and checks the drawer closed. */
fun drawerChoices(screen: Activity): List<String> {
    val drawer = screen.findViewById<DrawerLayout>(R.id.drawerLayout)
    // The order of these ids is the order of the strings in the returned list.
    val items = listOf(R.id.nav_all_jokes, R.id.nav_bookmarked_jokes, R.id.nav_category_list, R.id.navWebsite, R.id.navShareApp)
    return items.map { item ->
        drawer.openDrawer(GravityCompat.START, false)
        // Runs the item as the menu would on a tap, including the activity's navigation listener.
        screen.findViewById<NavigationView>(R.id.navDrawer).menu.performIdentifierAction(item, 0)
        // Robolectric draws no frames: run the drawer's animation as each frame's draw would.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            drawer.computeScroll()
        }
        // Each item, whether it starts a screen or not, must close the drawer.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        // This takes the next started intent off the queue and gives null if the item started
        // nothing.
        val started: Intent? = shadowOf(screen).nextStartedActivity
        // The branch chosen is the lambda's value. No start gives "-", a view intent gives its
        // URL, and a chooser gives the shared text. Any other intent gives the short class name,
        // such as ".JokesListActivity", then a space and its type extra, printed as "null" when
        // absent.
        when {
            started == null -> "-"
            started.action == Intent.ACTION_VIEW -> started.dataString!!
            started.action == Intent.ACTION_CHOOSER ->
                started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            else -> started.component!!.shortClassName + " " + started.getStringExtra("type")
        }
    }
}

/**
 * The URL the website item opens with a view intent.
 */
const val WEBSITE = "https://jokes-site.example/jokes"
/**
 * The text the share-app item sends through a chooser.
 */
const val STORE_LINK = "https://play.google.com/store/apps/details?id=com.lormezo.funny_jokes"

/**
 * A tall screen so that all twelve rows get view holders, which App.rows needs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class JokesListActivityTest {
    /**
     * Reads the category column, which identifies the jokes in these tests more briefly than their
     * texts do.
     */
    private fun categories(screen: Activity) = App.rows(screen.findViewById(R.id.recyclerviewJokes), R.id.category)

    private fun search(screen: Activity, keyword: String) =
        screen.findViewById<TextView>(R.id.searchJokes).setText(keyword)

    @Test
    fun allJokesAreSortedByTitleWithPreviewAndCategoryAndSearchNarrowsThemAndRowOpensOne() {
        App.download()
        val list = App.open(JokesListActivity::class.java)

        assertEquals("All Jokes", list.supportActionBar!!.title)
        // Jokes without a title sort first, then by title.
        assertEquals(listOf("Animals", "Doctors", "Food", "School", "Food", "Animals", "Doctors", "Doctors", "Food", "School", "Animals", "School"), categories(list))
        // The first row is a joke without a title. Its text is cut to 34 characters plus "...".
        assertEquals("What do you call a sleeping bull? ...", App.rows(list.findViewById(R.id.recyclerviewJokes), R.id.jokesTitle)[0])
        // No setOnline call is made here, and the footer ad area shows. The offline test checks
        // the opposite.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.footerStickyAdArea).visibility)

        // Only joke 1 mentions penguins, and the first row opens it with id "1".
        search(list, "penguin")
        assertEquals(listOf("Animals"), categories(list))
        assertEquals(listOf(JokesDetailActivity::class.java.name, "1"), App.openFirstRow(list, R.id.recyclerviewJokes, "id"))
        // "Doctor" starts joke 4, stands in the category "Doctors" and in the middle of joke 9.
        search(list, "Doctor")
        // Three Doctors jokes match, plus the Food joke that has "Doctor" in its middle.
        assertEquals(listOf("Doctors", "Doctors", "Doctors", "Food"), categories(list))

        // Searching and closing the screen leave no Realm instance open.
        val open = App.openRealms()
        // Built directly rather than through App.open, so that it can be destroyed and the Realm
        // count compared afterwards.
        val screen = Robolectric.buildActivity(JokesListActivity::class.java).setup()
        search(screen.get(), "cow")
        screen.destroy()
        assertEquals(open, App.openRealms())
    }

    @Test
    fun bookmarkedListShowsOnlyBookmarkedJokesAndSearchesWithinThem() {
        // Nothing is bookmarked yet, so the list starts empty.
        App.download()
        val list = App.open(JokesListActivity::class.java, "type" to "bookmarkedList")
        assertEquals("Bookmarked Jokes", list.supportActionBar!!.title)
        assertEquals(emptyList<String>(), categories(list))

        val realm = Realm.getDefaultInstance()
        // Bookmarks for jokes 4 and 7 are written straight to Realm. The screen shows them only
        // once a search runs the query again.
        realm.beginTransaction()
        realm.insertOrUpdate(listOf(Bookmarks(4), Bookmarks(7)))
        realm.commitTransaction()
        // Within the bookmarks only joke 4 matches, so one Doctors row remains.
        search(list, "Doctor")
        assertEquals(listOf("Doctors"), categories(list))
        // An empty search lists every bookmarked joke: joke 7 (Food) and then joke 4 (Doctors).
        search(list, "")
        assertEquals(listOf("Food", "Doctors"), categories(list))
    }

    @Test
    fun drawerItemsSwitchListsOrStartScreensAndCloseTheDrawer() {
        App.download()
        val list = App.open(JokesListActivity::class.java)

        // On this screen the all and bookmarked items switch the list in place and start nothing.
        // The category item starts the category list, and the last list item chosen leaves the
        // bookmarked mode shown.
        assertEquals(listOf("-", "-", ".CategoryListActivity null", WEBSITE, STORE_LINK), drawerChoices(list))
        assertEquals("Bookmarked Jokes", list.supportActionBar!!.title)
        // Up navigation is handled and finishes the screen.
        assertTrue(list.onSupportNavigateUp())
        assertTrue(list.isFinishing)
    }

    @Test
    fun offlineEachListScreensAdAreaIsGoneAndItsSearchCardMovesUp() {
        // Offline before any download, so each screen opens with an empty store.
        App.setOnline(false)
        for (screen in listOf(JokesListActivity::class.java, CategoryListActivity::class.java, CategoryJokesActivity::class.java)) {
            val list = App.open(screen)
            assertEquals(View.GONE, list.findViewById<View>(R.id.footerStickyAdArea).visibility)
            // With the ad area gone, the search card's top margin is 0.
            assertEquals(0, (list.findViewById<View>(R.id.cardSearch).layoutParams as LinearLayout.LayoutParams).topMargin)
        }
    }
}
