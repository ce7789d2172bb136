/*
 * Maps a card's ATQA and SAK pair to a known chip type. It scans the NfcType table in declaration
 * order and returns the first entry whose two values both match, or null when none does. Each
 * entry also carries a manufacturer, a product name and a UID length.
 */
package com.valdetec.nfctools.nfc

object NfcManufacturer {
    fun getNfcManufacturer(fixedATQA: Long, sak: Int): NfcType? {
        var nfcType: NfcType? = null
        for (nfc in NfcType.values()) {
            // Both values must be equal; for example ATQA 0x0004 with SAK 0x08 skips MIFARE_MINI
            // (SAK 0x09) and matches MIFARE_CLASSIC_1K.
            if (nfc.atqa == fixedATQA && nfc.sak == sak) {
                nfcType = nfc
                break
            }
        }
        return nfcType
    }

    enum class NfcType(
        val manufacturer: String, val product: String, val atqa: Long, val sak: Int, val uidLen: Int
    ) {
        MIFARE_MINI("NXP", "MIFARE MINI", 0x0004, 0x09, 4),
        MIFARE_CLASSIC_1K("NXP", "MIFARE Classic 1k", 0x0004, 0x08, 4),
        MIFARE_CLASSIC_4K("NXP", "MIFARE Classic 4k", 0x0002, 0x18, 4),

        MIFARE_ULTRALIGHT("NXP", "MIFARE Ultralight", 0x0044, 0x00, 7),
        MIFARE_PLUS("NXP", "MIFARE Plus", 0x0044, 0x20, 7),
        /**
         * Entries with identical ATQA and SAK, such as this one and the next, resolve to whichever
         * is declared first.
         */
        MIFARE_DESFIRE("NXP", "MIFARE DESFire", 0x0344, 0x20, 7),
        MIFARE_DESFIRE_EV1("NXP", "MIFARE DESFire EV1", 0x0344, 0x20, 7),


        JCOP31("IBM", "JCOP31", 0x0304, 0x28, 4),
        JCOP31_v2_4_1("IBM", "JCOP31 v2.4.1", 0x0048, 0x20, 7),
        JCOP41_v2_2("IBM", "JCOP41 v2.2", 0x0048, 0x20, 7),
        JCOP41_v2_3_1("IBM", "JCOP41 v2.3.1", 0x0004, 0x28, 4),



        MIFARE_CLASSIC_1k_INF("Infineon", "MIFARE Classic 1k", 0x0004, 0x88, 4),
        MPCOS("Gemplus", "MPCOS", 0x0002, 0x98, 4),
        JEWEI("Innovision", "Jewei", 0x0C00, 0x00, 4),
        MIFARE_CLASSIC_4K_6212("Nokia", "MIFARE Classic 4k - emulated (6212 Classic)", 0x0002, 0x38, 4),
        MIFARE_CLASSIC_4K_6131("Nokia", "MIFARE Classic 4k - emulated (6131 NFC)", 0x0008, 0x38, 4),

    }
}
