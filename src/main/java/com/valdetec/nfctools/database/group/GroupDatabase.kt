/*
 * Creates the SQLite schema for groups: a groups table whose names must be unique, and a records
 * table whose rows each belong to one group and carry a position that fixes their order.
 */
package com.valdetec.nfctools.database.group

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The saved groups and, for each, its records in order.
 */
class GroupDatabase(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    /**
     * Foreign keys are off by default on each SQLite connection. Without this, deleting a group
     * would leave its records behind instead of cascading.
     */
    override fun onConfigure(db: SQLiteDatabase) {
        db.setForeignKeyConstraintsEnabled(true)
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Because names are unique, a second insert of an existing name fails.
        db.execSQL("CREATE TABLE $GROUPS ($ID INTEGER PRIMARY KEY AUTOINCREMENT, $NAME_COLUMN TEXT NOT NULL UNIQUE)")
        db.execSQL(
            "CREATE TABLE $RECORDS ($ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$GROUP_ID INTEGER NOT NULL REFERENCES $GROUPS($ID) ON DELETE CASCADE, " +
                "$POSITION INTEGER NOT NULL, $TYPE TEXT NOT NULL, $RAW_CONTENT TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        private const val NAME = "groups.db"
        private const val VERSION = 1
        const val GROUPS = "groups"
        const val RECORDS = "records"
        const val ID = "id"
        const val NAME_COLUMN = "name"
        const val GROUP_ID = "group_id"
        const val POSITION = "position"
        const val TYPE = "type"
        const val RAW_CONTENT = "raw_content"
    }
}
