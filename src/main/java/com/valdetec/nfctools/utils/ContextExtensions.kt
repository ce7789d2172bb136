package com.valdetec.nfctools.utils

import android.content.Context
import android.view.View

/**
 * The same as closeKeyboard(context, view), called on the context. It stands in a file of its own
 * because both compile to the same JVM signature.
 */
fun Context.closeKeyboard(view: View) = closeKeyboard(this, view)
