/*
 * Keeps the records to write in a RecyclerView adapter, the single list that editing, saving and
 * writing all read. Adding a record shows every record kind, then opens that kind's dialog. The
 * dialog's result comes back in onRecordResult and is either appended or replaces the edited row.
 * Writing registers a one-shot tag listener with MainActivity while a dialog is open and turns the
 * list into one NDEF message. Saving hands a copy of the list, the current group id and the shared
 * GroupVM to SaveGroupDialog.
 */
package com.valdetec.nfctools.ui.write

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valdetec.nfctools.MainActivity
import com.valdetec.nfctools.R
import com.valdetec.nfctools.database.group.GroupVM
import com.valdetec.nfctools.models.DBRecord
import com.valdetec.nfctools.ui.adapters.BaseRecyclerAdapter
import com.valdetec.nfctools.ui.adapters.RowViewHolder
import com.valdetec.nfctools.ui.dialogs.NotificationDialog
import com.valdetec.nfctools.ui.dialogs.SaveGroupDialog
import com.valdetec.nfctools.ui.write.records.ApplicationDialog
import com.valdetec.nfctools.ui.write.records.BaseRecordDialog
import com.valdetec.nfctools.ui.write.records.BluetoothDialog
import com.valdetec.nfctools.ui.write.records.ContactDialog
import com.valdetec.nfctools.ui.write.records.GeolocationDialog
import com.valdetec.nfctools.ui.write.records.IRecordDialogListener
import com.valdetec.nfctools.ui.write.records.MailDialog
import com.valdetec.nfctools.ui.write.records.PhoneNumberDialog
import com.valdetec.nfctools.ui.write.records.SingleTextDialog
import com.valdetec.nfctools.ui.write.records.SmsDialog
import com.valdetec.nfctools.ui.write.records.SocialNetworkDialog
import com.valdetec.nfctools.ui.write.records.UrlDialog
import com.valdetec.nfctools.utils.NfcDiscoverListener

/**
 * Composes the list of records to write, writes it to a tag and saves it as a group. Opened with a
 * groupId argument, it starts with that group's records.
 */
class WriteFragment : Fragment(), IRecordDialogListener {

    /**
     * Created with the fragment, so its items outlive view recreation; only the RecyclerView is
     * rebuilt in onViewCreated.
     */
    private val adapter = RecordsAdapter()
    private lateinit var groupVM: GroupVM
    /**
     * The group this screen was opened with, or null for a new list. It is passed on to the save
     * dialog.
     */
    private var groupId: Long? = null

