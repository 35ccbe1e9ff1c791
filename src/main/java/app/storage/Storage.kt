package app.storage

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

/**
 * Returns a [FirebaseStorage] object.
 * */
val Firebase.storage: FirebaseStorage
  get() = FirebaseStorage.getInstance()
