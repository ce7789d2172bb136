/*
 * Shows a non-cancelable alert from the dialog_notification layout, with its icon and title strip
 * tinted by Type and the message filled in. Buttons appear only for the texts given, and a given
 * listener runs after the dialog has closed itself. The dialog last shown is kept in a field so
 * dismiss can close it, and each showDialog call replaces that reference.
 */
package com.valdetec.nfctools.ui.dialogs

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.valdetec.nfctools.R

class NotificationDialog(val context: Context) {

    enum class Type {
        WARNING, SUCCESS, ERROR, INFO
    }

    /**
     * Holds only the most recent dialog, so dismiss cannot reach dialogs shown earlier through
     * this instance.
     */
    private lateinit var dialog: AlertDialog

    fun showDialog(
        type: Type,
        message: String,
        positiveText: String? = null,
        positiveListener: View.OnClickListener? = null,
        negativeText: String? = null,
        negativeListener: View.OnClickListener? = null
    ) {
        val builder = AlertDialog.Builder(context).apply {
            positiveText?.let {
                setPositiveButton(positiveText, null)
            }
            negativeText?.let {
                setNegativeButton(negativeText, null)
            }
            setView(R.layout.dialog_notification)
            // Back presses and outside taps do not close it; only the buttons or dismiss do.
            setCancelable(false)
        }

        dialog = builder.create()
        // The custom view and the buttons exist only after show, so every findViewById and
        // getButton below must come after this call.
        dialog.show()

        when (type) {
            Type.ERROR -> {
                dialog.findViewById<AppCompatImageView>(R.id.ivIcon)!!
                    .setImageResource(R.drawable.ic_error_24)
                dialog.findViewById<LinearLayoutCompat>(R.id.llTitleContainer)!!
                    .setBackgroundResource(R.color.error)
            }
            Type.WARNING -> {
                dialog.findViewById<AppCompatImageView>(R.id.ivIcon)!!
                    .setImageResource(R.drawable.ic_warning_24)
                dialog.findViewById<LinearLayoutCompat>(R.id.llTitleContainer)!!
                    .setBackgroundResource(R.color.warning)
            }
            Type.SUCCESS -> {
                dialog.findViewById<AppCompatImageView>(R.id.ivIcon)!!
                    .setImageResource(R.drawable.ic_success_24)
                dialog.findViewById<LinearLayoutCompat>(R.id.llTitleContainer)!!
                    .setBackgroundResource(R.color.success)
            }
            else -> {
                // INFO, the only Type without its own branch, gets the info icon and color here.
                dialog.findViewById<AppCompatImageView>(R.id.ivIcon)!!.setImageResource(R.drawable.ic_info_24)
                dialog.findViewById<LinearLayoutCompat>(R.id.llTitleContainer)!!
                    .setBackgroundResource(R.color.info)
            }
        }
        dialog.findViewById<AppCompatTextView>(R.id.tvMessage)!!.apply { text = message }

        // A listener needs its matching text, because getButton returns a button only when that
        // text was set. Replacing the click handler also drops the default close, so dismiss is
        // called first.
        positiveListener?.let { listener ->
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                dismiss()
                listener.onClick(it)
            }
        }
        negativeListener?.let { listener ->
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                dismiss()
                listener.onClick(it)
            }
        }
    }

    fun dismiss() {
        // Does nothing before any showDialog or once the dialog has closed.
        if (::dialog.isInitialized && dialog.isShowing) dialog.dismiss()
    }
}
