package com.valdetec.nfctools

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.valdetec.nfctools.models.DBRecord
import com.valdetec.nfctools.ui.adapters.BaseRecyclerAdapter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Drives the app as a user would: MainActivity started as Android starts it, on a phone with NFC
 * on (unless told otherwise), tags handed to it as Android hands them.
 */
class TestApp(nfc: Boolean = true, nfcOn: Boolean = true) {
    init {
        // AndroidX keeps the first Application it is given in a static factory; each test has an
        // Application (and a data folder) of its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, nfc)
        if (nfc) shadowOf(NfcAdapter.getDefaultAdapter(application)).setEnabled(nfcOn)
    }

    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()

    init {
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun openTab(id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        idle()
    }

    val fragment: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]

    fun deliver(tag: Tag, action: String = NfcAdapter.ACTION_NDEF_DISCOVERED) {
        controller.newIntent(Intent(action).putExtra(NfcAdapter.EXTRA_TAG, tag))
        idle()
    }

    fun click(id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        idle()
    }

    /** Taps the row at position of the RecyclerView with this id in root. */
    fun tapRow(root: android.view.View, id: Int, position: Int) {
        val list = root.findViewById<RecyclerView>(id)
        list.scrollToPosition(position)
        idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Drags the Write tab's row at position across the list, as a finger does. */
    fun swipeRow(position: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.rvRecordsToAdd)
        list.scrollToPosition(position)
        idle()
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 10f, y, 0))
        for (step in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, 10f + step * list.width / 10f, y, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, list.width.toFloat(), y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** The records of the Write tab's list, in order. */
    @Suppress("UNCHECKED_CAST")
    fun records(): List<DBRecord> =
        (activity.findViewById<RecyclerView>(R.id.rvRecordsToAdd).adapter as BaseRecyclerAdapter<DBRecord, *>).items

    /** Picks a kind in the Write tab's record list; its dialog is then the latest. */
    fun addRecord(position: Int): AlertDialog {
        click(R.id.fabAddRecord)
        tapRow(latestDialog().window!!.decorView, R.id.rvRecordOptions, position)
        return latestDialog()
    }
}

fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

fun AlertDialog.field(id: Int): EditText = findViewById<TextInputLayout>(id)!!.editText!!

fun AlertDialog.error(id: Int): CharSequence? = findViewById<TextInputLayout>(id)!!.error

fun AlertDialog.message() = findViewById<AppCompatTextView>(R.id.tvMessage)!!.text.toString()

fun AlertDialog.press(button: Int = DialogInterface.BUTTON_POSITIVE) {
    getButton(button).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
