/*
 * Robolectric tests of saving the Write tab's records as a named group and listing them in the
 * Others tab. The helpers drive the UI the way a user would: addTexts adds text records, save goes
 * through the action bar's Save and the name dialog, and groups reads every row of rvGroups as
 * "title: subtitle". The tests check that a saved group is listed and survives a second TestApp,
 * that a second group with a name already taken is refused, and that saving an opened group again
 * updates it instead of adding another.
 */
package com.valdetec.nfctools

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valdetec.nfctools.ui.write.WriteFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GroupsTest {

    /**
     * One text record is added per string, in the order given, each confirmed with press.
     */
    private fun TestApp.addTexts(vararg texts: String) = texts.forEach {
        addRecord(WriteTest.TEXT).apply {
            field(R.id.tilEntryText).setText(it)
            press()
        }
    }

    /** Taps Save in the Write tab's action bar and saves under name; gives the save dialog. */
    private fun TestApp.save(name: String) = run {
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        // idle lets the save dialog appear before latestDialog looks for it.
        idle()
        latestDialog().apply {
            field(R.id.tilName).setText(name)
            press()
        }
    }

    /** The Others tab's rows, as "name: subtitle". */
    private fun TestApp.groups(): List<String> {
        openTab(R.id.navigation_others)
        val list = activity.findViewById<RecyclerView>(R.id.rvGroups)
        return (0 until list.adapter!!.itemCount).map {
            // findViewHolderForAdapterPosition gives null for a row that is not bound, so each
            // position is scrolled to and idled before its holder is read.
            list.scrollToPosition(it)
            idle()
            val row = list.findViewHolderForAdapterPosition(it)!!.itemView
            row.findViewById<AppCompatTextView>(R.id.tvTitle).text.toString() + ": " +
                row.findViewById<AppCompatTextView>(R.id.tvSubtitle).text
        }
    }

    @Test
    fun aSavedGroupIsListedAndOpensWithItsRecordsInOrder() {
        val app = TestApp()
        app.openTab(R.id.navigation_others)
        assertEquals(View.VISIBLE, app.activity.findViewById<View>(R.id.vContentEmpty).visibility)
        app.openTab(R.id.navigation_write)
        app.addTexts("one", "two", "three")

        app.save("Home")
        assertEquals(app.activity.getString(R.string.all_records_saved_successfully), latestDialog().findViewById<TextView>(android.R.id.message)!!.text)
        // The subtitle counts the group's records: three texts give "3 records", one gives "1
        // record".
        assertEquals(listOf("Home: 3 records"), app.groups())

        // A new start of the app reads the same database.
        val again = TestApp()
        assertEquals(listOf("Home: 3 records"), again.groups())
        // Opening the group switches to the Write tab with the records in the order they were
        // added.
        again.tapRow(again.activity.window.decorView, R.id.rvGroups, 0)
        assertTrue(again.fragment is WriteFragment)
        assertEquals(listOf("one", "two", "three"), again.records().map { it.rawContent })
    }

    @Test
    fun aSecondGroupWithTheSameNameIsRefused() {
        val app = TestApp()
        app.openTab(R.id.navigation_write)
        app.addTexts("one")
        app.save("Home")
        // The confirmation is closed first so the next save's dialog is the latest one.
        latestDialog().dismiss()

        val dialog = app.save("Home")

        // A refused name keeps the dialog open with the error on tilName, and the list still holds
        // one group.
        assertTrue(dialog.isShowing)
        assertEquals(app.activity.getString(R.string.this_name_already_exist), dialog.error(R.id.tilName))
        assertEquals(listOf("Home: 1 record"), app.groups())
    }

    @Test
    fun anOpenedGroupIsUpdatedNotDuplicated() {
        val app = TestApp()
        app.openTab(R.id.navigation_write)
        app.addTexts("one", "two")
        app.save("Home")
        latestDialog().dismiss()
        // Opening the Others tab and binding its rows first is what lets tapRow find row 0.
        app.groups()
        app.tapRow(app.activity.window.decorView, R.id.rvGroups, 0)
        assertEquals(listOf("one", "two"), app.records().map { it.rawContent })
        app.swipeRow(0)
        val dialog = app.save("Home")

        // After one record is swiped off, saving under the group's own name closes the dialog, and
        // the list shows one group with 1 record: the opened group was overwritten.
        assertFalse(dialog.isShowing)
        assertEquals(listOf("Home: 1 record"), app.groups())
    }
}
