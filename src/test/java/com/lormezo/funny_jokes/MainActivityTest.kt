package com.lormezo.funny_jokes

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun offlineStartWithEmptyStoreAsksForInternetAndOffersRetry() {
        App.setOffline()
        val activity = App.startFromLauncher()

        val message = activity.findViewById<TextView>(R.id.progressMessage)
        assertEquals("Internet connection required to download data", message.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.red_700), message.currentTextColor)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnRetry).visibility)
    }
}
