/*
 * Stand-in for an NFC tag held to the phone, which can't be had here. toTag() builds a real
 * android.nfc.Tag (through its hidden constructor) whose tag service is this object, so that
 * NfcA, MifareUltralight, Ndef and NdefFormatable connect, read and write for real against what is
 * kept here. An unformatted tag offers NdefFormatable instead of Ndef until it is formatted.
 * Setting present to false takes the tag out of the field: connecting and reading then fail.
 */
package com.valdetec.nfctools.stubs

import android.nfc.ErrorCodes
import android.nfc.INfcTag
import android.nfc.NdefMessage
import android.nfc.Tag
import android.nfc.TransceiveResult
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.nfc.tech.TagTechnology
import android.os.Binder
import android.os.Bundle
import android.os.IBinder

class TagStandIn(
    private val id: ByteArray,
    var message: NdefMessage? = null,
    private val atqa: ByteArray = byteArrayOf(0x44, 0x00),
    private val sak: Short = 0,
    private val maxSize: Int = 137,
    var writable: Boolean = true,
    var formatted: Boolean = true,
) : INfcTag {

    var present = true

    private var techs = intArrayOf()

    fun toTag(): Tag {
        val extras = linkedMapOf(TagTechnology.NFC_A to Bundle().apply {
            putByteArray(NfcA.EXTRA_ATQA, atqa)
            putShort(NfcA.EXTRA_SAK, sak)
        })
        if (sak == 0.toShort()) extras[TagTechnology.MIFARE_ULTRALIGHT] = Bundle()
        if (formatted) {
            extras[TagTechnology.NDEF] = Bundle().apply {
                putInt(Ndef.EXTRA_NDEF_MAXLENGTH, maxSize)
                putInt(Ndef.EXTRA_NDEF_CARDSTATE, if (writable) Ndef.NDEF_MODE_READ_WRITE else Ndef.NDEF_MODE_READ_ONLY)
                putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2)
                putParcelable(Ndef.EXTRA_NDEF_MSG, message)
            }
        } else extras[TagTechnology.NDEF_FORMATABLE] = Bundle()
        techs = extras.keys.toIntArray()
        return Tag(id, techs, extras.values.toTypedArray(), 1, 1L, this)
    }

    private fun result(ok: Boolean) = if (present && ok) ErrorCodes.SUCCESS else ErrorCodes.ERROR_IO

    override fun connect(nativeHandle: Int, technology: Int) = result(technology in techs)
    override fun reconnect(nativeHandle: Int) = result(true)
    override fun getTechList(nativeHandle: Int) = techs
    override fun isNdef(nativeHandle: Int) = formatted
    override fun isPresent(nativeHandle: Int) = present
    override fun transceive(nativeHandle: Int, data: ByteArray, raw: Boolean): TransceiveResult? = null
    override fun ndefRead(nativeHandle: Int) = if (present) message else null

    override fun ndefWrite(nativeHandle: Int, msg: NdefMessage): Int {
        val ok = formatted && writable && msg.byteArrayLength <= maxSize
        if (present && ok) message = msg
        return result(ok)
    }

    override fun ndefMakeReadOnly(nativeHandle: Int) = result(true).also { if (present) writable = false }
    override fun ndefIsWritable(nativeHandle: Int) = writable
    override fun formatNdef(nativeHandle: Int, key: ByteArray) = result(!formatted).also { if (present) formatted = true }
    override fun rediscover(nativeHandle: Int): Tag? = null
    override fun setTimeout(technology: Int, timeout: Int) = ErrorCodes.SUCCESS
    override fun getTimeout(technology: Int) = 0
    override fun resetTimeouts() {}
    override fun canMakeReadOnly(ndefType: Int) = true
    override fun getMaxTransceiveLength(technology: Int) = 253
    override fun getExtendedLengthApdusSupported() = false
    override fun isTagUpToDate(cookie: Long) = true
    override fun asBinder(): IBinder = Binder()
}
