/*
 * Turns a flattened Parcel back into one of thirteen client value objects, choosing the target
 * type by the kind number fixed at construction. Each branch of createFromParcel follows the same
 * pattern. It reads the object's end position, loops over tagged fields until the parcel reaches
 * that end, and stores each recognised field id in a local that starts at null, zero or false.
 * Other ids are handed off to be skipped, then the object is closed and the locals go to the
 * target constructor. newArray uses the same kind numbering, so one instance covers both the
 * single-object and the array path for a type.
 */
package app.ads.bridge;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzc;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzfx;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.ads.internal.client.zzt;

import java.util.ArrayList;

/**
 * One class acts as the Parcelable.Creator for many types; the kind value picks the type, and any
 * value outside 0 to 11 falls through to the zzx branch in both methods.
 */
public final class AdsParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray; because it is final, a given
     * instance always builds the same type.
     */
    public final int kind;

    public AdsParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Dispatches on kind. Every branch stops its loop once dataPosition is no longer below the end
     * returned by readHeader, and then passes that same end to finishObject. Fields may arrive in
     * any order. A repeated id overwrites the earlier value, and an absent id leaves its local at
     * the default.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            // Kind 0 builds zzc from two strings with ids 1 and 2; either one stays null when its
            // id never appears.
            case 0: {
                // The value returned here is a parcel position, compared against dataPosition on
                // each pass rather than used as a field count.
                int end = v1.ParcelFieldReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the int header to char keeps only its low 16 bits as the field id: a
                    // header of 0x00100002 gives id 2 whatever the upper half holds. The full
                    // header is still passed to each reader call.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = v1.ParcelFieldReader.readString(parcel, header);
                    } else if (fieldId != 2) {
                        // Ids other than 1 and 2 go to skipUnknownField instead of ending the loop
                        // or raising an error here.
                        v1.ParcelFieldReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = v1.ParcelFieldReader.readString(parcel, header);
                    }
                }
                // Runs once per object, after the loop, with the same end value the loop compared
                // against.
                v1.ParcelFieldReader.finishObject(parcel, end);
                return new com.google.android.gms.ads.internal.client.zzc(field1, field2);
            }
            // Kind 1 recognises only id 2, an int, for zzeh; id 1 is treated like any other
            // unknown id, and the result is zzeh(0) when id 2 is absent.
            case 1: {
                int end = v1.ParcelFieldReader.readHeader(parcel);
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        v1.ParcelFieldReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = v1.ParcelFieldReader.readInt(parcel, header);
                    }
                }
                v1.ParcelFieldReader.finishObject(parcel, end);
                return new com.google.android.gms.ads.internal.client.zzeh(field2);
            }
            // Kind 2 builds zze from an int (id 1), two strings (ids 2 and 3), a nested zze (id 4)
            // and a binder (id 5), passed in id order.
            case 2: {
                int end = v1.ParcelFieldReader.readHeader(parcel);
                String field2 = null;
                String field3 = null;
                // These defaults become the constructor arguments whenever the matching id is
                // missing, so a parcel carrying only id 1 yields zze(n, null, null, null, null).
                zze field4 = null;
                IBinder field5 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = v1.ParcelFieldReader.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = v1.ParcelFieldReader.readString(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = v1.ParcelFieldReader.readString(parcel, header);
                            break;
                        }
                        case 4: {
                            // The nested value is decoded through zze.CREATOR and cast to zze; it
                            // stays null when id 4 is absent.
                            field4 = (zze) v1.ParcelFieldReader.readParcelable(parcel, header, zze.CREATOR);
                            break;
                        }
                        case 5: {
                            // Kept as a plain IBinder; no interface is attached to it in this
                            // branch.
                            field5 = v1.ParcelFieldReader.readIBinder(parcel, header);
                            break;
                        }
                        default: {
                            v1.ParcelFieldReader.skipUnknownField(parcel, header);
                            break;
                        }
                    }
                }
                v1.ParcelFieldReader.finishObject(parcel, end);
                return new zze(field1, field2, field3, field4, field5);
            }
            // Kind 3 reads ints at ids 1 and 2 and a string at id 3, but zzfc takes the string
            // first: ids 1, 2, 3 holding 7, 9 and "x" become zzfc("x", 7, 9). Keep this argument
            // order if fields are added.
            case 3: {
                int end = v1.ParcelFieldReader.readHeader(parcel);
                String field3 = null;
                int field2 = 0;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // The nested != tests form an if-else chain over ids 1, 2 and 3; only an id
                    // matching none of them reaches skipUnknownField.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                v1.ParcelFieldReader.skipUnknownField(parcel, header);
                            } else {
                                field3 = v1.ParcelFieldReader.readString(parcel, header);
                            }
                        } else {
                            field2 = v1.ParcelFieldReader.readInt(parcel, header);
                        }
                    } else {
                        field1 = v1.ParcelFieldReader.readInt(parcel, header);
                    }
                }
                v1.ParcelFieldReader.finishObject(parcel, end);
                return new com.google.android.gms.ads.internal.client.zzfc(field3, field1, field2);
            }
            // Kind 4 builds zzft from a string (id 1), an int (id 2), a nested zzm read through
            // zzm.CREATOR (id 3) and another int (id 4). The locals are declared out of order, but
            // the constructor call follows id order.
            case 4: {
                int end = v1.ParcelFieldReader.readHeader(parcel);
                int field2 = 0;
                String field1 = null;
                zzm field3 = null;
                int field4 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    v1.ParcelFieldReader.skipUnknownField(parcel, header);
                                } else {
                                    field4 = v1.ParcelFieldReader.readInt(parcel, header);
                                }
                            } else {
                                field3 = (zzm) v1.ParcelFieldReader.readParcelable(parcel, header, zzm.CREATOR);
                            }
                        } else {
                            field2 = v1.ParcelFieldReader.readInt(parcel, header);
                        }
                    } else {
                        field1 = v1.ParcelFieldReader.readString(parcel, header);
                    }
                }
                v1.ParcelFieldReader.finishObject(parcel, end);
                return new com.google.android.gms.ads.internal.client.zzft(field1, field2, field3, field4);
            }
            // Kind 5 builds zzfv from two ints at ids 1 and 2, each 0 when absent.
            case 5: {
                int end = v1.ParcelFieldReader.readHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            v1.ParcelFieldReader.skipUnknownField(parcel, header);
                        } else {
                            field2 = v1.ParcelFieldReader.readInt(parcel, header);
                        }
                    } else {
                        field1 = v1.ParcelFieldReader.readInt(parcel, header);
                    }
                }
                v1.ParcelFieldReader.finishObject(parcel, end);
                return new com.google.android.gms.ads.internal.client.zzfv(field1, field2);
            }
            // Kind 6 recognises a single field, a string at id 15. Ids 1 to 14 and every other id
            // are skipped, and zzfx receives null if id 15 never appears.
            case 6: {
                int end = v1.ParcelFieldReader.readHeader(parcel);
                String field15 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 15) {
                        v1.ParcelFieldReader.skipUnknownField(parcel, header);
                    } else {
                        field15 = v1.ParcelFieldReader.readString(parcel, header);
                    }
                }
                v1.ParcelFieldReader.finishObject(parcel, end);
                return new com.google.android.gms.ads.internal.client.zzfx(field15);
            }
            // Kind 7 reads three booleans at ids 2, 3 and 4 for zzga. Id 1 is not recognised, and
            // each flag stays false when missing.
            case 7: {
                int end = v1.ParcelFieldReader.readHeader(parcel);
                boolean field2 = false;
                boolean field3 = false;
                boolean field4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                v1.ParcelFieldReader.skipUnknownField(parcel, header);
                            } else {
                                field4 = v1.ParcelFieldReader.readBoolean(parcel, header);
                            }
                        } else {
                            field3 = v1.ParcelFieldReader.readBoolean(parcel, header);
                        }
                    } else {
                        field2 = v1.ParcelFieldReader.readBoolean(parcel, header);
                    }
                }
                v1.ParcelFieldReader.finishObject(parcel, end);
                return new com.google.android.gms.ads.internal.client.zzga(field2, field3, field4);
            }
            // Kind 8 is the widest branch: 27 fields with ids 1 to 27, each stored in the local of
            // the same number and passed to zzm in that order. The longs are ids 2, 26 and 27, the
            // Bundles 3, 13 and 14, and the string lists 5, 15 and 22. Id 11 is a Location, and
            // ids 10 and 19 are nested zzfx and zzc objects.
            case 8: {
                int end = v1.ParcelFieldReader.readHeader(parcel);
                int field1 = 0;
                // Longs start at 0L and ints at 0, so the built zzm cannot tell a missing field
                // from one written as zero.
                long field2 = 0L;
                Bundle field3 = null;
                int field4 = 0;
                ArrayList field5 = null;
                boolean field6 = false;
                int field7 = 0;
                boolean field8 = false;
                String field9 = null;
                zzfx field10 = null;
                Location field11 = null;
                String field12 = null;
                Bundle field13 = null;
                Bundle field14 = null;
                ArrayList field15 = null;
                String field16 = null;
                String field17 = null;
                boolean field18 = false;
                zzc field19 = null;
                int field20 = 0;
                String field21 = null;
                ArrayList field22 = null;
                int field23 = 0;
                String field24 = null;
                int field25 = 0;
                long field26 = 0L;
                long field27 = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // One switch over the char id covers all 27 cases; id 0 or any id above 27
                    // falls to default and is skipped.
                    switch ((char) header) {
                        case 1: {
                            field1 = v1.ParcelFieldReader.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = v1.ParcelFieldReader.readLong(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = v1.ParcelFieldReader.readBundle(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = v1.ParcelFieldReader.readInt(parcel, header);
                            break;
                        }
                        case 5: {
                            field5 = v1.ParcelFieldReader.readStringList(parcel, header);
                            break;
                        }
                        case 6: {
                            field6 = v1.ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        }
                        case 7: {
                            field7 = v1.ParcelFieldReader.readInt(parcel, header);
                            break;
                        }
                        case 8: {
                            field8 = v1.ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        }
                        case 9: {
                            field9 = v1.ParcelFieldReader.readString(parcel, header);
                            break;
                        }
                        case 10: {
                            field10 = (zzfx) v1.ParcelFieldReader.readParcelable(parcel, header, zzfx.CREATOR);
                            break;
                        }
                        case 11: {
                            // Location is a platform Parcelable, so it is read with the
                            // framework's own Location.CREATOR rather than through a kind of this
                            // class.
                            field11 = (Location) v1.ParcelFieldReader.readParcelable(parcel, header, Location.CREATOR);
                            break;
                        }
                        case 12: {
                            field12 = v1.ParcelFieldReader.readString(parcel, header);
                            break;
                        }
                        case 13: {
                            field13 = v1.ParcelFieldReader.readBundle(parcel, header);
                            break;
                        }
                        case 14: {
                            field14 = v1.ParcelFieldReader.readBundle(parcel, header);
                            break;
                        }
                        case 15: {
                            field15 = v1.ParcelFieldReader.readStringList(parcel, header);
                            break;
                        }
                        case 16: {
                            field16 = v1.ParcelFieldReader.readString(parcel, header);
                            break;
                        }
                        case 17: {
                            field17 = v1.ParcelFieldReader.readString(parcel, header);
                            break;
                        }
                        case 18: {
                            field18 = v1.ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        }
                        case 19: {
                            field19 = (zzc) v1.ParcelFieldReader.readParcelable(parcel, header, zzc.CREATOR);
                            break;
                        }
                        case 20: {
                            field20 = v1.ParcelFieldReader.readInt(parcel, header);
                            break;
                        }
                        case 21: {
                            field21 = v1.ParcelFieldReader.readString(parcel, header);
                            break;
                        }
                        case 22: {
                            field22 = v1.ParcelFieldReader.readStringList(parcel, header);
                            break;
                        }
                        case 23: {
                            field23 = v1.ParcelFieldReader.readInt(parcel, header);
                            break;
                        }
                        case 24: {
                            field24 = v1.ParcelFieldReader.readString(parcel, header);
                            break;
                        }
                        case 25: {
                            field25 = v1.ParcelFieldReader.readInt(parcel, header);
                            break;
                        }
                        case 26: {
                            field26 = v1.ParcelFieldReader.readLong(parcel, header);
                            break;
                        }
                        case 27: {
                            field27 = v1.ParcelFieldReader.readLong(parcel, header);
                            break;
                        }
                        default: {
                            v1.ParcelFieldReader.skipUnknownField(parcel, header);
                            break;
                        }
                    }
                }
                v1.ParcelFieldReader.finishObject(parcel, end);
                // Argument order must track the ids. Swapping two locals of the same type, such as
                // two of the Bundles or two of the string lists, still compiles but moves data
                // into the wrong parameter.
                return new com.google.android.gms.ads.internal.client.zzm(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15,
                        field16, field17, field18, field19, field20, field21, field22, field23, field24, field25, field26, field27);
            }
            // Kind 9 builds zzr from ids 2 to 16; id 1 is not recognised and is skipped. Id 8 is
            // an array of zzr read with readTypedArray and zzr.CREATOR, so one zzr can carry
            // further zzr entries. The array stays null when id 8 is absent.
            case 9: {
                int end = v1.ParcelFieldReader.readHeader(parcel);
                int field3 = 0;
                int field4 = 0;
                boolean field5 = false;
                int field6 = 0;
                int field7 = 0;
                boolean field9 = false;
                boolean field10 = false;
                boolean field11 = false;
                boolean field12 = false;
                boolean field13 = false;
                boolean field14 = false;
                boolean field15 = false;
                boolean field16 = false;
                String field2 = null;
                zzr[] field8 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: {
                            field2 = v1.ParcelFieldReader.readString(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = v1.ParcelFieldReader.readInt(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = v1.ParcelFieldReader.readInt(parcel, header);
                            break;
                        }
                        case 5: {
                            field5 = v1.ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        }
                        case 6: {
                            field6 = v1.ParcelFieldReader.readInt(parcel, header);
                            break;
                        }
                        case 7: {
                            field7 = v1.ParcelFieldReader.readInt(parcel, header);
                            break;
                        }
                        case 8: {
                            // The returned array is cast to zzr[]; its elements come from
                            // zzr.CREATOR.
                            field8 = (zzr[]) v1.ParcelFieldReader.readTypedArray(parcel, header, zzr.CREATOR);
                            break;
                        }
                        case 9: {
                            field9 = v1.ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        }
                        case 10: {
                            field10 = v1.ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        }
                        case 11: {
                            field11 = v1.ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        }
                        case 12: {
                            field12 = v1.ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        }
                        case 13: {
                            field13 = v1.ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        }
                        case 14: {
                            field14 = v1.ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        }
                        case 15: {
                            field15 = v1.ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        }
                        case 16: {
                            field16 = v1.ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        }
                        default: {
                            v1.ParcelFieldReader.skipUnknownField(parcel, header);
                            break;
                        }
                    }
                }
                v1.ParcelFieldReader.finishObject(parcel, end);
                // Arguments follow id order 2 through 16, even though the locals are declared in a
                // different order.
                return new zzr(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16);
            }
            // Kind 10 reads ints at ids 1 and 2, a string at 3 and a long at 4, then passes them
            // to zzt as (1, 2, 4, 3): ids 1 to 4 holding 5, 6, "s" and 9L become zzt(5, 6, 9L,
            // "s").
            case 10: {
                int end = v1.ParcelFieldReader.readHeader(parcel);
                int field1 = 0;
                long field4 = 0;
                String field3 = null;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    v1.ParcelFieldReader.skipUnknownField(parcel, header);
                                } else {
                                    field4 = v1.ParcelFieldReader.readLong(parcel, header);
                                }
                            } else {
                                field3 = v1.ParcelFieldReader.readString(parcel, header);
                            }
                        } else {
                            field2 = v1.ParcelFieldReader.readInt(parcel, header);
                        }
                    } else {
                        field1 = v1.ParcelFieldReader.readInt(parcel, header);
                    }
                }
                v1.ParcelFieldReader.finishObject(parcel, end);
                return new zzt(field1, field2, field4, field3);
            }
            // Kind 11 builds zzv from a string (id 1), a long (2), a nested zze (3), a Bundle (4)
            // and four more strings (5 to 8), passed in id order.
            case 11: {
                int end = v1.ParcelFieldReader.readHeader(parcel);
                String field1 = null;
                zze field3 = null;
                Bundle field4 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                String field8 = null;
                long field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = v1.ParcelFieldReader.readString(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = v1.ParcelFieldReader.readLong(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = (zze) v1.ParcelFieldReader.readParcelable(parcel, header, zze.CREATOR);
                            break;
                        }
                        case 4: {
                            field4 = v1.ParcelFieldReader.readBundle(parcel, header);
                            break;
                        }
                        case 5: {
                            field5 = v1.ParcelFieldReader.readString(parcel, header);
                            break;
                        }
                        case 6: {
                            field6 = v1.ParcelFieldReader.readString(parcel, header);
                            break;
                        }
                        case 7: {
                            field7 = v1.ParcelFieldReader.readString(parcel, header);
                            break;
                        }
                        case 8: {
                            field8 = v1.ParcelFieldReader.readString(parcel, header);
                            break;
                        }
                        default: {
                            v1.ParcelFieldReader.skipUnknownField(parcel, header);
                            break;
                        }
                    }
                }
                v1.ParcelFieldReader.finishObject(parcel, end);
                return new com.google.android.gms.ads.internal.client.zzv(field1, field2, field3, field4, field5, field6, field7, field8);
            }
            // Every kind outside 0 to 11, negative ones included, lands here and builds zzx from
            // an int at id 2; a parcel with no id 2 yields zzx(0).
            default: {
                int end = v1.ParcelFieldReader.readHeader(parcel);
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        v1.ParcelFieldReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = v1.ParcelFieldReader.readInt(parcel, header);
                    }
                }
                v1.ParcelFieldReader.finishObject(parcel, end);
                return new com.google.android.gms.ads.internal.client.zzx(field2);
            }
        }
    }

    /**
     * Returns an array of the same class that createFromParcel builds for this kind, with i null
     * slots; a negative i throws NegativeArraySizeException. The kind numbering in both switches
     * must stay aligned, or arrays would be typed for a different class than the objects put into
     * them.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (kind) {
            case 0: {
                return new com.google.android.gms.ads.internal.client.zzc[i];
            }
            case 1: {
                return new com.google.android.gms.ads.internal.client.zzeh[i];
            }
            case 2: {
                return new zze[i];
            }
            case 3: {
                return new com.google.android.gms.ads.internal.client.zzfc[i];
            }
            case 4: {
                return new com.google.android.gms.ads.internal.client.zzft[i];
            }
            case 5: {
                return new com.google.android.gms.ads.internal.client.zzfv[i];
            }
            case 6: {
                return new com.google.android.gms.ads.internal.client.zzfx[i];
            }
            case 7: {
                return new com.google.android.gms.ads.internal.client.zzga[i];
            }
            case 8: {
                return new com.google.android.gms.ads.internal.client.zzm[i];
            }
            case 9: {
                return new zzr[i];
            }
            case 10: {
                return new zzt[i];
            }
            case 11: {
                return new com.google.android.gms.ads.internal.client.zzv[i];
            }
            // Same fallback as createFromParcel: any unlisted kind yields a zzx array.
            default: {
                return new com.google.android.gms.ads.internal.client.zzx[i];
            }
        }
    }
}
