/*
 * Shows a list of jokes from the local Realm database, either all of them or only the bookmarked
 * ones, and reruns the query each time the search text changes. onCreate sets up ads, analytics,
 * the action bar and the navigation drawer, then uses the intent extra "type" to pick the first
 * list. jokesListType records which list is showing, and the search watcher and the drawer items
 * read it to choose which loader to call. Each loader closes the Realm held in the field and opens
 * a new default instance, whose results back a new JokesAdapter. onDestroy closes the last
 * instance, and tapping a row opens JokesDetailActivity.
 */
package com.lormezo.funny_jokes

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bissoy.bd.medicine.common.InternetClass
import com.lormezo.funny_jokes.databinding.ActivityJokesListBinding
import com.lormezo.funny_jokes.local_models.Bookmarks
import com.lormezo.funny_jokes.local_models.Jokes
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import io.realm.Case
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

/**
 * Implements the adapter's click listener so that JokesAdapter can pass the tapped joke back to
 * onJokesItemClick.
 */
class JokesListActivity : AppCompatActivity(), JokesAdapter.onJokeItemClickListener  {

    private lateinit var binding: ActivityJokesListBinding
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var toggle: ActionBarDrawerToggle
    /**
     * Holds either "all" or "bookmarked". Each loader sets it when it starts, and the search
     * watcher, goToAllJokes and goToBookmarkedJokes read it.
     */
    private var jokesListType = "all"
    private lateinit var actionBar: ActionBar
    /**
     * Holds the Realm behind the adapter's current results, so it must stay open while those
     * results are on screen. Every load replaces it.
     */
    private lateinit var realm: Realm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJokesListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ==================================================================
        // Mobile ads initialize...
        MobileAds.initialize(this)

        // ==================================================================
        // show  ad...
        displayAd()

        // ==================================================================
        // Firebase analytics
        firebaseAnalytics = Firebase.analytics

        // ==================================================================
        // action bar initializing...
        actionBar = supportActionBar!!

        // adding back button
        actionBar.setDisplayHomeAsUpEnabled(true)

        //==================================================================
        // Navigation Drawer...
        toggle = ActionBarDrawerToggle(this, binding.drawerLayout, R.string.open, R.string.close)
        // Registering the toggle as a drawer listener keeps the drawer icon in step when the user
        // drags the drawer open or shut.
        binding.drawerLayout.addDrawerListener(toggle)
        // Makes the icon match the drawer's state at startup.
        toggle.syncState()


        // ==================================================================
        // Get data from intent...
        if (intent.hasExtra("type")) {
            // getStringExtra can return null. For null or any value other than "bookmarkedList",
            // neither loader runs, so no list is loaded and jokesListType stays "all".
            val type = intent.getStringExtra("type")
            if (type == "bookmarkedList") {
                loadBookmarkedJokes()
            }

        } else {
            // With no extra, every joke loads, sorted by title.
            loadJokes()

        }

        // ==================================================================
        // Navigation menu clicked work...
        binding.navDrawer.setNavigationItemSelectedListener(object :
            NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.nav_category_list -> {
                        goToCategoryList()
                    }
                    R.id.nav_all_jokes -> {
                        goToAllJokes()
                    }

                    R.id.nav_bookmarked_jokes -> {
                        goToBookmarkedJokes()
                    }
                    R.id.navWebsite -> {
                        goToWebsite()
                    }

                    R.id.navShareApp -> {
                        goToShareApp()
                    }
                }

