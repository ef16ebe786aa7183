// Stands in for Play services' AbstractSafeParcelable and SafeParcelWriter: holds a parcelable's fields by id and writes them in the header-and-size format v1.ParcelFieldReader reads.
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class SafeParcel implements Parcelable {
    /** Field values by field id; index 0 is unused and null fields are not written. */
    public final Object[] fields;

    SafeParcel(Object... fields) {
        this.fields = fields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel parcel, int flags) {
        int object = begin(parcel, 20293);
        for (int id = 1; id < fields.length; id++) {
            Object value = fields[id];
            if (value instanceof Integer || value instanceof Boolean) {
                parcel.writeInt(4 << 16 | id);
                parcel.writeInt(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : (Integer) value);
            } else if (value instanceof Long) {
                parcel.writeInt(8 << 16 | id);
                parcel.writeLong((Long) value);
            } else if (value != null) {
                int start = begin(parcel, id);
                if (value instanceof String) {
                    parcel.writeString((String) value);
                } else if (value instanceof Bundle) {
                    parcel.writeBundle((Bundle) value);
                } else if (value instanceof List) {
                    parcel.writeStringList((List<String>) value);
                } else if (value instanceof IBinder) {
                    parcel.writeStrongBinder((IBinder) value);
                } else if (value instanceof Parcelable[]) {
                    // Unlike SafeParcelWriter, which gives each array item a size word after its
                    // presence flag, this writes the platform's typed-array layout with no sizes.
                    parcel.writeTypedArray((Parcelable[]) value, flags);
                } else {
                    ((Parcelable) value).writeToParcel(parcel, flags);
                }
                end(parcel, start);
            }
        }
        end(parcel, object);
    }

    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void end(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
