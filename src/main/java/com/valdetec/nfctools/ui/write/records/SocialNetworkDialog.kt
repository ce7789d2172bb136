/*
 * Builds a social profile URL from a chosen network, a user name and a short or full base URL,
 * previews it live and stores it as the record's raw content. showDialog fills the spinner with
 * the SocialNetwork constant names, and each spinner selection, checkbox toggle and user-name edit
 * calls refreshResultUrl, which rewrites the tvResult preview. populateInitialData turns a saved
 * URL back into those three inputs. checkValidEntryData copies the preview text unchanged into the
 * record, so the preview decides the stored value.
 */
package com.valdetec.nfctools.ui.write.records

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputLayout
import com.valdetec.nfctools.R
import com.valdetec.nfctools.models.SocialNetwork
import com.valdetec.nfctools.utils.closeKeyboard

class SocialNetworkDialog(private val context: Context, private var listener: IRecordDialogListener) : BaseRecordDialog(context, listener) {

    override fun showDialog() {

        setDialog(AlertDialog.Builder(context)
            .setTitle(R.string.rod_social)
            .setView(R.layout.dialog_social_media)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.add, null)
            .setCancelable(false)
            .create())

        getDialog()?.show()
        getDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
            cancel()
        }
        // The dialog stays open until checkValidEntryData returns true; here it always does, so
        // each click adds the record.
        getDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            if (checkValidEntryData()) {
                dismiss()
                listener.onRecordResult(getDbRecord())
            }
        }

        // Items are the enum names in declaration order, so a position equals the constant's
        // ordinal and selectedItem converts back with SocialNetwork.valueOf.
        getDialog()!!.findViewById<AppCompatSpinner>(R.id.spSocialNetworks)!!.adapter =
            ArrayAdapter<String>(
                this@SocialNetworkDialog.context,
                android.R.layout.simple_spinner_dropdown_item,
                SocialNetwork.values().map { it.name }
            )
        getDialog()!!.findViewById<AppCompatSpinner>(R.id.spSocialNetworks)!!
            .onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    refreshResultUrl()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        // Switching between short and full base URL rebuilds the preview at once.
        getDialog()!!.findViewById<AppCompatCheckBox>(R.id.cbUseShortUrl)!!
            .setOnCheckedChangeListener { _, _ -> refreshResultUrl() }

        getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
        getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
                refreshResultUrl()
            }
        })

        // Builds a preview before saved content is applied, so tvResult is filled even when
        // nothing is restored.
        refreshResultUrl()

        populateInitialData()

    }

    override fun populateInitialData() {
        val content = getDbRecord().rawContent
        if (content != null) {
            // The stored URL is a network's base URL, "/" and the user name: the network and the
            // base are selected, and the user name fills the field. setText fires the text
            // watcher, which rebuilds tvResult from them.
            val network = SocialNetwork.values().firstOrNull {
                // The first network in declaration order whose full or short base followed by "/"
                // prefixes the content is chosen.
                content.startsWith(it.fullBaseUrl + "/") || content.startsWith(it.shortBaseUrl + "/")
            }
            // When the content starts with the full base, the full base is used; otherwise the
            // short one.
            val base = network?.run { if (content.startsWith("$fullBaseUrl/")) fullBaseUrl else shortBaseUrl }
            if (network != null) {
                getDialog()!!.findViewById<AppCompatSpinner>(R.id.spSocialNetworks)!!.setSelection(network.ordinal, false)
                getDialog()!!.findViewById<AppCompatCheckBox>(R.id.cbUseShortUrl)!!.isChecked = base == network.shortBaseUrl
            }
            // If no network matches, the whole stored text goes into the user-name field and the
            // spinner keeps its current selection.
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!.setText(
                if (base != null) content.removePrefix("$base/") else content
            )
        }
    }

    /**
     * Example: with the checkbox ticked and user name "jane", tvResult becomes the selected
     * network's shortBaseUrl followed by "/jane"; an empty name leaves the base and a trailing
     * "/".
     */
    private fun refreshResultUrl() {

        val network = SocialNetwork.valueOf(getDialog()!!.findViewById<AppCompatSpinner>(R.id.spSocialNetworks)!!.selectedItem.toString())
        val userName = getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!.text.toString()
        val checked = getDialog()!!.findViewById<AppCompatCheckBox>(R.id.cbUseShortUrl)!!.isChecked

        val url = if (checked) network.shortBaseUrl else network.fullBaseUrl

        getDialog()!!.findViewById<AppCompatTextView>(R.id.tvResult)!!.text =
            "$url/$userName"

    }

    /**
     * No field is required: whatever tvResult shows, including a URL with an empty user name, is
     * stored and true is returned.
     */
    override fun checkValidEntryData(): Boolean {

        if (getDialog() == null) {
            getDbRecord().rawContent = null
            throw Exception("Dialog cannot be called because is not being displayed data")
        }

        val url = getDialog()!!.findViewById<AppCompatTextView>(R.id.tvResult)!!.text.toString()
        closeKeyboard(context, getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!)

        getDbRecord().rawContent = url

        return true

    }

}
