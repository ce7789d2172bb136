/*
 * Copies the fields of an Android NdefRecord into a mutable holder through fromNdefRecord.
 */
package com.valdetec.nfctools.nfc

import android.net.Uri
import android.nfc.NdefRecord

class NfcRecord {
    var index = -1
    var mimeType: String? = null
    var type: ByteArray? = null
    /**
     * Only fromNdefRecord sets this; reading it on an instance made with the bare constructor
     * throws UninitializedPropertyAccessException.
     */
    lateinit var payload: ByteArray
    var uri: Uri? = null
    var id: ByteArray? = null
    var tnf: Short? = null
    var describeContents: Int? = null

    companion object {
        val TAG: String = NfcRecord::class.java.simpleName
        fun fromNdefRecord(ndefRecord: NdefRecord): NfcRecord {
            val record = NfcRecord()
            record.id = ndefRecord.id
            record.payload = ndefRecord.payload
            record.type = ndefRecord.type
            // toMimeType and toUri return null when the record is not a MIME or URI record, so
            // either field may stay null.
            record.mimeType = ndefRecord.toMimeType()
            record.tnf = ndefRecord.tnf
            record.uri = ndefRecord.toUri()
            record.describeContents = ndefRecord.describeContents()
            return record
        }
    }
}
