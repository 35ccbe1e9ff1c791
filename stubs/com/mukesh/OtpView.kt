// Stands in for com.mukesh OtpView (not served): the PIN entry field, a plain AppCompatEditText.
package com.mukesh

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class OtpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs)
