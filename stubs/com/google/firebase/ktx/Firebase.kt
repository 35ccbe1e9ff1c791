// Stand-in for the Firebase ktx entry object; the extension properties hang on it.
package com.google.firebase.ktx

object Firebase
