/*
 * Describes one app by name, numeric id, version and page names. Records are built with chained
 * setters and passed between Android components as a Parcel. Identity rests on the name alone: two
 * records with the same non-null name are equal and hash alike whatever their versions. A record
 * is valid only when its name is non-empty and its version is above zero.
 */
package com.dalveren.react.sdk.packagemanager.app;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable record of an app's name, id, version and pages.
 */
public class AppRecord implements Parcelable {

    public static final Creator<AppRecord> CREATOR = new Creator<AppRecord>() {
        @Override
        public AppRecord createFromParcel(Parcel in) {
            return new AppRecord(in);
        }

        @Override
        public AppRecord[] newArray(int size) {
            return new AppRecord[size];
        }
    };
    private String name;
    private int id;
    private int version;
    private List<String> pages;

    public AppRecord() {
    }

    /**
     * The page list is copied into a new ArrayList, so later changes to the copy's pages don't
     * reach this record. A null or empty list leaves the copy's pages null.
     */
    public AppRecord deepCopy() {
        AppRecord record = new AppRecord();
        record.name = name;
        record.id = id;
        record.version = version;
        if (pages != null && !pages.isEmpty()) {
            List<String> records = new ArrayList<>();
            for (String page : pages) {
                records.add(page);
            }
            record.pages = records;
        }

        return record;
    }

    @Override
    public boolean equals(Object obj) {
        // With a null name, equality falls back to object identity, so two unnamed records are
        // equal only when they are the same object.
        if (obj instanceof AppRecord && name != null) {
            return name.equals(((AppRecord) obj).name);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        if (name != null) {
            return name.hashCode();
        }

        return super.hashCode();
    }

    public static AppRecord build() {
        return new AppRecord();
    }

    public AppRecord setId(int id) {
        this.id = id;
        return this;
    }

    public AppRecord setName(String name) {
        this.name = name;
        return this;
    }

    public AppRecord setVersion(int version) {
        this.version = version;
        return this;
    }

    public void addPage(String page) {
        // Null or empty page names are skipped. The list is created only on the first add, so
        // getPages can return null.
        if (TextUtils.isEmpty(page)) {
            return;
        }
        if (pages == null) {
            pages = new ArrayList<>();
        }
        pages.add(page);
    }

    public void clearPages() {
        if (pages != null) {
            pages.clear();
        }
    }

    public boolean isValid() {
        if (!TextUtils.isEmpty(name) && version > 0) {
            return true;
        }

        return false;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public List<String> getPages() {
        return pages;
    }

    public String toString() {
        return "name: " + name + " id: " + id + " version: " + version + " pages: " + pages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeInt(version);
        dest.writeStringList(pages);

    }

    public AppRecord(Parcel in) {
        name = in.readString();
        id = in.readInt();
        version = in.readInt();
        // createStringArrayList returns null when writeStringList was given a null list, so null
        // pages stay null across the parcel.
        pages = in.createStringArrayList();
    }

}
