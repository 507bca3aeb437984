/*
 * Describes a navigation target as either an Activity class or a string path, made through the
 * nested builder or the ofPath and ofActivity factories and carried between components as a
 * Parcelable. The parcel constructor must read the three fields in exactly the order writeToParcel
 * writes them: class, then name, then path.
 */
package com.dalveren.navigator;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class NavigationPath implements Parcelable {
    public Class<? extends Activity> activityClass;
    public String name;
    public String path;

    /**
     * Same test as hasActivity; the builder accepts both an activity and a path, and such a target
     * answers true here and in isUrlPath.
     */
    public boolean isActivityPath() {
        return activityClass != null;
    }

    public boolean isUrlPath() {
        // A null or zero-length path answers false, so ofPath with such a value gives a target
        // that is neither kind.
        return !TextUtils.isEmpty(path);
    }

    public String getUrl() {
        return path;
    }

    public static NavigationPath ofPath(String path) {
        return new NavigationPathBuilder().path(path).build();
    }

    public static NavigationPath ofActivity(Class<? extends Activity> activity) {
        return new NavigationPathBuilder().activity(activity).build();
    }

    public static final Parcelable.Creator<NavigationPath> CREATOR =
        new Parcelable.Creator<NavigationPath>() {
            @Override
            public NavigationPath createFromParcel(Parcel source) {
                return new NavigationPath(source);
            }

            @Override
            public NavigationPath[] newArray(int size) {
                return new NavigationPath[size];
            }
        };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null activity class is written and read back as null, so hasActivity gives the same
        // answer after the round trip.
        dest.writeSerializable(this.activityClass);
        dest.writeString(this.name);
        dest.writeString(this.path);
    }

    /**
     * The builder has no setter for name, so targets built here keep a null name unless the public
     * field is assigned afterwards.
     */
    private NavigationPath(NavigationPathBuilder builder) {
        this.activityClass = builder.activityClass;
        this.name = builder.name;
        this.path = builder.path;
    }

    @SuppressWarnings("unchecked")
    public NavigationPath(Parcel in) {
        // The cast is unchecked, so nothing here verifies that the restored class extends
        // Activity.
        this.activityClass = (Class<? extends Activity>) in.readSerializable();
        this.name = in.readString();
        this.path = in.readString();
    }

    public Class<? extends Activity> getActivityClass() {
        return this.activityClass;
    }

    public String getPath() {
        return this.path;
    }

    public boolean hasActivity() {
        return this.activityClass != null;
    }

    public boolean hasPath() {
        return !TextUtils.isEmpty(this.path);
    }

    public static final class NavigationPathBuilder {
        private Class<? extends Activity> activityClass;
        private String name;
        private String path;

        public NavigationPathBuilder() {
        }

        public NavigationPathBuilder activity(Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        public NavigationPathBuilder path(String path) {
            this.path = path;
            return this;
        }

        public NavigationPath build() {
            return new NavigationPath(this);
        }
    }
}
