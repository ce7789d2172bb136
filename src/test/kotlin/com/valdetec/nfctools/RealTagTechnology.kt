package com.valdetec.nfctools

import org.robolectric.annotation.Implements

/**
 * Robolectric's own shadow of BasicTagTechnology fakes connect() and close() without telling the
 * Tag, so reading or writing NDEF then fails with "Call connect() first!". This shadow replaces it
 * and implements nothing: the real code runs, against the tag stand-in's tag service.
 * robolectric.properties names it for every test and for the start.
 */
@Implements(className = "android.nfc.tech.BasicTagTechnology")
class RealTagTechnology
