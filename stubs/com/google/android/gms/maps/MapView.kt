// Stands in for play-services-maps' MapView (the Maps SDK is not in the build): the view the layouts hold.
package com.google.android.gms.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
