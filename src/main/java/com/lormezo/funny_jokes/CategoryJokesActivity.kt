/*
 * Shows the jokes of one category, whose id arrives as the "category_id" string extra, read from
 * Realm, and lets the user filter them with a search box and open a joke's detail screen. onCreate
 * sets up the footer ad, the drawer toggle and drawer-menu navigation, loads the category, and
 * then attaches a TextWatcher that reloads the list after every edit. Each load replaces the realm
 * field, then builds a new RecyclerView adapter from the query results. onDestroy closes the last
 * Realm instance that was opened. Tapping a row sends the joke id to JokesDetailActivity.
 */
package com.lormezo.funny_jokes

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bissoy.bd.medicine.common.InternetClass
import com.lormezo.funny_jokes.databinding.ActivityCategoryJokesBinding
import com.lormezo.funny_jokes.local_models.Categories
import com.lormezo.funny_jokes.local_models.Jokes
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import io.realm.Case
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

class CategoryJokesActivity : AppCompatActivity(), JokesAdapter.onJokeItemClickListener {
    private lateinit var realm: Realm
    private lateinit var actionBar: ActionBar
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var toggle: ActionBarDrawerToggle
    private lateinit var binding: ActivityCategoryJokesBinding
    /**
     * Kept so that the search watcher reloads the same category; it stays 0 when the extra is
     * absent.
     */
    private var category_id: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryJokesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // load admob
        MobileAds.initialize(this)
        // Runs after setContentView because it reads and changes binding views.
        displayAd()

        firebaseAnalytics = Firebase.analytics

        // The !! throws if the theme provides no action bar; the title updates in
        // loadJokesByCategoryId rely on it.
        actionBar = supportActionBar!!

        actionBar.setDisplayHomeAsUpEnabled(true)
        toggle = ActionBarDrawerToggle(this, binding.drawerLayout, R.string.open, R.string.close)
        binding.drawerLayout.addDrawerListener(toggle)
        // Matches the toggle icon to the drawer's current open or closed state.
        toggle.syncState()

        //handle navigation drawer
        binding.navDrawer.setNavigationItemSelectedListener(object :
            NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.nav_all_jokes -> goToAllJokes()
                    R.id.nav_category_list -> goToCategoryList()
                    R.id.nav_bookmarked_jokes -> goToBookMarkedJokes()
                    R.id.navWebsite -> goToWebsite()
                    R.id.navShareApp -> goToShareApp()
                }
                // The drawer closes after any item, including ids that match no branch; returning
                // true marks the item as handled.
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                }
                return true
            }


        })



        //get intent data
        when {
            intent.hasExtra("category_id") -> {
                // If the extra exists but is not a String, getStringExtra gives null and the id
                // becomes 0; a non-numeric string makes toInt throw NumberFormatException.
                category_id = intent.getStringExtra("category_id")?.toInt() ?: 0
                loadJokesByCategoryId(category_id)
            }
            else -> notFound()
        }
        /*jokes search listener*/
        binding.searchJokes.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the view's text rather than s, trimmed, so whitespace-only input such as "
                // " becomes empty and reloads the full, unfiltered category.
                val terms = binding.searchJokes.text.toString().trim()
                loadJokesByCategoryId(category_id,terms)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    private fun displayAd() {
        if(InternetClass().internetStatus(this)) {
            //it has internet
            val adRequest = AdRequest.Builder().build()
            binding.footerStickyAd.loadAd(adRequest)
        } else{
            //it doesn't have internet
            binding.footerStickyAdArea.visibility = View.GONE

            //set margin top
            val param = binding.cardSearch.layoutParams as LinearLayout.LayoutParams
            param.topMargin = 0
            binding.cardSearch.layoutParams = param
        }

    }

    private fun notFound() {
        binding.categoryNameTitle.text = "No jokes found in this category"
    }

    /**
     * Both the default "" and null take the unfiltered branch through isNullOrEmpty.
     */
    private fun loadJokesByCategoryId(category_id: Int, searchTerms: String?="") {
        val fetchResults: RealmResults<Jokes>?
        // Each call opens another default Realm instance and closes the previous one; the last
        // one is closed in onDestroy.
        if (this::realm.isInitialized) realm.close()
        // Only the unfiltered list is sorted by jokes_title ascending; the search query adds no
        // sort.
        if (searchTerms.isNullOrEmpty()) {
            realm = Realm.getDefaultInstance()
            fetchResults =
                realm.where(Jokes::class.java).equalTo("category_id", category_id)
                    .sort("jokes_title", Sort.ASCENDING).findAll()
        } else  {

            realm = Realm.getDefaultInstance()
            // Matches jokes in this category whose title or description contains the terms,
            // ignoring case; both groups sit in one group that is AND'ed with the category.
            fetchResults =
                realm.where(Jokes::class.java).equalTo("category_id", category_id).and().beginGroup()
                    .beginGroup().contains("jokes_title", searchTerms, Case.INSENSITIVE)
                    .or().contains("jokes_description", searchTerms, Case.INSENSITIVE)
                    .endGroup().or().beginGroup()
                    .like("jokes_title", "*" + searchTerms  + "?", Case.INSENSITIVE)
                    .or()
                    .like("jokes_description", "*" + searchTerms + "?", Case.INSENSITIVE)
                    .endGroup().endGroup().findAll()
        }

        if (fetchResults != null) {
            // The category name comes from the first result, or from the stored category when
            // nothing matches.
            val category = fetchResults.firstOrNull()?.category
                ?: realm.where(Categories::class.java).equalTo("id", category_id).findFirst()?.category
            if (actionBar != null) {
                actionBar.title = "Jokes from - " + category
            }


            binding.categoryNameTitle.text =
                "Showing jokes from ctegory " + category + ": " + fetchResults.size
            // A new adapter and layout manager are created on every load, including each
            // keystroke; the results belong to the realm that was just opened, which the next load
            // closes.
            binding.recyclerviewJokes.adapter = JokesAdapter(fetchResults, this)
            binding.recyclerviewJokes.layoutManager = LinearLayoutManager(this)
            binding.recyclerviewJokes.setHasFixedSize(true)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (this::realm.isInitialized) realm.close()
    }

    override fun onJokesItemClick(item: Jokes) {
        val intent = Intent(this, JokesDetailActivity::class.java)
        // The id is passed as a String, so the receiving activity has to parse it.
        intent.putExtra("id", item.id.toString())
        startActivity(intent)
    }

    private fun goToAllJokes() {
        val intent = Intent(this, JokesListActivity::class.java)
        startActivity(intent)
    }

    private fun goToCategoryList() {
        val intent = Intent(this, CategoryListActivity::class.java)
        startActivity(intent)
    }

    private fun goToBookMarkedJokes() {
        val intent = Intent(this, JokesListActivity::class.java)
        // Opens the same activity as "all jokes", told apart only by the "type" extra set to
        // "bookmarkedList".
        intent.putExtra("type", "bookmarkedList")
        startActivity(intent)
    }

    private fun goToWebsite() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://jokes-site.example/jokes")
        startActivity(intent)
    }

    private fun goToShareApp() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id=com.lormezo.funny_jokes"
        )
        intent.type = "text/plain"
        // The chooser lists the apps that can receive text/plain, so the user picks where the
        // store link is shared.
        startActivity(Intent.createChooser(intent, "Share -> Funny Jokes"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When the toggle handles the home button tap, it opens or closes the drawer and the event
        // stops here; other items fall through to the default handling.
        if (toggle.onOptionsItemSelected(item)) {
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Makes Up act like Back, leaving this screen for the previous one.
        onBackPressed()
        return true
    }


}
