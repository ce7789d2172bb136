package com.valdetec.nfctools.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

/**
 * Each byte as two upper-case hex digits, joined with separator. For example, [0x44, 0x00] with
 * ":" gives "44:00".
 */
fun toHexString(bytes: ByteArray, separator: String): String =
    bytes.joinToString(separator) { String.format("%02X", it) }

/**
 * Hides the soft keyboard that view has open.
 */
fun closeKeyboard(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * True for six pairs of hex digits separated by ":" or "-", such as "00:11:22:AA:BB:CC".
 */
fun isMacAddress(text: String): Boolean =
    text.matches(Regex("^([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}$"))

fun isWebAddressValid(text: String): Boolean = Patterns.WEB_URL.matcher(text).matches()

fun hasLocationPermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
