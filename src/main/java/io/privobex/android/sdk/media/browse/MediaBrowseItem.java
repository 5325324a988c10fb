/*
 * Pairs a MediaMetadataCompat with a Bundle and lets the pair cross process or component
 * boundaries as a Parcelable.
 */
package io.privobex.android.sdk.media.browse;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaMetadataCompat;

public class MediaBrowseItem implements Parcelable {
    public MediaMetadataCompat extras;
    public Bundle metadata;

    public MediaBrowseItem(Parcel in) {
        // Reads in the same order writeToParcel writes: the metadata object first, then the
        // Bundle.
        this.extras = in.readParcelable(MediaBrowseItem.class.getClassLoader());
        this.metadata = in.readParcelable(Bundle.class.getClassLoader());
    }

    /**
     * Returns the MediaMetadataCompat held in the field named extras.
     */
    public MediaMetadataCompat getMetadata() {
        return extras;
    }

    /**
     * Returns the Bundle held in the field named metadata.
     */
    public Bundle getExtras() {
        return metadata;
    }

    public MediaBrowseItem(MediaMetadataCompat extras, Bundle metadata) {
        this.extras = extras;
        this.metadata = metadata;
    }

    public static final Creator<MediaBrowseItem> CREATOR = new Creator<MediaBrowseItem>() {
        @Override
        public MediaBrowseItem createFromParcel(Parcel in) {
            return new MediaBrowseItem(in);
        }

        @Override
        public MediaBrowseItem[] newArray(int size) {
            return new MediaBrowseItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either value may be null; writeParcelable records that and readParcelable gives back
        // null.
        dest.writeParcelable(this.extras, flags);
        dest.writeParcelable(this.metadata, flags);
    }
}
