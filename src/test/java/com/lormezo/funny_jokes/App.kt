package com.lormezo.funny_jokes

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormezo.funny_jokes.local_models.Categories
import com.lormezo.funny_jokes.local_models.Jokes
import io.realm.Realm
import jokesapi.JokesApiServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/** Test helpers: the app as it starts on a phone, from its manifest's launcher activity. */
object App {
    /**
     * Read on each use, since Robolectric makes a new application for every test.
     */
    val context: Application get() = RuntimeEnvironment.getApplication()

    /** The stand-in jokes API, one a run: ServiceBuilder reads its URL once a process. */
    val api: JokesApiServer by lazy {
        // Port 0 lets the server take any free port, and baseUrl reports the one it got.
        JokesApiServer().start(0).also { System.setProperty("jokes.api.url", it.baseUrl()) }
    }

    fun startFromLauncher(): Activity {
        // Null here means the manifest names no launcher activity, and the test fails at once.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() runs create, start, resume and makes the window visible, as a real launch does.
        return Robolectric.buildActivity(launcher, intent).setup().get()
    }

    fun setOnline(online: Boolean) {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, checks of activeNetworkInfo?.isConnected see the device as
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(if (online) ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
        ) else null)
    }

    /** The class names of the activities started since the last call. */
    fun startedActivities(): List<String?> =
        generateSequence { shadowOf(context).nextStartedActivity }.map { it.component?.className }.toList()

    /** How many references to this thread's Realm instance are open. */
    fun openRealms(): Int = Realm.getLocalInstanceCount(Realm.getDefaultConfiguration())

    /** Runs the main looper until this many jokes and categories are stored and [until] holds, then past its delays. */
    fun awaitStored(jokes: Long, categories: Long, until: () -> Boolean = { true }) {
        // The 20-second limit fails the test instead of looping forever.
        val deadline = System.currentTimeMillis() + 20_000
        // One instance for the whole wait, closed before returning, so openRealms counts are
        // unchanged.
        val realm = Realm.getDefaultInstance()
        while (realm.where(Jokes::class.java).count() < jokes || realm.where(Categories::class.java).count() < categories || !until()) {
            check(System.currentTimeMillis() < deadline) { "download did not finish" }
            // Runs posted main-thread work; the sleep gives background threads time between
            // passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        realm.close()
        // Moving the clock on 2 seconds also runs posts delayed by up to that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }
}

/** Fills the store through the first-start download of the stand-in API's jokes.json. */
fun App.download() {
    api.serveDataFile()
    startFromLauncher()
    // The test data holds four categories of three jokes each, 12 in all.
    awaitStored(12, 4)
    // Empties the queue, so later calls see only activities the test itself starts.
    startedActivities()
}

/** Starts a screen as the app's screens start it: an intent to its class with string extras. */
fun <T : Activity> App.open(screen: Class<T>, vararg extras: Pair<String, String>): T {
    val intent = Intent(context, screen)
    extras.forEach { intent.putExtra(it.first, it.second) }
    return Robolectric.buildActivity(screen, intent).setup().get()
}

/** The text of the view with this id in each row of the list, once it is laid out. */
fun App.rows(list: RecyclerView, id: Int): List<String> {
    // A row that is not laid out has no view holder and fails the !!, so tests use a tall screen.
    shadowOf(Looper.getMainLooper()).idle()
    return (0 until list.adapter!!.itemCount).map {
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
    }
}

/** Taps the list's first row: the class name of the screen it starts, and that one string extra. */
fun App.openFirstRow(screen: Activity, list: Int, extra: String): List<String?> {
    shadowOf(Looper.getMainLooper()).idle()
    screen.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    // Null when the tap started nothing, which fails the test.
    val started = shadowOf(screen).nextStartedActivity
    return listOf(started.component!!.className, started.getStringExtra(extra))
}