    /** The record dialog that is open, which gets the activity results it asked for. */
    private var recordDialog: BaseRecordDialog? = null
    /** The row that the open dialog edits, or -1 when it adds a new record. */
    private var editPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Taken from the activity, so this tab and the Others tab share one GroupVM and its
        // database helper.
        groupVM = ViewModelProvider(requireActivity()).get(GroupVM::class.java)
        // getLong gives 0 for a missing key, and AUTOINCREMENT ids start at 1, so 0 or less means
        // no group.
        groupId = arguments?.getLong("groupId")?.takeIf { it > 0 }
        // Loaded in onCreate, so this runs only once per fragment instance. A group deleted in the
        // meantime gives null records and leaves the list empty.
        groupId?.let { id -> groupVM.findById(id) { _, records -> records?.let { adapter.addItems(it) } } }
        // The observer keeps the empty image in step with every add, remove or full refresh.
        // showEmptyImage tolerates having no view, since the observer is registered before the
        // view exists. A replaced row needs no callback, because replacing cannot change whether
        // the list is empty.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = showEmptyImage()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = showEmptyImage()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = showEmptyImage()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_write, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.listener = object : BaseRecyclerAdapter.Listener<DBRecord> {
            // A tap edits the row: the dialog of the record's kind opens with its content and the
            // row index.
            override fun onItemClick(item: DBRecord, position: Int) = openRecordDialog(item.type!!, item, position)
        }
        val rvRecordsToAdd = view.findViewById<RecyclerView>(R.id.rvRecordsToAdd)
        rvRecordsToAdd.layoutManager = LinearLayoutManager(context)
        rvRecordsToAdd.adapter = adapter
        // A swipe to either side removes the row.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder) = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Removes the item at the swiped row's current position; the observer then updates
                // the empty image.
                adapter.removeItem(viewHolder.adapterPosition)
            }
        }).attachToRecyclerView(rvRecordsToAdd)
        view.findViewById<FloatingActionButton>(R.id.fabAddRecord).setOnClickListener { showRecordTypes() }
        view.findViewById<FloatingActionButton>(R.id.fabWriteTag).setOnClickListener { showWriteDialog() }
        // Sets the image for items already loaded in onCreate, which arrived before this view
        // existed.
        showEmptyImage()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_write, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.menu_save) return super.onOptionsItemSelected(item)
        // toList passes a copy, so edits made here after the dialog opens do not reach the list it
        // was given.
        SaveGroupDialog(requireContext()).showDialog(adapter.items.toList(), groupVM, groupId) {}
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results go to the open record dialog. The contact, phone, SMS and geolocation
        // dialogs are given this fragment as their container.
        recordDialog?.onFragmentResult(requestCode, resultCode, data)
    }

    override fun onRecordResult(dbRecord: DBRecord) {
        // editPosition is -1 when adding, which is never a valid index, so the record is appended.
        // A row index replaces that row instead; for example, editing row 2 of 5 replaces items[2]
        // in place.
        if (editPosition in adapter.items.indices) {
            adapter.items[editPosition] = dbRecord
            adapter.notifyItemChanged(editPosition)
        } else adapter.addItem(dbRecord)
        // The dialog has delivered its result, so it stops receiving activity results.
        recordDialog = null
    }

    private fun showEmptyImage() {
        view?.findViewById<View>(R.id.ivEmptyImage)?.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showRecordTypes() {
        val view = layoutInflater.inflate(R.layout.dialog_add_record, null)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.add_record)
            .setView(view)
            .setNegativeButton(R.string.cancel, null)
            .create()
        view.findViewById<RecyclerView>(R.id.rvRecordOptions).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RecordTypesAdapter().apply {
                addItems(DBRecord.Type.values().toList())
                listener = object : BaseRecyclerAdapter.Listener<DBRecord.Type> {
                    override fun onItemClick(item: DBRecord.Type, position: Int) {
                        dialog.dismiss()
                        openRecordDialog(item, null, -1)
                    }
                }
            }
        }
        dialog.show()
    }

    /**
     * Opens the dialog of this kind, filled from record when it edits the row at position.
     */
    private fun openRecordDialog(type: DBRecord.Type, record: DBRecord?, position: Int) {
        val context = requireContext()
        // The when covers every kind, so a new DBRecord.Type needs a branch here and in kindOf.
        // toNdefRecord falls back to a URI record for kinds it does not name.
        val dialog = when (type) {
            DBRecord.Type.TEXT -> SingleTextDialog(context, this)
            DBRecord.Type.URL -> UrlDialog(context, this)
            DBRecord.Type.MAIL -> MailDialog(context, this)
            DBRecord.Type.CONTACT -> ContactDialog(context, this).apply { fragmentContainer = this@WriteFragment }
            DBRecord.Type.PHONE -> PhoneNumberDialog(context, this).apply { fragmentContainer = this@WriteFragment }
            DBRecord.Type.SMS -> SmsDialog(context, this).apply { fragmentContainer = this@WriteFragment }
            DBRecord.Type.GEOLOCATION -> GeolocationDialog(context, this).apply { fragmentContainer = this@WriteFragment }
            DBRecord.Type.APPLICATION -> ApplicationDialog(context, this)
            DBRecord.Type.BLUETOOTH -> BluetoothDialog(context, this)
            DBRecord.Type.SOCIAL_NETWORK -> SocialNetworkDialog(context, this)
        }
        // The dialog gets a fresh record holding the row's content rather than the row itself, so
        // the list changes only when onRecordResult runs. A new record starts with null content.
        dialog.dbRecord = DBRecord(type, record?.rawContent)
        // Both are set before the dialog shows, so a result or an activity result always finds
        // them.
        editPosition = position
        recordDialog = dialog
        dialog.showDialog()
    }

    /**
     * While the dialog is open, the next tag held to the phone gets the list as one NDEF message.
     */
    private fun showWriteDialog() {
        // An empty list gets a warning instead of a write dialog, since an NDEF message needs at
        // least one record.
        if (adapter.items.isEmpty()) {
            NotificationDialog(requireContext()).showDialog(
                NotificationDialog.Type.WARNING, getString(R.string.add_a_record_to_write), getString(R.string.mok)
            )
            return
        }
        val activity = requireActivity() as MainActivity
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.write_tag)
            .setView(R.layout.dialog_write_tag)
            .setNegativeButton(R.string.cancel, null)
            .create()
        val listener = object : NfcDiscoverListener {
            // The dialog closes before writing, and its dismiss listener then removes this
            // listener from the activity.
            override fun onDiscoverTag(tag: Tag) {
                dialog.dismiss()
                writeTag(tag)
            }
        }
        // Cancel, back and a tag all dismiss the dialog. The check leaves alone any listener set
        // since then, such as the Read tab's.
        dialog.setOnDismissListener {
            if (activity.nfcDiscoverListener === listener) activity.nfcDiscoverListener = null
        }
        // Shown before findViewById, since an AlertDialog's content views exist only once it is
        // shown.
        dialog.show()
        val nfcAdapter = activity.nfcAdapter
        // Without NFC the dialog only shows the message, and no listener is registered.
        if (nfcAdapter == null) {
            dialog.findViewById<AppCompatTextView>(R.id.tvMessage)!!.setText(R.string.nfc_not_supported)
            return
        }
        // With NFC off, the listener is still registered below, alongside the button that opens
        // the settings.
        if (!nfcAdapter.isEnabled) {
            dialog.findViewById<AppCompatTextView>(R.id.tvMessage)!!.setText(R.string.nfc_disabled)
            dialog.findViewById<View>(R.id.btnEnableNfc)!!.apply {
                visibility = View.VISIBLE
                setOnClickListener { startActivity(Intent(Settings.ACTION_NFC_SETTINGS)) }
            }
        }
        activity.nfcDiscoverListener = listener
    }

    private fun writeTag(tag: Tag) {
        // One NDEF record per list item, in list order.
        val message = NdefMessage(adapter.items.map { toNdefRecord(it) }.toTypedArray())
        val error = try {
            val ndef = Ndef.get(tag)
            val formatable = NdefFormatable.get(tag)
            when {
                // use closes the tag connection on every path, including when writing throws.
                ndef != null -> ndef.use {
                    it.connect()
                    when {
                        !it.isWritable -> getString(R.string.tag_read_only)
                        // Example: a 150-byte message on a tag whose maxSize is 137 is refused,
                        // with both numbers in the message; a 120-byte message is written.
                        message.byteArrayLength > it.maxSize ->
                            getString(R.string.tag_too_small, message.byteArrayLength, it.maxSize)
                        else -> {
                            it.writeNdefMessage(message)
                            null
                        }
                    }
                }
                // A tag that is not formatted yet is formatted with the message as its first
                // content.
                formatable != null -> formatable.use {
                    it.connect()
                    it.format(message)
                    null
                }
                else -> getString(R.string.tag_not_ndef)
            }
        } catch (e: Exception) {
            getString(R.string.error_writing_tag)
        }
        NotificationDialog(requireContext()).showDialog(
            if (error == null) NotificationDialog.Type.SUCCESS else NotificationDialog.Type.ERROR,
            error ?: getString(R.string.tag_written),
            getString(R.string.mok)
        )
    }

    private class RecordsAdapter : BaseRecyclerAdapter<DBRecord, RowViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowViewHolder(parent, R.layout.item_record_to_write)

        override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val record = items[position]
            // Only the title and icon are used here; the subtitle shows the stored rawContent.
            val (title, _, icon) = kindOf(record.type!!)
            holder.ivIcon.setImageResource(icon)
            holder.tvTitle.setText(title)
            holder.tvSubtitle.text = record.rawContent
        }
    }

    private class RecordTypesAdapter : BaseRecyclerAdapter<DBRecord.Type, RecordTypesAdapter.ViewHolder>() {

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivIcon: AppCompatImageView = view.findViewById(R.id.ivIcon)
            val tvTitle: AppCompatTextView = view.findViewById(R.id.tvTitle)
            val tvDescription: AppCompatTextView = view.findViewById(R.id.tvDescription)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_record_type, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val (title, description, icon) = kindOf(items[position])
            holder.ivIcon.setImageResource(icon)
            holder.tvTitle.setText(title)
            holder.tvDescription.setText(description)
        }
    }

    companion object {
        /** Each kind's title, description and icon. */
        private fun kindOf(type: DBRecord.Type) = when (type) {
            DBRecord.Type.TEXT -> Triple(R.string.rod_text, R.string.rod_text_description, R.drawable.ic_record_text)
            DBRecord.Type.URL -> Triple(R.string.rod_url, R.string.rod_url_description, R.drawable.ic_record_url)
            DBRecord.Type.MAIL -> Triple(R.string.rod_mail, R.string.rod_mail_description, R.drawable.ic_record_mail)
            DBRecord.Type.CONTACT -> Triple(R.string.rod_contact, R.string.rod_contact_description, R.drawable.ic_record_contact)
            DBRecord.Type.PHONE -> Triple(R.string.rod_phone, R.string.rod_phone_description, R.drawable.ic_record_phone)
            DBRecord.Type.SMS -> Triple(R.string.rod_sms, R.string.rod_sms_description, R.drawable.ic_record_sms)
            DBRecord.Type.GEOLOCATION ->
                Triple(R.string.rod_gelocation, R.string.rod_gelocation_description, R.drawable.ic_record_geolocation)
            DBRecord.Type.APPLICATION ->
                Triple(R.string.rod_application, R.string.rod_application_description, R.drawable.ic_record_application)
            DBRecord.Type.BLUETOOTH ->
                Triple(R.string.rod_bluetooth, R.string.rod_bluetooth_description, R.drawable.ic_record_bluetooth)
            DBRecord.Type.SOCIAL_NETWORK ->
                Triple(R.string.rod_social, R.string.rod_social_description, R.drawable.ic_record_social_network)
        }

        /**
         * Text gives a well-known text record, Contact a vCard, Application an Android application
         * record and Bluetooth an out-of-band pairing record. Phone's rawContent is the number, which
         * becomes a tel: URI; the other kinds' rawContent is a URI already.
         */
        private fun toNdefRecord(record: DBRecord): NdefRecord {
            // Every record written needs both a type and content.
            val content = record.rawContent!!
            return when (record.type!!) {
                // A null language makes Android use the default locale's language.
                DBRecord.Type.TEXT -> NdefRecord.createTextRecord(null, content)
                DBRecord.Type.CONTACT -> NdefRecord.createMime("text/vcard", content.toByteArray())
                DBRecord.Type.APPLICATION -> NdefRecord.createApplicationRecord(content)
                DBRecord.Type.PHONE -> NdefRecord.createUri("tel:$content")
                DBRecord.Type.BLUETOOTH -> {
                    // The OOB data: its length (2 bytes, little-endian), then the address with its
                    // bytes in reverse order.
                    val address = content.split(":", "-").map { it.toInt(16).toByte() }.reversed()
                    // 8 is the total of the 2 length bytes and the 6 address bytes, so the payload
                    // is 08 00 followed by the reversed address.
                    NdefRecord.createMime("application/vnd.bluetooth.ep.oob", byteArrayOf(8, 0) + address)
                }
                else -> NdefRecord.createUri(content)
            }
        }
    }
}
