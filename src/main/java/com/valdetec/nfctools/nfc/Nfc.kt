/*
 * Builds a snapshot of a scanned Android NFC tag by connecting in turn to each technology the tag
 * reports and copying that technology's readable properties into one Nfc object. The static
 * fromTag factory does all the work: it runs ten fixed blocks in order (NfcA, NfcB, NfcV, NfcF,
 * barcode, Ultralight, Classic, IsoDep, NdefFormatable, Ndef), each guarded by the tag's tech
 * list. Properties shared by several technologies are overwritten by later blocks, so the last
 * matching block wins. The instance helpers then format the stored ATQA, tech list and NDEF type
 * for display.
 */
package com.valdetec.nfctools.nfc

import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcBarcode
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.util.Log
import com.valdetec.nfctools.utils.NfcTechList
import com.valdetec.nfctools.utils.toHexString

/**
 * Holds the values gathered by fromTag, and most of them stay null when the tag lacks the
 * technology that supplies them.
 */
class Nfc {
    companion object {
        /**
         * Log tag shared by the factory and by getFixedATQA.
         */
        val TAG = Nfc::class.java.simpleName

        @Throws(Exception::class)
        fun fromTag(tag: Tag): Nfc {
            // tag and techList are filled first because every block below checks techList, and
            // both are lateinit, so they must be set before any use.
            val tagInfo = Nfc()
            tagInfo.tag = tag
            tagInfo.techList = tag.techList

            // NFC-A
            if (tagInfo.techList.contains(NfcTechList.NFCA.nameTech)) {
                // get returns null when the tag does not support the technology, and ?.apply then
                // skips the block. use closes the connection even when connect or a getter throws,
                // and the exception still reaches the caller of fromTag.
                NfcA.get(tag)?.apply {
                    use {
                        // The getters below need an open connection, and connect throws
                        // IOException if the tag has left the field.
                        connect()

                        Log.d(TAG, "************************************************")
                        Log.d(TAG, "NFC-A data")
                        Log.d(TAG, "  ATQA         : " + toHexString(atqa, ":"))
                        Log.d(TAG, "  Max trans len: $maxTransceiveLength")
                        Log.d(TAG, "  SAK          : " + sak)

                        tagInfo.atqa = atqa
                        tagInfo.sak = sak
                        tagInfo.maxTransceiveLength = maxTransceiveLength
                        // sak was assigned just above, so the !! cannot fail here. The
                        // manufacturer lookup is given the ATQA packed into a Long together with
                        // the SAK widened to Int.
                        tagInfo.nfcManufacturer = NfcManufacturer.getNfcManufacturer(tagInfo.getFixedATQA(), tagInfo.sak!!.toInt())
                        Log.d(TAG, "************************************************")
                        close()
                    }
                }
            }


            // NFC B
            if (tagInfo.techList.contains(NfcTechList.NFCB.nameTech)) {
                NfcB.get(tag)?.apply {
                    use {
                        connect()

                        Log.d(TAG, "************************************************")
                        Log.d(TAG, "NFC-B data")
                        Log.d(TAG, "  Application Data: " + toHexString(applicationData, ":"))
                        Log.d(TAG, "  Max trans len   : $maxTransceiveLength")
                        Log.d(TAG, "  Protocol info   : " + toHexString(getProtocolInfo(), ":"))

                        tagInfo.applicationData = applicationData
                        // This overwrites any value stored by the NFC-A block, which matters for
                        // tags that report both technologies.
                        tagInfo.maxTransceiveLength = maxTransceiveLength
                        tagInfo.protocolInfo = protocolInfo
                        Log.d(TAG, "************************************************")
                        close()
                    }
                }
            }

            // NFC V
            if (tagInfo.techList.contains(NfcTechList.NFCV.nameTech)) {
                NfcV.get(tag)?.apply {
                    use {
                        connect()

                        Log.d(TAG, "************************************************")
                        Log.d(TAG, "NFC-V data")
                        Log.d(TAG, "  DSFID         : $dsfId")
                        Log.d(TAG, "  Max trans len : $maxTransceiveLength")
                        Log.d(TAG, "  Response flags: $responseFlags")

                        tagInfo.dsfId = dsfId
                        tagInfo.maxTransceiveLength = maxTransceiveLength
                        // dsfId and responseFlags are single raw bytes, stored as read.
                        tagInfo.responseFlags = responseFlags
                        Log.d(TAG, "************************************************")
                        close()
                    }
                }
            }


            // NFC F
            if (tagInfo.techList.contains(NfcTechList.NFCF.nameTech)) {
                NfcF.get(tag)?.apply {
                    use {
                        connect()

                        Log.d(TAG, "************************************************")
                        Log.d(TAG, "NFC-F data")
                        Log.d(TAG, "  Manufacturer : " + toHexString(manufacturer, ":"))
                        Log.d(TAG, "  Max trans len: $maxTransceiveLength")
                        Log.d(TAG, "  System code  : " + toHexString(systemCode, ":"))
                        Log.d(TAG, "  Timeout      : $timeout")

                        tagInfo.manufacturer = manufacturer
                        // maxTransceiveLength and timeout are written by several blocks, so a tag
                        // reporting both NfcF and IsoDep keeps the IsoDep values.
                        tagInfo.maxTransceiveLength = maxTransceiveLength
                        tagInfo.systemCode = systemCode
                        tagInfo.timeout = timeout

                        Log.d(TAG, "************************************************")
                        close()
                    }
                }
            }

            // BARCODE
            if (tagInfo.techList.contains(NfcTechList.NFC_BARCODE.nameTech)) {
                NfcBarcode.get(tag)?.apply {
                    use {
                        connect()

                        Log.d(TAG, "************************************************")
                        Log.d(TAG, "NFC-Barcode data")
                        Log.d(TAG, "  Barcode: " + toHexString(barcode, ":"))
                        Log.d(TAG, "  Type   : " + type)

                        tagInfo.barcode = barcode
                        // barcodeType holds the raw type constant from NfcBarcode, and it is not
                        // mapped to a name.
                        tagInfo.barcodeType = type

                        Log.d(TAG, "************************************************")
                        close()
                    }
                }

            }

            // Mifare Ultralight
            if (tagInfo.techList.contains(NfcTechList.MIFARE_ULTRALIGHT.nameTech)) {
                MifareUltralight.get(tag)?.apply {
                    use {
                        connect()

                        Log.d(TAG, "************************************************")
                        Log.d(TAG, "MifareUltralight data")
                        Log.d(TAG, "  Type         : $type")
                        Log.d(TAG, "  Max trans len: $maxTransceiveLength")
                        Log.d(TAG, "  Timeout      : $timeout")

                        // The Ultralight type is only logged. The type field is filled solely by
                        // the Ndef block.
                        tagInfo.maxTransceiveLength = maxTransceiveLength
                        tagInfo.timeout = timeout
                        Log.d(TAG, "************************************************")

                        close()
                    }
                }
            }

            // Mifare Classic
            if (tagInfo.techList.contains(NfcTechList.MIFARE_CLASSIC.nameTech)) {
                MifareClassic.get(tag)?.apply {
                    use {
                        connect()

                        Log.d(TAG, "************************************************")
                        Log.d(TAG, "MifareClassic data")
                        Log.d(TAG, "  Type         : $type")
                        Log.d(TAG, "  Max trans len: $maxTransceiveLength")
                        Log.d(TAG, "  Timeout      : $timeout")
                        Log.d(TAG, "  Block count  : $blockCount")
                        Log.d(TAG, "  Sector Count : $sectorCount")
                        Log.d(TAG, "  Size         : $size")

                        tagInfo.maxTransceiveLength = maxTransceiveLength
                        tagInfo.timeout = timeout
                        // blockCount, sectorCount and size are set only here, so they stay null on
                        // tags without MifareClassic.
                        tagInfo.blockCount = blockCount
                        tagInfo.sectorCount = sectorCount
                        tagInfo.size = size

                        Log.d(TAG, "************************************************")
                        close()
                    }
                }
            }

            // IsoDep
            if (tagInfo.techList.contains(NfcTechList.ISO_DEP.nameTech)) {
                IsoDep.get(tag)?.apply {
                    use {
                        connect()

                        Log.d(TAG, "************************************************")
                        Log.d(TAG, "ISO DEP data")
                        Log.d(TAG, "  Is ExtendedLengthApduSupported : $isExtendedLengthApduSupported")
                        Log.d(TAG, "  Max trans len                  : $maxTransceiveLength")
                        Log.d(TAG, "  Timeout                        : $timeout")

                        tagInfo.isExtendedLengthApduSupported = isExtendedLengthApduSupported
                        tagInfo.maxTransceiveLength = maxTransceiveLength
                        tagInfo.timeout = timeout

                        Log.d(TAG, "************************************************")
                        close()
                    }
                }
            }

            // NdefFormat
            if (tagInfo.techList.contains(NfcTechList.NDEF_FORMATABLE.nameTech)) {
                // This block only opens and closes a connection and logs a banner, and it stores
                // nothing.
                NdefFormatable.get(tag)?.apply {
                    use {
                        connect()

                        Log.d(TAG, "************************************************")
                        Log.d(TAG, "NdefFormatable data")
                        Log.d(TAG, "************************************************")
                        close()
                    }
                }
            }

            // Ndef
            if (tagInfo.techList.contains(NfcTechList.NDEF.nameTech)) {
                Ndef.get(tag)?.apply {
                    use {
                        connect()

                        Log.d(TAG, "************************************************")
                        Log.d(TAG, "Ndef data")
                        Log.d(TAG, "  Is Writable     : $isWritable")
                        Log.d(TAG, "  MaxSize         : $maxSize")
                        Log.d(TAG, "  Type            : $type")
                        Log.d(TAG, "  canMakeReadOnly : " + canMakeReadOnly())

                        tagInfo.isWritable = isWritable
                        tagInfo.maxSize = maxSize
                        // This is the only assignment of type, so getTypeFormat returns null for
                        // tags without Ndef.
                        tagInfo.type = type
                        tagInfo.canMakeReadOnly = canMakeReadOnly()

                        // ndefMessage is the Java getNdefMessage getter, and every reference to it
                        // in this block calls it again, reading over the open connection. It
                        // returns null when the tag holds no NDEF message, and then no records are
                        // added.
                        if (ndefMessage == null) {
                            Log.w(TAG, "NDEF message is null")
                        } else {
                            Log.d(TAG, "  NdefMessage:Records size    : " + ndefMessage.records.size)
                            Log.d(TAG, "  NdefMessage:Message ArrayLen: " + ndefMessage.byteArrayLength)
                            Log.d(TAG, "  NdefMessage:Ndef messages   : $ndefMessage")
                            Log.d(TAG, "  NdefMessage:Records         : " + ndefMessage.records)
                            // The same serialized message bytes are decoded as UTF-8, US-ASCII and
                            // ISO-8859-1 for the log only, and none of these strings is stored.
                            Log.d(TAG, "  NdefMessage:Message UTF-8   : " + String(ndefMessage.toByteArray(), Charsets.UTF_8))
                            Log.d(TAG, "  NdefMessage:Message US_ASCII: " + String(ndefMessage.toByteArray(), Charsets.US_ASCII))
                            Log.d(TAG, "  NdefMessage:Message ISO_8859_1: " + String(ndefMessage.toByteArray(), Charsets.ISO_8859_1))
                            Log.d(TAG, "  NdefMessage:Content         : " + ndefMessage.describeContents())

                            // Records are converted in message order, so nfcRecords ends up in the
                            // same order as the records in the message.
                            for (index in ndefMessage.records.indices) {
                                val record = ndefMessage.records[index]
                                Log.d(TAG, "   ---------------------------------- ")
                                Log.d(TAG, "  >Record $index")
                                Log.d(TAG, "   Payload: " + String(record.payload, Charsets.UTF_8))
                                Log.d(TAG, "   Payload Hex: " + toHexString(record.payload, ":"))
                                Log.d(TAG, "   Id     : " + toHexString(record.id, ":"))
                                Log.d(TAG, "   Type   : " + toHexString(record.type, ":"))
                                Log.d(TAG, "   TypeASCII : " + String(record.type, Charsets.US_ASCII))
                                Log.d(TAG, "   Mime   : " + record.toMimeType())
                                Log.d(TAG, "   TNF    : " + record.tnf)
                                Log.d(TAG, "   Uri    : " + record.toUri())
                                Log.d(TAG, "   ---------------------------------- ")

                                // index is set after conversion, so the record at position 2 gets
                                // index 2, whatever fromNdefRecord puts there.
                                tagInfo.nfcRecords.add(NfcRecord.fromNdefRecord(record).apply { this.index = index })
                            }
                        }

                        Log.d(TAG, "************************************************")
                        close()
                    }
                }
            }

            // Every block has run by this point, and the fields of technologies the tag does not
            // list are still null.
            return tagInfo
        }
    }


