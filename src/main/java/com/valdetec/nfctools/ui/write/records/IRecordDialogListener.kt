package com.valdetec.nfctools.ui.write.records

import com.valdetec.nfctools.models.DBRecord

/**
 * Gets the record a dialog built once its entry passed the checks.
 */
interface IRecordDialogListener {
    fun onRecordResult(dbRecord: DBRecord)
}
