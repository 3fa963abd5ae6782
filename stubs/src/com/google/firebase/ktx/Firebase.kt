// Stand-in for the Firebase Kotlin extensions entry point (com.google.firebase.ktx), written for this app.
package com.google.firebase.ktx

/** The receiver of the Firebase Kotlin extension properties, such as Firebase.analytics. */
object Firebase
