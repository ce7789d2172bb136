package com.valdetec.nfctools.models;

import androidx.annotation.Nullable;

/**
 * A record to write to a tag: its kind and the content its dialog built (rawContent), which a
 * group keeps in the database as it is.
 */
public class DBRecord {

    public enum Type {
        TEXT, URL, MAIL, CONTACT, PHONE, SMS, GEOLOCATION, APPLICATION, BLUETOOTH, SOCIAL_NETWORK
    }

    @Nullable
    private Type type;
    @Nullable
    private String rawContent;

    public DBRecord() {
    }

    public DBRecord(@Nullable Type type, @Nullable String rawContent) {
        this.type = type;
        this.rawContent = rawContent;
    }

    @Nullable
    public Type getType() {
        return type;
    }

    public void setType(@Nullable Type type) {
        this.type = type;
    }

    @Nullable
    public String getRawContent() {
        return rawContent;
    }

    public void setRawContent(@Nullable String rawContent) {
        this.rawContent = rawContent;
    }

    @Override
    public String toString() {
        return "DBRecord{type=" + type + ", rawContent=" + rawContent + "}";
    }
}
