// Stand-in for the Cloud Storage ktx entry point.
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage get() = FirebaseStorage.getInstance()