                // close navigation drawer after item click
                if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                    // Only the drawer on the START side is checked and closed, and this happens
                    // after the selected action has already started.
                    binding.drawerLayout.closeDrawer(Gravity.START)
                }

                // Returns true for every item, including ids not handled above, so each tap counts
                // as handled.
                return true

            }
        })

        // ==================================================================
        // Search view keyup changes...
        binding.searchJokes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the trimmed field text instead of s, and reruns the query for whichever
                // list is showing on every edit.
                val keyword: String = binding.searchJokes.text.toString().trim()

                // An input that is empty or only spaces becomes "", which brings back the full
                // list sorted by title.
                if (jokesListType == "all") {
                    loadJokes(keyword)

                } else if (jokesListType == "bookmarked") {
                    loadBookmarkedJokes(keyword)

                }
            }
        })

    }

    private fun displayAd() {
        // When internetStatus returns false, no ad request is sent.
        if (InternetClass().internetStatus(this)) {

            // display ad on footer...
            val footerAdRequest = AdRequest.Builder().build()
            binding.footerStickyAd.loadAd(footerAdRequest)

        } else {
            // Removes the footer ad area and drops the search card's top margin to 0.
            binding.footerStickyAdArea.visibility = View.GONE
            // The cast needs the card's layout params to be LinearLayout.LayoutParams; any other
            // params type throws ClassCastException.
            val cardSearchLayout = binding.cardSearch.layoutParams as LinearLayout.LayoutParams
            cardSearchLayout.topMargin = 0
            binding.cardSearch.layoutParams = cardSearchLayout

        }


    }

    /**
     * keyword defaults to "", which gives the unfiltered bookmarked list sorted by title.
     */
    private fun loadBookmarkedJokes(keyword: String = "") {
        // The type and title are set before the query, so a search typed afterwards reloads this
        // same list.
        jokesListType = "bookmarked"
        actionBar.title = "Bookmarked Jokes"

        // A fresh default Realm is fetched on every load and stored in the field, closing the
        // previous reference; the last one is closed in onDestroy.
        if (this::realm.isInitialized) realm.close()
        this.realm = Realm.getDefaultInstance()
        val bookmarkedJokesWhere: RealmResults<Bookmarks> =
            realm.where(Bookmarks::class.java).findAll()

        if (bookmarkedJokesWhere != null) {
            // Builds the group "id == a OR id == b OR ...", one equalTo per bookmark; the first one
            // has no or() before it. With no bookmarks the group matches nothing.
            var query: RealmQuery<Jokes> = realm.where(Jokes::class.java).beginGroup()
            if (bookmarkedJokesWhere.isEmpty()) query = query.alwaysFalse()

            // match any of the bookmarked joke ids
            var count: Int = 0
            for (bookmarks: Bookmarks in bookmarkedJokesWhere) {
                // count only marks whether a term has been added yet. Bookmarks with jokes_id 3, 7
                // and 9 give equalTo(3), or().equalTo(7), or().equalTo(9).
                if (count > 0) {
                    query = query.or().equalTo("id", bookmarks.jokes_id)

                } else {
                    query = query.equalTo("id", bookmarks.jokes_id)

                }
                count++
            }
            // Closes the group opened with the query. Conditions chained after this point are
            // joined to it with AND.
            query = query.endGroup()
            val allJokesWhere: RealmResults<Jokes>

            if (keyword.isEmpty()) {
                // Only the no-keyword path sorts. The keyword path applies no sort, so search
                // results come back in Realm's own order.
                allJokesWhere = query.sort("jokes_title", Sort.ASCENDING).findAll()

            } else {
                // With a keyword, the three groups are enclosed in one group that is AND'ed onto
                // the id group, so only bookmarked jokes match.
                allJokesWhere = query.beginGroup().beginGroup()
                    .beginsWith("jokes_title", keyword, Case.INSENSITIVE)
                    .or()
                    .beginsWith("jokes_description", keyword, Case.INSENSITIVE)
                    .endGroup()
                    .or()
                    .beginGroup()
                    .like("jokes_title", "*$keyword*", Case.INSENSITIVE)
                    .or()
                    .like("jokes_description", "*$keyword*", Case.INSENSITIVE)
                    .endGroup()
                    .or()
                    .beginGroup()
                    .like("category", "*$keyword*", Case.INSENSITIVE)
                    .endGroup().endGroup()
                    .findAll()
            }

            if (allJokesWhere != null) {
                // recycler view setup...
                binding.recyclerviewJokes.adapter = JokesAdapter(allJokesWhere, this)
                binding.recyclerviewJokes.layoutManager = LinearLayoutManager(this)
                // Tells RecyclerView that changes to the adapter's contents do not change the
                // view's own size.
                binding.recyclerviewJokes.setHasFixedSize(true)

            }
        }


    }

    /**
     * keyword defaults to "", which returns every joke sorted by title ascending.
     */
    private fun loadJokes(keyword: String = "") {
        jokesListType = "all"
        actionBar.title = "All Jokes"

        val allJokesWhere: RealmResults<Jokes>

        // Closes the Realm from the previous load, whether it was the bookmarked or the all list.
        // A new instance is then opened in whichever branch runs.
        if (this::realm.isInitialized) realm.close()
        if (keyword.isEmpty()) {
            this.realm = Realm.getDefaultInstance()
            allJokesWhere =
                realm.where(Jokes::class.java).sort("jokes_title", Sort.ASCENDING)
                    .findAll()

        } else {
            // Example: keyword "cat" matches the title "Catnap" through beginsWith and the
            // description "the cat sat" through like "*cat*". A * or ? typed by the user works as
            // a wildcard in like.
            this.realm = Realm.getDefaultInstance()
            // A joke matches when title or description starts with the keyword, or when title,
            // description or category holds the keyword; all tests ignore case.
            allJokesWhere = realm.where(Jokes::class.java)
                .beginGroup()
                .beginsWith("jokes_title", keyword, Case.INSENSITIVE)
                .or()
                .beginsWith("jokes_description", keyword, Case.INSENSITIVE)
                .endGroup()
                .or()
                .beginGroup()
                .like("jokes_title", "*$keyword*", Case.INSENSITIVE)
                .or()
                .like("jokes_description", "*$keyword*", Case.INSENSITIVE)
                .endGroup()
                .or()
                .beginGroup()
                .like("category", "*$keyword*", Case.INSENSITIVE)
                .endGroup()
                .findAll()

        }

        if (allJokesWhere != null) {
            // recycler view setup...
            binding.recyclerviewJokes.adapter = JokesAdapter(allJokesWhere, this)
            binding.recyclerviewJokes.layoutManager = LinearLayoutManager(this)
            binding.recyclerviewJokes.setHasFixedSize(true)

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes only the instance from the most recent load, because every earlier one was closed
        // by the loader that replaced it.
        if (this::realm.isInitialized) realm.close()
    }

    override fun onJokesItemClick(item: Jokes) {
        val goToJokesDetail = Intent(this, JokesDetailActivity::class.java)
        // The id is sent as a String, so the detail screen must read "id" as a string extra.
        goToJokesDetail.putExtra("id", item.id.toString())

        startActivity(goToJokesDetail)
    }

    private fun goToAllJokes() {
        // Selecting the list already on screen does nothing, so any current search filter stays.
        // Switching lists runs the loader with no keyword, whatever text the search field still
        // holds.
        if (jokesListType == "all") {
            return
        } else if (jokesListType == "bookmarked") {
            loadJokes()

        }

    }

    private fun goToCategoryList() {
        // Opens the category list on top of this screen, which stays on the back stack.
        startActivity(Intent(this, CategoryListActivity::class.java))

    }

    private fun goToBookmarkedJokes() {
        if (jokesListType == "bookmarked") {
            return
        } else if (jokesListType == "all") {
            loadBookmarkedJokes()

        }
    }

    private fun goToWebsite() {
        // ACTION_VIEW with an https URI lets the system open it in an app that handles web links,
        // such as a browser.
        val openWebsite = Intent(Intent.ACTION_VIEW)
        openWebsite.setData(Uri.parse("https://jokes-site.example/jokes"))

        startActivity(openWebsite)
    }

    private fun goToShareApp() {
        // Shares the store link as plain text through ACTION_SEND.
        val shareAppIntent = Intent()
        shareAppIntent.action = Intent.ACTION_SEND
        shareAppIntent.putExtra(
            Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id=com.lormezo.funny_jokes"
        )
        shareAppIntent.type = "text/plain"

        // createChooser shows the app picker every time, rather than using a default share target.
        startActivity(Intent.createChooser(shareAppIntent, "Share -> Funny Jokes"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle handles the home icon by opening or closing the drawer and consuming the
        // event. All other items go to the default handling.
        if (toggle.onOptionsItemSelected(item)) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is treated as Back, which returns to the screen below this one.
        onBackPressed()
        return true
    }


}
