/*
 * Reads three Remote Config values by key, as String, Long and Boolean. Keys with no value give
 * the library's static defaults.
 */
package app.common

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get

fun FirebaseRemoteConfig.getGooglePlayAppLink(): String = this["android_google_play_app_link"].asString()
fun FirebaseRemoteConfig.getLatestVersionCode(): Long = this["android_latest_version_code"].asLong()
fun FirebaseRemoteConfig.isForceLatestVersion(): Boolean = this["android_force_latest_version"].asBoolean()
