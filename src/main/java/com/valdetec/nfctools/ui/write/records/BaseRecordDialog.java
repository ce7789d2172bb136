package com.valdetec.nfctools.ui.write.records;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.valdetec.nfctools.models.DBRecord;

/**
 * A dialog that builds one record. Subclasses create and show the AlertDialog in showDialog, fill
 * it from dbRecord in populateInitialData, and store the built content in dbRecord when
 * checkValidEntryData passes. The context and listener stay with each subclass.
 */
public abstract class BaseRecordDialog {

    @Nullable
    private AlertDialog dialog;

    private DBRecord dbRecord = new DBRecord();

    public BaseRecordDialog(Context context, IRecordDialogListener listener) {
    }

    public abstract void showDialog();

    public abstract void populateInitialData();

    public abstract boolean checkValidEntryData();

    /**
     * Gets the activity results that the host fragment receives while this dialog is open.
     */
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * Closes the dialog without a result. It goes through dismiss, so an override of dismiss runs
     * either way.
     */
    public void cancel() {
        dismiss();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Nullable
    public AlertDialog getDialog() {
        return dialog;
    }

    public void setDialog(@Nullable AlertDialog dialog) {
        this.dialog = dialog;
    }

    public DBRecord getDbRecord() {
        return dbRecord;
    }

    public void setDbRecord(DBRecord dbRecord) {
        this.dbRecord = dbRecord;
    }
}
