package com.valdetec.nfctools.utils

import android.nfc.Tag

/**
 * Receives the tags that MainActivity discovers while this listener is set on it.
 */
interface NfcDiscoverListener {
    fun onDiscoverTag(tag: Tag)
}
