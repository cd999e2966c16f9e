// Plain stand-in for Firebase Analytics (not served here): an analytics instance that records nothing.
package com.google.firebase.analytics

class FirebaseAnalytics internal constructor()