    /**
     * Reading tag or techList on an instance not built by fromTag throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tag: Tag
    lateinit var techList: Array<String>

    /**
     * Entries are appended only by the Ndef block, so the list stays empty for all other tags.
     */
    var nfcRecords: MutableList<NfcRecord> = mutableListOf()

    // Properties
    var type: String? = null
    /**
     * isWritable, maxSize and canMakeReadOnly are filled only by the Ndef block.
     */
    var isWritable: Boolean? = null
    var maxSize: Int? = null
    var canMakeReadOnly: Boolean? = null
    var manufacturer: ByteArray? = null
    var nfcManufacturer: NfcManufacturer.NfcType? = null
    var barcode: ByteArray? = null
    var barcodeType: Int? = null
    /**
     * maxTransceiveLength holds the value from the last of NfcA, NfcB, NfcV, NfcF, Ultralight,
     * Classic and IsoDep that the tag reports.
     */
    var maxTransceiveLength: Int? = null
    /**
     * timeout holds the value from the last of NfcF, Ultralight, Classic and IsoDep that the tag
     * reports.
     */
    var timeout: Int? = null
    var blockCount: Int? = null
    var sectorCount: Int? = null
    var size: Int? = null
    var isExtendedLengthApduSupported: Boolean? = null
    var systemCode: ByteArray? = null
    var dsfId: Byte? = null
    var responseFlags: Byte? = null
    /**
     * sak is set only by the NFC-A block, and it is read back in that block for the manufacturer
     * lookup.
     */
    var sak: Short? = null
    var atqa: ByteArray? = null
    var applicationData: ByteArray? = null
    var protocolInfo: ByteArray? = null


