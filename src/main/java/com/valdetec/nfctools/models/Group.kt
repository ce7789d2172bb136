package com.valdetec.nfctools.models

/**
 * A named, saved list of records. id is 0 until the group is stored.
 */
data class Group(var name: String, var id: Long = 0)
