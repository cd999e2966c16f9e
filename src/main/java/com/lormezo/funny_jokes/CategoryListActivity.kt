/*
 * Lists the joke categories stored in the local Realm database, sorted by category name, and
 * narrows the list to names starting with the text typed in the search field. Tapping a row opens
 * CategoryJokesActivity for that category. onCreate sets up the footer ad, the drawer menu and an
 * unfiltered first load, and after that every text change reloads the list with the trimmed query.
 * The realm field is shared by both load methods and onDestroy: the filtered load closes the
 * current instance before opening a new one, and onDestroy closes the last one.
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
import com.lormezo.funny_jokes.databinding.ActivityCategoryListBinding
import com.lormezo.funny_jokes.local_models.Categories
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

class CategoryListActivity : AppCompatActivity(), CategoryAdapter.onCategoryItemClickListener {
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var realm: Realm
    private lateinit var binding: ActivityCategoryListBinding
    private lateinit var toggle: ActionBarDrawerToggle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initialize admob
        MobileAds.initialize(this)
        // displayAd reads views from binding, so it has to run after setContentView.
        displayAd()

        //firebase analytics
        firebaseAnalytics = Firebase.analytics


        // set action bar title
        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.title = "Jokes by category"


        // navigation drawer toggle and menu handling
        toggle = ActionBarDrawerToggle(this, binding.drawerLayout, R.string.open, R.string.close)
        // Registering the toggle as a drawer listener and calling syncState keep the action bar's
        // drawer icon in step with whether the drawer is open.
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        binding.navDrawer.setNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.nav_all_jokes -> {
                    goToAllJokes()
                }
                R.id.nav_bookmarked_jokes ->{
                    goToBookMarkedJokes()
                }
                R.id.nav_category_list -> {
                    goToCategoryList()
                }
                R.id.navWebsite ->{
                    goToWebsite()
                }
                R.id.navShareApp ->{
                    goToShareApp()
                }
            }
            // Any selected item closes the drawer, including the category-list item, which does
            // nothing. Returning true marks the item as handled.
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
            true
        }

        // This unfiltered load opens the first Realm instance. It has to come before the text
        // watcher can fire, because the filtered load calls realm.close() on that instance.
        loadCategories()

        binding.searchCategory.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The watcher reads the field directly instead of using s. Trimming makes "  Ani "
                // search for "Ani".
                val query = binding.searchCategory.text.toString().trim()
                loadCategories(query)
            }
        })

    }

    private fun displayAd() {
        // Without a connection, no ad is requested. The ad area is hidden and the search card's
        // top margin is set to 0, so the card moves up into the freed space. The cast assumes the
        // card sits inside a LinearLayout.
        if (InternetClass().internetStatus(this)) {
            val adRequest: AdRequest = AdRequest.Builder().build()
            binding.footerStickyAd.loadAd(adRequest)
        } else {
            binding.footerStickyAdArea.visibility = View.GONE
            var layoutParams = binding.cardSearch.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = 0
            binding.cardSearch.layoutParams = layoutParams

        }
    }

    private fun goToCategoryList() {
        // already showing the category list
    }

    private fun goToWebsite() {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://jokes-site.example/jokes"))
        startActivity(browserIntent)
    }

    private fun goToShareApp() {
        val shareIntent: Intent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id=com.lormezo.funny_jokes"
        )
        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, "Share -> Funny Jokes"))
    }

    private fun goToBookMarkedJokes() {
        val bookmarkedJokesIntent: Intent = Intent(this, JokesListActivity::class.java)
        // Bookmarked and all jokes open the same activity. This extra is the only difference
        // between the two intents.
        bookmarkedJokesIntent.putExtra("type", "bookmarkedList")
        startActivity(bookmarkedJokesIntent)
    }

    private fun goToAllJokes() {
        val allJokesIntent = Intent(this, JokesListActivity::class.java)
        startActivity(allJokesIntent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle handles taps on the drawer icon in the action bar and opens or closes the
        // drawer. Other items fall through to the default handling.
        if(toggle.onOptionsItemSelected(item)){
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onSupportNavigateUp(): Boolean {
        // The up arrow behaves like the back button.
        onBackPressed()
        return true
    }


    private fun loadCategories(){
        realm = Realm.getDefaultInstance()

        // RealmResults are live and tied to the Realm instance that produced them, so that
        // instance must stay open while the adapter shows them.
        val category: RealmResults<Categories> = realm.where(Categories::class.java).sort("category", Sort.ASCENDING).findAll()

        if(category != null){
            // Each load builds a new adapter and layout manager instead of updating the existing
            // ones.
            binding.recyclerviewCategories.adapter = CategoryAdapter(category, this)
            binding.recyclerviewCategories.layoutManager = LinearLayoutManager(this)
            binding.recyclerviewCategories.setHasFixedSize(true)
        }

    }

    private fun loadCategories(query: String){
        // Closes the previous instance; the last one is closed in onDestroy.
        realm.close()
        realm = Realm.getDefaultInstance()

        // Realm's two-argument beginsWith matches case-sensitively, so "Ani" matches "Animals" but
        // not "animals".
        val category: RealmResults<Categories> = realm.where(Categories::class.java).beginsWith("category",query).sort("category", Sort.ASCENDING).findAll()

        if(category != null){
            binding.recyclerviewCategories.adapter = CategoryAdapter(category, this)
            binding.recyclerviewCategories.layoutManager = LinearLayoutManager(this)
            binding.recyclerviewCategories.setHasFixedSize(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes whichever instance the latest load opened.
        realm.close()
    }

    override fun onCategoryItemClick(item: Categories) {
        val intent = Intent(this,CategoryJokesActivity::class.java)
        // The category id is passed as a string under "category_id".
        intent.putExtra("category_id",item.id.toString())
        startActivity(intent)
    }
}
