/*
 * Decides at launch whether any jokes are stored, and either moves on to the joke list or
 * downloads all the data first. A count request sets how many joke batches to fetch. Then every
 * batch request and one category request run at the same time, and each is stored through
 * DataUpdateClass when it succeeds. A shared step counter goes up once per finished request, plus
 * once for the count itself, and opens the list when it reaches the planned total. Any failed or
 * non-200 request hides the progress views and offers a retry that starts the count again.
 */
package com.lormezo.funny_jokes

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.bissoy.bd.medicine.common.InternetClass
import com.lormezo.funny_jokes.Helpers.DataUpdateClass
import com.lormezo.funny_jokes.databinding.ActivityMainBinding
import com.lormezo.funny_jokes.local_models.Jokes
import com.lormezo.funny_jokes.models.Category
import com.lormezo.funny_jokes.models.DataRequestBody
import com.lormezo.funny_jokes.models.Joke
import com.lormezo.funny_jokes.services.CategoryService
import com.lormezo.funny_jokes.services.JokeService
import com.lormezo.funny_jokes.services.ServiceBuilder

import io.realm.Realm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Number of stored Jokes rows, set by hasData and shown in the welcome message.
     */
    private var totalJokes: Long = 0
    /**
     * Sent with every request, and filled in by onCreate before any download can start.
     */
    var header = HashMap<String, String>()
    /**
     * Progress counter shared by all request callbacks. It only counts completions, so the order
     * in which the batches return does not matter.
     */
    private var updateStep: Int = 0
    private var totalStep: Int = 2
    /**
     * Total joke count from the server. It stays null when a 200 response has no body.
     */
    private var countResult: Int? = null
    private lateinit var realm: Realm
    private lateinit var mHandler: Handler
    private lateinit var mRunnable: Runnable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        header["Accept"] = "application/json"
        header["Content-Type"] = "application/json"
        header["appClient"] = "lormezo_android"

        binding.progressMessage.visibility = View.VISIBLE
        // Any stored joke skips the download entirely, so data is fetched only while the Realm
        // holds no Jokes.
        if (hasData()) {
            binding.progressMessage.text = "You have $totalJokes lokes. Happy Fun"
            goToHome()
        } else {
            if (InternetClass().internetStatus(this)) {
                startDownloadProcess()
            } else {
                binding.btnRetry.visibility = View.VISIBLE
                binding.progressMessage.text = "Internet connection required to download data"
                binding.progressMessage.setTextColor(ContextCompat.getColor(this, R.color.red_700))
            }
        }
        // Retry restarts from the size check, with the step counts of the failed run reset.
        binding.btnRetry.setOnClickListener(){
            startDownloadProcess()
        }
    }

    private fun startDownloadProcess() {
        // Reset so that a retry does not add its batches onto the step totals of the earlier run.
        updateStep = 0
        totalStep = 2
        binding.firstTimeInstallMessage.visibility = View.VISIBLE
        binding.mainProgressbar.visibility = View.VISIBLE
        binding.progressMessage.setTextColor(ContextCompat.getColor(this, R.color.black_800))
        binding.progressMessage.text = "Calculating Size..."
        binding.btnRetry.visibility = View.GONE
        calculateDataSize()
    }

    private fun stepUpdateAndCheck() {
        updateStep += 1
        binding.progressMessage.text = "Downloading! Running process " + updateStep + " of " + totalStep
        // startUpdate raises totalStep before it sends any batch, so this total cannot be reached
        // early. Once every planned request has reported, the list opens.
        if (updateStep >= totalStep) {
            binding.firstTimeInstallMessage.visibility = View.GONE
            binding.mainProgressbar.visibility = View.GONE
            binding.progressMessage.text = "Updated successfully"
            goToHome()
        }
    }

    private fun startUpdate() {
        if (countResult != null) {
            // Integer division plus one: 999 jokes gives 0 + 1 = 1 batch, 2500 gives 3, and an
            // exact multiple such as 2000 still gives 3.
            val totalLoop = countResult!! / 1000 + 1
            // totalStep starts at 2 for the size check and the category request, so with 3 joke
            // batches it becomes 5, and the call below counts the size check as step 1.
            totalStep += totalLoop
            stepUpdateAndCheck()
            // update for joke data
            for (i in 0 until totalLoop) {
                // The batch index i is sent as the offset with a size of 1000, so the offsets go
                // 0, 1, 2 and so on. All requests are queued without waiting for each other.
                insertJokes(i, 1000)
            }
            // insert category data
            insertCategories()
        } else {
            // Without a count there is nothing to plan, so the app opens the list with whatever is
            // stored.
            goToHome()
        }
    }

    private fun insertCategories() {
        val service = ServiceBuilder.buildService(CategoryService::class.java)
        val requestCall = service.getAllCategories(header)
        requestCall.enqueue(object : Callback<ArrayList<Category>> {
            override fun onResponse(
                call: Call<ArrayList<Category>>,
                response: Response<ArrayList<Category>>
            ) {
                // Only a 200 response with a body counts as a step. Any other status, or a failure
                // callback, stops the download with the retry button.
                if (response.code() == 200) {
                    response.body()?.let {
                        DataUpdateClass().insertCategories(it)
                        stepUpdateAndCheck()
                    }
                } else downloadFailed()
            }

            override fun onFailure(call: Call<ArrayList<Category>>, t: Throwable) {
                downloadFailed()
            }
        })
    }

    private fun insertJokes(offset: Int, batch: Int) {
        val dataRequestBody = DataRequestBody(offset, batch)
        val service = ServiceBuilder.buildService(JokeService::class.java)
        val requestCall = service.getAllJokes(dataRequestBody, header)
        requestCall.enqueue(object : Callback<ArrayList<Joke>> {
            override fun onResponse(call: Call<ArrayList<Joke>>, response: Response<ArrayList<Joke>>) {
                if (response.code() == 200) {
                    response.body()?.let {
                        DataUpdateClass().insertJokes(it)
                        stepUpdateAndCheck()
                    }
                } else downloadFailed()
            }
            override fun onFailure(call: Call<ArrayList<Joke>>, t: Throwable) {
                downloadFailed()
            }
        })
    }

    private fun calculateDataSize() {
        val service = ServiceBuilder.buildService(JokeService::class.java)
        val requestCall = service.countTotalJokes(header)

        requestCall.enqueue(object : Callback<Int> {
            override fun onResponse(call: Call<Int>, response: Response<Int>) {
                if (response.code() == 200) {
                    // A 200 response with no body leaves countResult null, and startUpdate treats
                    // that as having nothing to download.
                    countResult = response.body()
                    startUpdate()
                } else downloadFailed()
            }
            override fun onFailure(call: Call<Int>, t: Throwable) {
                downloadFailed()
            }
        })
    }

    /**
     * When several requests fail, this runs once per failure, and each call sets the same views
     * again.
     */
    private fun downloadFailed() {
        binding.firstTimeInstallMessage.visibility = View.GONE
        binding.mainProgressbar.visibility = View.GONE
        binding.btnRetry.visibility = View.VISIBLE
        binding.progressMessage.text = "Download failed. Check the internet connection and retry"
        binding.progressMessage.setTextColor(ContextCompat.getColor(this, R.color.red_700))
    }

    private fun hasData(): Boolean {
        // Opened and closed here only to read the count, and realm is reassigned on every call.
        realm = Realm.getDefaultInstance()
        totalJokes = realm.where(Jokes::class.java).count()
        realm.close()
        return totalJokes > 0
    }

    private fun goToHome() {
        mRunnable = Runnable {
            homeIntent()
        }
        mHandler = Handler()
        // The one-second pause keeps the status message on screen before the list opens.
        mHandler.postDelayed(mRunnable, 1000)
    }

    private fun homeIntent() {
        startActivity(Intent(applicationContext, JokesListActivity::class.java))
        // Finishing removes this screen from the back stack, so pressing back from the list does
        // not return here.
        finish()
    }
}
