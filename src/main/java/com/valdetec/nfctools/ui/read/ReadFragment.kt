/*
 * Receives discovered tags from MainActivity and, on each one, rebuilds a list of rows: one per
 * fact the tag gives and one per NDEF record. The Nfc wrapper supplies the facts. contentOf turns
 * a record into readable text, and addFeature adds each row with a button that copies its value to
 * the clipboard.
 */
package com.valdetec.nfctools.ui.read

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.nfc.NdefRecord
import android.nfc.Tag
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import com.valdetec.nfctools.MainActivity
import com.valdetec.nfctools.R
import com.valdetec.nfctools.nfc.Nfc
import com.valdetec.nfctools.nfc.NfcRecord
import com.valdetec.nfctools.ui.dialogs.NotificationDialog
import com.valdetec.nfctools.utils.NfcDiscoverListener
import com.valdetec.nfctools.utils.toHexString

/**
 * Shows the facts and the NDEF records of the tags held to the phone while this tab is shown.
 */
class ReadFragment : Fragment(), NfcDiscoverListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_read, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Opens the system NFC settings; onResume refreshes the message when the user comes back.
        view.findViewById<AppCompatButton>(R.id.btnEnableNfc).setOnClickListener {
            startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        }
        // Set for as long as the view stands: Android pauses the activity to hand it a tag.
        (requireActivity() as MainActivity).nfcDiscoverListener = this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val activity = requireActivity() as MainActivity
        // The listener is cleared only if it is still this fragment, so a listener another screen
        // has set since then is not removed.
        if (activity.nfcDiscoverListener === this) activity.nfcDiscoverListener = null
    }

    /**
     * Runs again after returning from settings, so the message and button follow NFC being
     * switched on or off.
     */
    override fun onResume() {
        super.onResume()
        // A null adapter means the device has no NFC. The button appears only when NFC exists but
        // is off.
        val nfcAdapter = (requireActivity() as MainActivity).nfcAdapter
        requireView().findViewById<AppCompatTextView>(R.id.tvReadMessage).setText(
            when {
                nfcAdapter == null -> R.string.nfc_not_supported
                !nfcAdapter.isEnabled -> R.string.nfc_disabled
                else -> R.string.hold_a_tag
            }
        )
        requireView().findViewById<View>(R.id.btnEnableNfc).visibility =
            if (nfcAdapter != null && !nfcAdapter.isEnabled) View.VISIBLE else View.GONE
    }

    override fun onDiscoverTag(tag: Tag) {
        // Any failure while reading the tag shows an error and leaves the previous list untouched.
        val nfc = try {
            Nfc.fromTag(tag)
        } catch (e: Exception) {
            NotificationDialog(requireContext()).showDialog(
                NotificationDialog.Type.ERROR, getString(R.string.error_reading_tag), getString(R.string.mok)
            )
            return
        }
        val llRecordsList = requireView().findViewById<LinearLayoutCompat>(R.id.llRecordsList)
        // Each tag replaces the rows of the tag before it.
        llRecordsList.removeAllViews()
        // Facts the wrapper leaves null are skipped by addFeature, so the list holds only what
        // this tag reported.
        addFeature(llRecordsList, getString(R.string.tag_type), nfc.nfcManufacturer?.let { "${it.product} (${it.manufacturer})" })
        addFeature(llRecordsList, getString(R.string.technologies), nfc.getStringTechSupported())
        addFeature(llRecordsList, getString(R.string.serial_number), toHexString(tag.id, ":"))
        addFeature(llRecordsList, getString(R.string.atqa), nfc.atqa?.let { toHexString(it, ":") })
        // The SAK is shown as two hex digits; for example, 8 becomes 0x08.
        addFeature(llRecordsList, getString(R.string.sak), nfc.sak?.let { String.format("0x%02X", it) })
        addFeature(llRecordsList, getString(R.string.ndef_type), nfc.getTypeFormat())
        addFeature(llRecordsList, getString(R.string.size), nfc.maxSize?.let { getString(R.string.size_bytes, it) })
        addFeature(llRecordsList, getString(R.string.writable), nfc.isWritable?.let { yesNo(it) })
        addFeature(llRecordsList, getString(R.string.can_make_read_only), nfc.canMakeReadOnly?.let { yesNo(it) })
        nfc.nfcRecords.forEach { record ->
            val kind = record.mimeType ?: String(record.type ?: ByteArray(0), Charsets.US_ASCII)
            // index is zero-based, so the first record shows as number 1.
            addFeature(llRecordsList, getString(R.string.record_n, record.index + 1, kind), contentOf(record))
        }
        requireView().findViewById<View>(R.id.vContentEmpty).visibility = View.GONE
        // The info panel replaces the empty view only after a tag was read successfully.
        requireView().findViewById<View>(R.id.vContentNfcInfo).visibility = View.VISIBLE
    }

    private fun yesNo(value: Boolean) = getString(if (value) R.string.yes else R.string.no)

    /**
     * A text record gives its text, a URI record its URI, any other record its payload as UTF-8.
     */
    private fun contentOf(record: NfcRecord): String {
        val payload = record.payload
        return when {
            // The payload must not be empty, since its first byte is read as the status.
            record.tnf == NdefRecord.TNF_WELL_KNOWN && record.type.contentEquals(NdefRecord.RTD_TEXT) && payload.isNotEmpty() -> {
                // The status byte gives the encoding (bit 7) and the language code's length.
                val status = payload[0].toInt()
                // Example: status 0x02 has bit 7 clear, so the text is UTF-8, and it gives a
                // two-byte language code such as en, so the text starts at byte 3.
                val charset = if (status and 0x80 != 0) Charsets.UTF_16 else Charsets.UTF_8
                val start = 1 + (status and 0x3F)
                String(payload, start, payload.size - start, charset)
            }
            // Android gives external-type records (such as an app's package) a URI of their own.
            record.uri != null && record.tnf != NdefRecord.TNF_EXTERNAL_TYPE -> record.uri.toString()
            else -> String(payload, Charsets.UTF_8)
        }
    }

    /**
     * Adds a row of the title and value; a fact the tag did not give (null) gets none.
     */
    private fun addFeature(parent: LinearLayoutCompat, title: String, value: String?) {
        if (value == null) return
        val row = layoutInflater.inflate(R.layout.item_nfc_feature, parent, false)
        row.findViewById<AppCompatTextView>(R.id.tvTitle).text = title
        row.findViewById<AppCompatTextView>(R.id.tvSubtitle).text = value
        row.findViewById<View>(R.id.ivCopy).setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip is labelled with the row's title and holds only the value.
            clipboard.setPrimaryClip(ClipData.newPlainText(title, value))
            Toast.makeText(requireContext(), R.string.copied, Toast.LENGTH_SHORT).show()
        }
        parent.addView(row)
    }
}
