/*
 * Kotlin extension functions that get the default Firebase Remote Config instance and read one
 * config value by key.
 */
package app.config

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

fun FirebaseRemoteConfig.getConfigValue(key: String): FirebaseRemoteConfigValue = getValue(key)

fun Firebase.getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
