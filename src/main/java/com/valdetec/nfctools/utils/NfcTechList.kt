package com.valdetec.nfctools.utils

/**
 * The technologies a tag can report. nameTech is the class name that Tag.techList gives for each.
 */
enum class NfcTechList(val nameTech: String) {
    NFCA("android.nfc.tech.NfcA"),
    NFCB("android.nfc.tech.NfcB"),
    NFCF("android.nfc.tech.NfcF"),
    NFCV("android.nfc.tech.NfcV"),
    NFC_BARCODE("android.nfc.tech.NfcBarcode"),
    ISO_DEP("android.nfc.tech.IsoDep"),
    MIFARE_CLASSIC("android.nfc.tech.MifareClassic"),
    MIFARE_ULTRALIGHT("android.nfc.tech.MifareUltralight"),
    NDEF("android.nfc.tech.Ndef"),
    NDEF_FORMATABLE("android.nfc.tech.NdefFormatable"),
}
