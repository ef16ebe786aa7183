/*
 * Checks AdsParcelCreator on hand-written and round-tripped parcels. Known fields land in fields
 * by their field number, an unknown field is skipped by its declared size, and newArray returns an
 * array of the right type.
 */
package app.ads.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzfv;
import com.google.android.gms.ads.internal.client.zzr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsParcelCreatorTest {
    @Test
    public void readsKnownFieldsAndSkipsAnUnknownOne() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0xFFFF0000 | 20293); // object header, size follows
        // 24 bytes follow: three fields of 8 bytes each, a header int plus a value int.
        parcel.writeInt(24);
        // Each field header puts its byte size in the top 16 bits and its field number in the
        // bottom 16.
        parcel.writeInt(4 << 16 | 2); // field 2, 4 bytes
        parcel.writeInt(7);
        parcel.writeInt(4 << 16 | 9); // field 9: unknown to zzfv
        parcel.writeInt(99);
        parcel.writeInt(4 << 16 | 1); // field 1
        parcel.writeInt(3);
        parcel.setDataPosition(0);

        zzfv settings = (zzfv) new AdsParcelCreator(5).createFromParcel(parcel);

        // Field 1 lands at index 1 and field 2 at index 2, though they were written in the other
        // order; index 0 stays null and the 99 of field 9 appears nowhere.
        assertArrayEquals(new Object[] {null, 3, 7}, settings.fields);
        // Reading stops at the object's end: 8 header bytes plus 24 body bytes is 32, so the
        // skipped field was consumed too.
        assertEquals(32, parcel.dataPosition());
    }

    @Test
    public void makesTypedArrays() {
        zzr inner = new zzr("inner", 320, 50, false, 0, 0, null, false, false, false, false, false, false, false, false);
        zzr outer = new zzr("outer", 0, 0, true, 0, 0, new zzr[] {inner}, false, false, false, false, false, false, false, true);
        Parcel parcel = Parcel.obtain();
        outer.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        zzr read = (zzr) new AdsParcelCreator(9).createFromParcel(parcel);

        zzr[] sizes = (zzr[]) read.fields[8];
        assertEquals("outer", read.fields[2]);
        assertEquals(true, read.fields[16]);
        assertEquals("inner", sizes[0].fields[2]);
        assertEquals(320, sizes[0].fields[3]);
        assertEquals(zzr[].class, new AdsParcelCreator(9).newArray(2).getClass());
    }
}