    /**
     * Packs the ATQA bytes into a Long by walking a reversed copy of the array, shifting the
     * running value left by eight times the step index and then OR-ing in the next byte. For a
     * two-byte ATQA [0x44, 0x00] the reversed copy is [0x00, 0x44]. Step 0 gives 0x00, and step 1
     * shifts that by 8 and ORs in 0x44, giving 0x44, which is atqa[1] shl 8 or atqa[0].
     */
    fun getFixedATQA(): Long {
        if (atqa == null) {
            Log.d(TAG, "getFixedATQA() is being called with empty atqa")
            // A missing ATQA yields 0 rather than throwing, so callers cannot tell it apart from
            // an all-zero ATQA.
            return 0
        }

        var tmp: Long = 0
        for ((shiftCount, b) in atqa!!.reversedArray().withIndex()) {
            tmp = tmp shl (shiftCount * 8)
            // The and 0xff stops sign extension. Byte 0x84 is -124 as a Kotlin Byte and would
            // otherwise set every high bit of tmp.
            tmp = tmp or ((b).toLong() and 0xff)
        }
        return tmp
    }

    /**
     * Strips the android.nfc.tech. prefix from each entry and joins the results, so
     * ["android.nfc.tech.NfcA", "android.nfc.tech.Ndef"] becomes "NfcA\nNdef" with the default
     * separator.
     */
    fun getStringTechSupported(separator: String = "\n"): String {
        return techList.map {
            it.replace("android.nfc.tech.", "")
        }.joinToString(separator)
    }

    /**
     * Only the type string org.nfcforum.ndef.type2 gets a readable name, and any other type is
     * returned unchanged.
     */
    fun getTypeFormat(): String? {
        return type?.replace("org.nfcforum.ndef.type2", "NFC Forum Type 2")
    }
}
