/*
 * Robolectric tests of the joke detail screen, opened with an id extra after App.download has
 * filled the store. Helpers read a view's text, press copy and read the clipboard back, and report
 * whether the add and remove bookmark buttons are shown. The tests compare these with the joke's
 * stored text, the intents the buttons start, and the Bookmarks rows in Realm.
 */
package com.lormezo.funny_jokes

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.lormezo.funny_jokes.local_models.Bookmarks
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JokesDetailActivityTest {
    private fun text(screen: JokesDetailActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /**
     * Reads the clipboard's first item after the click, so the result is whatever the copy button
     * just put there.
     */
    private fun copied(screen: JokesDetailActivity): String {
        screen.findViewById<Button>(R.id.copyButton).performClick()
        val clipboard = App.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        return clipboard.primaryClip!!.getItemAt(0).text.toString()
    }

    /**
     * Gives [add shown, remove shown]: [true, false] means not bookmarked and [false, true] means
     * bookmarked.
     */
    private fun visible(screen: JokesDetailActivity) = listOf(R.id.addBookmark, R.id.removeBookmark)
        .map { screen.findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun jokeShowsTitleAndDescriptionWhichCopyAndShareSendAndMoreOpensItsCategory() {
        App.download()
        val joke = App.open(JokesDetailActivity::class.java, "id" to "4")
        // Copy and share both send the title, " > " and the description, joined in that order.
        val text = "Doctor Doctor > Doctor, I feel like a pair of curtains. Pull yourself together!"

        assertEquals("Doctor Doctor", text(joke, R.id.title))
        assertEquals("Doctor, I feel like a pair of curtains. Pull yourself together!", text(joke, R.id.description))
        assertEquals(text, copied(joke))
        joke.findViewById<Button>(R.id.shareButton).performClick()
        // The share click starts a chooser, and the text sits in the intent wrapped inside it.
        val chooser = shadowOf(joke).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(text, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        val more = joke.findViewById<Button>(R.id.btnJokesByCategory)
        // The button's label comes from joke 4's category, and clicking it opens that category's
        // jokes with id "2".
        assertEquals("More Jokes On Doctors", more.text.toString())
        more.performClick()
        val category = shadowOf(joke).nextStartedActivity
        assertEquals(CategoryJokesActivity::class.java.name, category.component!!.className)
        assertEquals("2", category.getStringExtra("category_id"))

        // The native ad arrives while the screen is set up, so the ad view is already the frame's
        // first child.
        val ad = joke.findViewById<FrameLayout>(R.id.adFrame).getChildAt(0) as NativeAdView
        assertEquals("Test ad", (ad.headlineView as TextView).text.toString())
    }

    @Test
    fun jokeWithoutTitleShowsAndCopiesItsDescriptionAlone() {
        App.download()
        val joke = App.open(JokesDetailActivity::class.java, "id" to "2")

        // Joke 2 has no title, so the title view is hidden and the copied text has no " > "
        // prefix.
        assertEquals(View.GONE, joke.findViewById<View>(R.id.title).visibility)
        assertEquals("What do you call a sleeping bull? A bulldozer.", copied(joke))
    }

    @Test
    fun bookmarkIsStoredAndRemovedAndTheButtonsSwap() {
        App.download()
        // This query is built once and counted again after each click, so each count reads the
        // store as it is at that moment.
        val bookmarks = Realm.getDefaultInstance().where(Bookmarks::class.java).equalTo("jokes_id", 6)
        var joke = App.open(JokesDetailActivity::class.java, "id" to "6")
        assertEquals(listOf(true, false), visible(joke))

        joke.findViewById<Button>(R.id.addBookmark).performClick()
        assertEquals(1L, bookmarks.count())
        assertEquals(listOf(false, true), visible(joke))
        // Opening the joke again shows that the bookmark state is read from the store, not kept in
        // the old screen.
        joke = App.open(JokesDetailActivity::class.java, "id" to "6")
        assertEquals(listOf(false, true), visible(joke))

        joke.findViewById<Button>(R.id.removeBookmark).performClick()
        assertEquals(0L, bookmarks.count())
        assertEquals(listOf(true, false), visible(joke))
        // After removal, a freshly opened screen shows the add button again.
        assertEquals(listOf(true, false), visible(App.open(JokesDetailActivity::class.java, "id" to "6")))
    }

    @Test
    fun withoutIdNothingIsFound() {
        // Without an id, the screen shows its fallback text and hides the title and the category
        // button.
        val screen = App.open(JokesDetailActivity::class.java)

        assertEquals("Nothing found. Go Back!", text(screen, R.id.description))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.title).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btnJokesByCategory).visibility)
    }
}
