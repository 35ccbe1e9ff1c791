// Stands in for play-services-maps' MapView, OnMapReadyCallback and MapsInitializer: a plain view whose map draws nothing.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val map by lazy { GoogleMap(this) }
    private var alive = false

    /** Hands the map over on the main looper, as the SDK does once the map is ready, while the view is alive. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { if (alive) callback.onMapReady(map) }
    }

    // Without a renderer the lifecycle has nothing to start or free; it only marks the view alive.
    fun onCreate(savedInstanceState: Bundle?) { alive = true }
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() { alive = false }
    fun onLowMemory() {}
}

fun interface OnMapReadyCallback { fun onMapReady(googleMap: GoogleMap) }

object MapsInitializer {
    enum class Renderer { LEGACY, LATEST }

    /** The stand-in has one renderer, so the callback always gets LATEST. */
    @JvmStatic fun initialize(context: Context, preferredRenderer: Renderer?, callback: OnMapsSdkInitializedCallback?) {
        callback?.onMapsSdkInitialized(Renderer.LATEST)
    }
}

fun interface OnMapsSdkInitializedCallback { fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) }
