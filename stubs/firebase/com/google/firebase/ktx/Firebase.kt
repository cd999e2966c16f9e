// Plain stand-in for Firebase Analytics (not served here): the Firebase entry point that the analytics
// extension hangs on.
package com.google.firebase.ktx

object Firebase
