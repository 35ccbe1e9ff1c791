// Placeholder until the Maps SDK stand-in lands: LatLng.
package com.google.android.gms.maps.model
class LatLng(val latitude: Double, val longitude: Double)
