package app.storage

import ba.a_2
import com.google.firebase.storage.FirebaseStorage

/**
 * Returns a [FirebaseStorage] object.
 * */
val a_2.storage: FirebaseStorage
  get() = FirebaseStorage.getInstance()
