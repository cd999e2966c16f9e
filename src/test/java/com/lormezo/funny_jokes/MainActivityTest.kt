/*
 * Robolectric tests of the launcher screen: its first-start download, its retry after a failure or
 * while offline, and its greeting when jokes are already stored. Each test gives App.api its jokes
 * and categories as Gson arrays, starts the app from its launcher and waits with App.awaitStored
 * until Realm holds the expected counts. App.startedActivities then shows whether the list screen
 * was opened, and App.openRealms whether Realm instances were left open.
 */
package com.lormezo.funny_jokes

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lormezo.funny_jokes.Helpers.DataUpdateClass
import com.lormezo.funny_jokes.local_models.Categories
import com.lormezo.funny_jokes.local_models.Jokes
import com.lormezo.funny_jokes.models.Joke
import io.realm.Realm
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.logging.Logger
import java.util.logging.SimpleFormatter
import java.util.logging.StreamHandler

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The expected started screens: the joke list, exactly once.
     */
    private val list = listOf(JokesListActivity::class.java.name)

    /**
     * Jokes with ids 1 to count and no category_id, so every category's total from the server is
     * 0.
     */
    private fun jokes(count: Int, text: String) = JsonArray().apply {
        for (id in 1..count) add(JsonParser.parseString("""{"id":$id,"jokes_description":"$text $id","slug":"s$id"}"""))
    }

    /**
     * Category ids follow the argument order, starting at 1.
     */
    private fun categories(vararg names: String) = JsonArray().apply {
        names.forEachIndexed { index, name -> add(JsonParser.parseString("""{"id":${index + 1},"category":"$name"}""")) }
    }

    @Test
    fun firstStartDownloadsEveryPageAndTheCategoriesThenOpensTheListOnce() {
        val jokes = JsonArray()
        // With category_id = id % 2 + 1, even ids go to category 1 and odd ids to category 2.
        for (id in 1..2345) {
            jokes.add(JsonParser.parseString("""{"id":$id,"category_id":${id % 2 + 1},"jokes_description":"Joke $id","slug":"s$id"}"""))
        }
        App.api.serve(jokes, categories("One", "Two"))

        val log = ByteArrayOutputStream()
        // Captures what OkHttp writes to java.util.logging during the download.
        val okHttpLog = StreamHandler(log, SimpleFormatter())
        val okHttpLogger = Logger.getLogger(OkHttpClient::class.java.name)
        okHttpLogger.addHandler(okHttpLog)
        val open = App.openRealms()

        val main = App.startFromLauncher()
        // Waits for all 2345 jokes, which the server hands out in pages, and both categories.
        App.awaitStored(2345, 2)
        okHttpLogger.removeHandler(okHttpLog)
        // StreamHandler buffers its output, so it is flushed before the captured text is read.
        okHttpLog.flush()

        assertEquals("Updated successfully", main.findViewById<TextView>(R.id.progressMessage).text.toString())
        assertEquals(list, App.startedActivities())
        // A release build logs no request, and the download leaves no Realm instance open.
        assertFalse(log.toString().contains("/api/jokes/"))
        // The count taken before the start must be unchanged after the download.
        assertEquals(open, App.openRealms())
        val realm = Realm.getDefaultInstance()
        assertEquals("Joke 2345", realm.where(Jokes::class.java).equalTo("id", 2345).findFirst()!!.jokes_description)
        // Category 1 holds the even ids 2 to 2344, which is 2344 / 2 = 1172 jokes.
        assertEquals(1172, realm.where(Categories::class.java).equalTo("id", 1).findFirst()!!.total)
    }

    @Test
    fun failedDownloadOffersRetryWhichDownloadsAgainAndOpensTheListOnce() {
        // The second page's one joke has an object for a date, which the app can't read.
        App.api.serve(jokes(1001, "Old").apply { get(1000).asJsonObject.add("created_at", JsonObject()) }, categories("One"))
        val main = App.startFromLauncher()
        val retry = main.findViewById<View>(R.id.btnRetry)
        val message = main.findViewById<TextView>(R.id.progressMessage)
        // The first 1000 jokes and the category are stored, then the failure shows the retry
        // button.
        App.awaitStored(1000, 1) { retry.visibility == View.VISIBLE }
        assertEquals(ContextCompat.getColor(main, R.color.red_700), message.currentTextColor)
        // A failed download opens no screen.
        assertEquals(emptyList<String>(), App.startedActivities())

        // The retry fetches the new data: the same ids with new texts, and a second category.
        App.api.serve(jokes(1001, "New"), categories("One", "Two"))
        retry.performClick()
        val realm = Realm.getDefaultInstance()
        // Waiting for joke 1 to read "New 1" shows that the retry overwrites jokes already stored.
        App.awaitStored(1001, 2) { realm.where(Jokes::class.java).equalTo("id", 1).findFirst()!!.jokes_description == "New 1" }
        assertEquals("Updated successfully", message.text.toString())
        assertEquals(list, App.startedActivities())
    }

    @Test
    fun startWithStoredJokesGreetsWithTheirCountAndMakesNoRequest() {
        // Reading App.api here also starts the server, so the baseline is taken before the app
        // runs.
        val requests = App.api.requestCount()
        // Stores two jokes directly, so the start finds data and skips the download.
        DataUpdateClass().insertJokes(arrayListOf(Joke(1, jokes_description = "A", slug = "a"), Joke(2, jokes_description = "B", slug = "b")))

        val main = App.startFromLauncher()
        // Advances the main looper past the screen's delays. The sleep gives work off the main
        // thread time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Thread.sleep(300)

        assertEquals("You have 2 lokes. Happy Fun", main.findViewById<TextView>(R.id.progressMessage).text.toString())
        assertEquals(list, App.startedActivities())
        // An unchanged request count shows that no API call was made.
        assertEquals(requests, App.api.requestCount())
    }

    @Test
    fun offlineStartAsksForInternetAndRetryDownloadsOnceOnline() {
        App.api.serveDataFile()
        // The app sees no active network when it starts.
        App.setOnline(false)
        val main = App.startFromLauncher()

        val message = main.findViewById<TextView>(R.id.progressMessage)
        assertEquals("Internet connection required to download data", message.text.toString())
        assertEquals(ContextCompat.getColor(main, R.color.red_700), message.currentTextColor)
        val retry = main.findViewById<View>(R.id.btnRetry)
        assertEquals(View.VISIBLE, retry.visibility)

        App.setOnline(true)
        retry.performClick()
        // Once online, the retry downloads the full jokes.json: 12 jokes and 4 categories.
        App.awaitStored(12, 4)
        assertEquals(View.GONE, retry.visibility)
        assertEquals(list, App.startedActivities())
    }
}
