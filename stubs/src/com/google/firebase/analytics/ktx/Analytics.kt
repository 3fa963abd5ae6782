// Stand-in for the Firebase Analytics Kotlin extensions (com.google.firebase.analytics.ktx), written for this app.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The app's FirebaseAnalytics instance. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
