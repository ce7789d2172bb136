/*
 * Collects a latitude and longitude in a dialog and turns them into a "geo:lat,lng" raw content on
 * the record that is passed to the listener. showDialog builds and shows the dialog, wires the
 * buttons, the error-clearing text watchers and the map icon, and then fills the fields from any
 * existing raw content. The map icon opens MapsPickerActivity through fragmentContainer, and
 * onFragmentResult writes the picked point back into the fields. The Add button runs
 * checkValidEntryData, which sets or clears rawContent, and the listener is called only when that
 * check passes. Every other method reads views through getDialog()!!, so showDialog must run
 * first.
 */
package com.valdetec.nfctools.ui.write.records

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import com.valdetec.nfctools.R
import com.valdetec.nfctools.ui.write.activities.MapsPickerActivity
import com.valdetec.nfctools.utils.closeKeyboard

@Suppress("unused", "MemberVisibilityCanBePrivate")
class GeolocationDialog constructor (
    private val context: Context,
    private var listener: IRecordDialogListener
) : BaseRecordDialog(context, listener) {

    companion object {
        private val TAG: String = GeolocationDialog::class.java.simpleName

        /**
         * Sent with the picker launch and matched in onFragmentResult; results carrying any other
         * request code are ignored.
         */
        private const val REQUEST_LOCATION: Int = 36534
    }

    /**
     * Must be set before the map icon is tapped, because the click handler dereferences it with !!
     * and would throw while it is null.
     */
    var fragmentContainer: Fragment? = null

    @SuppressLint("InflateParams")
    override fun showDialog() {

        setDialog(
            AlertDialog.Builder(context)
                .setTitle(R.string.rod_gelocation)
                .setView(R.layout.dialog_geolocation)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.add, null)
                .setCancelable(false)
                .create()
        )

        // The dialog is shown before getButton is called, because AlertDialog creates its buttons
        // only once the dialog is shown.
        getDialog()?.show()

        // Listeners set directly on the buttons replace the builder's null handlers, so a failed
        // validation leaves the dialog open instead of closing it automatically.
        getDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
            cancel()
        }
        getDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            if (checkValidEntryData()) {
                // By this point checkValidEntryData has written the geo string into rawContent, so
                // the listener receives the finished record.
                dismiss()
                listener.onRecordResult(getDbRecord())
            }
        }

        getDialog()!!.findViewById<TextInputLayout>(R.id.tilLatitude)?.error = null
        getDialog()!!.findViewById<TextInputLayout>(R.id.tilLongitude)?.error = null

        getDialog()!!.findViewById<TextInputLayout>(R.id.tilLatitude)!!.editText!!.addTextChangedListener(object : TextWatcher {

            @SuppressLint("UseRequireInsteadOfGet")
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            @SuppressLint("UseRequireInsteadOfGet")
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            @SuppressLint("UseRequireInsteadOfGet")
            override fun afterTextChanged(editable: Editable?) {
                // Any validation error on the field is cleared as soon as the user edits it.
                getDialog()!!.findViewById<TextInputLayout>(R.id.tilLatitude)?.error = null
            }
        })

        getDialog()!!.findViewById<TextInputLayout>(R.id.tilLongitude)!!.editText!!.addTextChangedListener(object : TextWatcher {

            @SuppressLint("UseRequireInsteadOfGet")
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            @SuppressLint("UseRequireInsteadOfGet")
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            @SuppressLint("UseRequireInsteadOfGet")
            override fun afterTextChanged(editable: Editable?) {
                getDialog()!!.findViewById<TextInputLayout>(R.id.tilLongitude)?.error = null
            }
        })

        getDialog()!!.findViewById<AppCompatImageView>(R.id.ivSelect)!!.setOnClickListener {
            // Text that does not parse becomes null. For example, "40.4" with an empty longitude
            // gives a null location, so the picker opens without a preset point.
            val lat = getDialog()!!.findViewById<TextInputLayout>(R.id.tilLatitude)!!
                .editText?.text.toString().toDoubleOrNull()
            val lng = getDialog()!!.findViewById<TextInputLayout>(R.id.tilLongitude)!!
                .editText?.text.toString().toDoubleOrNull()
            val location = if (lat != null && lng != null) {
                LatLng(lat, lng)
            } else {
                null
            }
            MapsPickerActivity.launch(fragmentContainer!!, REQUEST_LOCATION, location)
        }

        // This runs last because it writes into fields that exist only after the dialog is shown.
        populateInitialData()
    }

    @SuppressLint("SetTextI18n", "UseRequireInsteadOfGet")
    final override fun populateInitialData() {

        /* geo:0.000,-0.000 */
        getDbRecord().rawContent?.let { rawContent ->
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilLatitude)!!.editText?.setText("")
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilLongitude)!!.editText?.setText("")

            // Example: "geo:40.4,-3.7?z=10" keeps "geo:40.4,-3.7", splits on ":" into "geo" and
            // "40.4,-3.7", then on "," into latitude "40.4" and longitude "-3.7".
            rawContent.split("?").apply {
                if (isNotEmpty()) {
                    get(0).run {
                        // The prefix check ignores case, so "GEO:" also matches.
                        if (startsWith("geo", true)) {
                            split(":").run {
                                if (size == 2) {
                                    get(1).split(",").run {
                                        if (size == 2) {
                                            getDialog()!!.findViewById<TextInputLayout>(R.id.tilLatitude)!!.editText!!.setText(get(0))
                                            getDialog()!!.findViewById<TextInputLayout>(R.id.tilLongitude)!!.editText!!.setText(get(1))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        Log.d(TAG, "onFragmentResult() $requestCode, $resultCode, $data")

        when (requestCode) {
            REQUEST_LOCATION -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // If the result has no location extra, the fields keep their current text.
                    data.getParcelableExtra<LatLng?>(MapsPickerActivity.RESULT_ARG_EXTRA_LOCATION)?.let {
                        getDialog()!!.findViewById<TextInputLayout>(R.id.tilLatitude)!!.editText!!.setText(it.latitude.toString())
                        getDialog()!!.findViewById<TextInputLayout>(R.id.tilLongitude)!!.editText!!.setText(it.longitude.toString())
                    }
                }
            }
        }
    }

    final override fun checkValidEntryData(): Boolean {
        // rawContent is cleared before the exception, so a failed call never leaves an old value
        // on the record.
        if (getDialog() == null) {
            getDbRecord().rawContent = null
            throw Exception("Dialog cannot be called because is not being displayed data")
        }

        getDialog()!!.findViewById<TextInputLayout>(R.id.tilLatitude)?.error = null
        getDialog()!!.findViewById<TextInputLayout>(R.id.tilLongitude)?.error = null

        val latitude: String? = getDialog()!!.findViewById<TextInputLayout>(R.id.tilLatitude)!!.editText?.text?.toString()
        val longitude: String? = getDialog()!!.findViewById<TextInputLayout>(R.id.tilLongitude)!!.editText?.text?.toString()

        var isError = false

        // Only emptiness is checked here. The text is not parsed as a number and is stored exactly
        // as typed.
        if (latitude.isNullOrEmpty()) {
            isError = true
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilLatitude)?.error = context.getString(R.string.this_field_is_required)
        }
        if (longitude.isNullOrEmpty()) {
            isError = true
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilLongitude)?.error = context.getString(R.string.this_field_is_required)
        }

        // On failure rawContent is set to null, and both fields can show their errors in a single
        // pass.
        if (isError) {
            getDbRecord().rawContent = null
            return false
        }

        getDialog()!!.currentFocus?.let {
            context.closeKeyboard(it)
        }

        // Example: latitude "40.4" and longitude "-3.7" give "geo:40.4,-3.7", the same form that
        // populateInitialData parses.
        getDbRecord().rawContent = "geo:$latitude,$longitude"
        return true
    }
}
