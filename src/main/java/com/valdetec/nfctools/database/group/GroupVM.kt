/*
 * Runs every group query on the caller's thread against GroupDatabase and hands the result to a
 * callback. A group and its records are written together in one transaction. Each record is stored
 * with its list index as its position, so reading them back by position restores the order they
 * were given in.
 */
package com.valdetec.nfctools.database.group

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.AndroidViewModel
import com.valdetec.nfctools.database.group.GroupDatabase.Companion.GROUPS
import com.valdetec.nfctools.database.group.GroupDatabase.Companion.GROUP_ID
import com.valdetec.nfctools.database.group.GroupDatabase.Companion.ID
import com.valdetec.nfctools.database.group.GroupDatabase.Companion.NAME_COLUMN
import com.valdetec.nfctools.database.group.GroupDatabase.Companion.POSITION
import com.valdetec.nfctools.database.group.GroupDatabase.Companion.RAW_CONTENT
import com.valdetec.nfctools.database.group.GroupDatabase.Companion.RECORDS
import com.valdetec.nfctools.database.group.GroupDatabase.Companion.TYPE
import com.valdetec.nfctools.models.DBRecord
import com.valdetec.nfctools.models.Group

/**
 * Reads and stores groups with their records. Each call answers through its callback before it
 * returns.
 */
class GroupVM(application: Application) : AndroidViewModel(application) {

    private val database = GroupDatabase(application)

    /**
     * Gives null and null when no group has this id.
     */
    fun findById(id: Long, onResult: (Group?, List<DBRecord>?) -> Unit) {
        val db = database.readableDatabase
        val group = db.query(GROUPS, arrayOf(NAME_COLUMN), "$ID = ?", arrayOf(id.toString()), null, null, null).use {
            if (it.moveToFirst()) Group(it.getString(0), id) else null
        }
        // Records are read only when the group row exists, so a missing id skips the second query.
        onResult(group, group?.let { findRecords(db, id) })
    }

    /**
     * Gives true when a group already has exactly this name.
     */
    fun findByName(name: String, onResult: (Boolean) -> Unit) {
        database.readableDatabase.query(GROUPS, arrayOf(ID), "$NAME_COLUMN = ?", arrayOf(name), null, null, null).use {
            onResult(it.moveToFirst())
        }
    }

    /**
     * Every group by name, each with how many records it holds.
     */
    fun findAll(onResult: (List<Pair<Group, Int>>) -> Unit) {
        // The LEFT JOIN keeps groups that have no records. COUNT over the record id counts only
        // matched rows, so such a group shows 0 rather than 1.
        val sql = "SELECT g.$ID, g.$NAME_COLUMN, COUNT(r.$ID) FROM $GROUPS g LEFT JOIN $RECORDS r " +
            "ON r.$GROUP_ID = g.$ID GROUP BY g.$ID ORDER BY g.$NAME_COLUMN"
        database.readableDatabase.rawQuery(sql, null).use {
            val groups = mutableListOf<Pair<Group, Int>>()
            while (it.moveToNext()) groups.add(Group(it.getString(1), it.getLong(0)) to it.getInt(2))
            onResult(groups)
        }
    }

    /**
     * Stores a new group with its records and gives it back with its id set.
     */
    fun insert(group: Group, records: List<DBRecord>, onInsert: (Group, List<DBRecord>) -> Unit) {
        val db = database.writableDatabase
        // If the name is already taken, insertOrThrow throws on the UNIQUE constraint. The
        // transaction then ends without being marked successful and rolls back, and onInsert is
        // never called.
        db.beginTransaction()
        try {
            // The id is written into the passed group itself, so the caller's object carries the
            // new id.
            group.id = db.insertOrThrow(GROUPS, null, ContentValues().apply { put(NAME_COLUMN, group.name) })
            insertRecords(db, group.id, records)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        onInsert(group, records)
    }

    /**
     * Stores the group's name and replaces its records with these.
     */
    fun update(group: Group, records: List<DBRecord>, onUpdate: (Group, List<DBRecord>) -> Unit) {
        val db = database.writableDatabase
        val id = arrayOf(group.id.toString())
        db.beginTransaction()
        try {
            db.update(GROUPS, ContentValues().apply { put(NAME_COLUMN, group.name) }, "$ID = ?", id)
            // The old records are deleted and the new list is inserted. Positions are renumbered
            // from 0, and rows dropped from the list disappear from the database.
            db.delete(RECORDS, "$GROUP_ID = ?", id)
            insertRecords(db, group.id, records)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        onUpdate(group, records)
    }

    private fun insertRecords(db: SQLiteDatabase, groupId: Long, records: List<DBRecord>) {
        // Position is the list index: records [A, B, C] get 0, 1 and 2.
        records.forEachIndexed { position, record ->
            db.insertOrThrow(RECORDS, null, ContentValues().apply {
                put(GROUP_ID, groupId)
                put(POSITION, position)
                // Every record needs a type. The enum name is what gets stored, so renaming an
                // enum constant would make findRecords fail on older rows.
                put(TYPE, record.type!!.name)
                put(RAW_CONTENT, record.rawContent)
            })
        }
    }

    private fun findRecords(db: SQLiteDatabase, groupId: Long): List<DBRecord> =
        db.query(RECORDS, arrayOf(TYPE, RAW_CONTENT), "$GROUP_ID = ?", arrayOf(groupId.toString()), null, null, POSITION).use {
            val records = mutableListOf<DBRecord>()
            // valueOf turns the stored name back into the enum and throws for a name it does not
            // know.
            while (it.moveToNext()) records.add(DBRecord(DBRecord.Type.valueOf(it.getString(0)), it.getString(1)))
            records
        }

    override fun onCleared() {
        database.close()
    }
}
