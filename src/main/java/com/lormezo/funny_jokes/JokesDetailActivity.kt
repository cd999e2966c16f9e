/*
 * Shows one joke looked up by id in the default Realm, lets the user bookmark or unbookmark it,
 * copy or share its text, and open the joke list for its category, with a native ad shown above.
 * onCreate starts the ad load, reads the "id" extra, then calls loadJokesDetails and
 * checkBookmark. loadJokesDetails fills the views and sets the jokesText and category_id fields,
 * which the copy, share and category click handlers read later. Each Realm access opens the
 * default instance into the shared realm field and closes it before returning. A missing extra or
 * an unknown id falls through to notfoundMessage.
 */
package com.lormezo.funny_jokes

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.lormezo.funny_jokes.databinding.ActivityJokesDetailBinding
import com.lormezo.funny_jokes.local_models.Bookmarks
import com.lormezo.funny_jokes.local_models.Jokes
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import io.realm.Realm

class JokesDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityJokesDetailBinding
    /**
     * Stays 0 unless a joke is found; the category button sends it through toString, so a null
     * category on the joke is sent as "null".
     */
    private var category_id: Int? = 0
    private lateinit var realm: Realm
    private var id = 0
    /**
     * Text used by both copy and share; it stays empty when no joke was loaded.
     */
    private var jokesText: String? = ""
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJokesDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val builder = AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")

        // The inflated view appears on screen only once populateNativeAdView adds it to adFrame.
        builder.forNativeAd { nativeAd ->
            val adView = layoutInflater
                .inflate(R.layout.native_ad_layout, null) as NativeAdView
            populateNativeAdView(nativeAd, adView)
        }

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Load failures are ignored.
            }
        })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .build()
            )
            .build()

        adLoader.loadAd(AdRequest.Builder().build())

        firebaseAnalytics = Firebase.analytics
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (intent.hasExtra("id")){
            // The extra arrives as a string and is parsed, so "42" becomes 42; a null value falls
            // back to 0.
            id = intent.getStringExtra("id")?.toInt() ?: 0
            loadJokesDetails(id)
            checkBookmark(id)

            // Both bookmark handlers swap the visibility of the two buttons, so only one of them
            // shows at a time.
            binding.addBookmark.setOnClickListener {
                val bookmarks = Bookmarks(id)
                realm = Realm.getDefaultInstance()
                realm.beginTransaction()
                realm.insertOrUpdate(bookmarks)
                realm.commitTransaction()
                realm.close()
                it.visibility = View.GONE
                binding.removeBookmark.visibility = View.VISIBLE
            }

            binding.removeBookmark.setOnClickListener {
                realm = Realm.getDefaultInstance()
                // Matches the bookmark on its jokes_id field; if no row is found, both buttons
                // keep their state, but the instance is still closed.
                val bookmarks = realm.where(Bookmarks::class.java).equalTo("jokes_id", id).findFirst()
                if (bookmarks != null){
                    realm.beginTransaction()
                    bookmarks.deleteFromRealm()
                    realm.commitTransaction()
                    it.visibility = View.GONE
                    binding.addBookmark.visibility = View.VISIBLE
                }
                realm.close()
            }
        }else{
            notfoundMessage()
        }

        binding.btnJokesByCategory.setOnClickListener {
            val intent = Intent(this, CategoryJokesActivity::class.java)
            intent.putExtra("category_id", category_id.toString())
            startActivity(intent)
        }

        binding.copyButton.setOnClickListener {
            val clipboard: ClipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("jokes", jokesText.toString())
            clipboard.setPrimaryClip(clip)
            binding.copyButton.text = "Copied"
            Toast.makeText(applicationContext, "Jokes copied to clipboard", Toast.LENGTH_SHORT)
                .show()
            // Puts the label back to "Copy" after 2000 ms.
            binding.copyButton.postDelayed({ binding.copyButton.text = "Copy" }, 2000)
        }

        // Hands jokesText to the system chooser as plain text.
        binding.shareButton.setOnClickListener {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, jokesText)
            intent.type = "text/plain"
            startActivity(Intent.createChooser(intent, "Share Jokes"))
        }
    }

    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
        headlineView.text = nativeAd.headline
        adView.headlineView = headlineView
        adView.mediaView = adView.findViewById(R.id.ad_media)

        // The remaining assets are filled in but not registered with the ad view.
        adView.findViewById<Button>(R.id.ad_call_to_action).text = nativeAd.callToAction
        adView.findViewById<TextView>(R.id.ad_store).text = nativeAd.store
        adView.findViewById<TextView>(R.id.ad_price).text = nativeAd.price
        adView.findViewById<TextView>(R.id.ad_body).text = nativeAd.body
        // An ad without a star rating shows 0 stars.
        adView.findViewById<RatingBar>(R.id.ad_stars).rating = nativeAd.starRating?.toFloat() ?: 0f
        adView.findViewById<TextView>(R.id.ad_advertiser).text = nativeAd.advertiser

        // Registers the populated view with this native ad.
        adView.setNativeAd(nativeAd)

        // Clearing first means a later ad replaces the earlier one instead of stacking below it.
        binding.adFrame.removeAllViews()
        binding.adFrame.addView(adView)
    }

    private fun notfoundMessage() {
        binding.description.text = "Nothing found. Go Back!"
        binding.title.visibility = View.GONE
        binding.btnJokesByCategory.visibility = View.GONE
    }

    /**
     * Makes exactly one of the two bookmark buttons visible, depending on whether a Bookmarks row
     * has this joke id.
     */
    private fun checkBookmark(id: Int) {
        realm = Realm.getDefaultInstance()
        val bookmarks = realm.where(Bookmarks::class.java).equalTo("jokes_id", id).findFirst()
        if (bookmarks != null){
            binding.removeBookmark.visibility = View.VISIBLE
        }else{
            binding.addBookmark.visibility = View.VISIBLE
        }
        realm.close()
    }

    /**
     * Copies every needed value out of the Realm object before the instance is closed at the end,
     * since the object is read only while the instance is open.
     */
    private fun loadJokesDetails(id: Int) {
        realm = Realm.getDefaultInstance()
        val jokes = realm.where(Jokes::class.java).equalTo("id", id).findFirst()
        if (jokes != null) {
            category_id = jokes.category_id
            val category = jokes.category

            // A null title counts as length 0.
            val jokes_title_length = jokes.jokes_title?.length?: 0

            if (jokes_title_length > 0){
                binding.title.visibility = View.VISIBLE
                binding.title.text = jokes.jokes_title
                // For title "Cat" and description "Meow" the shared text becomes "Cat > Meow".
                jokesText = "${jokes.jokes_title} > ${jokes.jokes_description}"
            }

            // This is the exact opposite of the length check above, so jokesText is set by exactly
            // one of the two branches: a null or empty title gives the description alone.
            if (jokes.jokes_title.isNullOrEmpty()){
                jokesText = jokes.jokes_description
            }
            binding.description.text = jokes.jokes_description
            binding.btnJokesByCategory.text = "More Jokes On $category"
        }else{
            notfoundMessage()
        }
        realm.close()
    }

    /**
     * The up arrow behaves like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
