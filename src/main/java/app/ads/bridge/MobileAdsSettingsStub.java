/*
 * Decodes incoming IMobileAdsSettingManager binder calls and turns each transaction code into a
 * call on one of the zz methods a concrete subclass supplies. For each code from 1 to 19, the a
 * method reads arguments from data in a fixed order and calls the method. It then writes
 * writeNoException to reply, followed by any return value. Listener arguments arrive as binders
 * and become local objects or proxies before the call, and unknown codes return false.
 */
package app.ads.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdb;
import com.google.android.gms.ads.internal.client.zzdn;
import com.google.android.gms.ads.internal.client.zzfv;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.ap;
import com.google.android.gms.internal.ads.rf;
import com.google.android.gms.internal.ads.sf;
import com.google.android.gms.internal.ads.un;
import com.google.android.gms.internal.ads.zzbqn;
import com.google.android.gms.internal.ads.zzbtt;

import java.util.List;

/**
 * Abstract: only the dispatch lives here, and the subclass provides every zz method that a calls.
 */
public abstract class MobileAdsSettingsStub extends rf implements zzdb {
    public MobileAdsSettingsStub() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply) throws RemoteException {
        // Declared before the switch because cases 12 and 16 each assign one through nested
        // branches.
        zzbqn initializationCallback;
        zzdn closedListener;

        switch (code) {
            case 1:
                zze();
                reply.writeNoException();
                break;
            case 2:
                float value = data.readFloat();
                sf.f(data);
                zzf(value);
                reply.writeNoException();
                break;
            case 3:
                String p = data.readString();
                sf.f(data);
                zzg(p);
                reply.writeNoException();
                break;
            case 4:
                boolean flag = sf.a(data);
                sf.f(data);
                zzh(flag);
                reply.writeNoException();
                break;
            // Case 5 reads the binder first and the string second, while case 6 reads the string
            // first. Each order must match how the caller wrote the values, or both come out
            // wrong.
            case 5:
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                String readString = data.readString();
                sf.f(data);
                zzi(wrapper, readString);
                reply.writeNoException();
                break;
            case 6:
                String readString2 = data.readString();
                IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                sf.f(data);
                zzj(readString2, objectWrapper);
                reply.writeNoException();
                break;
            case 7:
                float zzk = zzk();
                // In every case that returns a value, writeNoException comes before the value, so
                // the reader can check for an exception before reading the result.
                reply.writeNoException();
                reply.writeFloat(zzk);
                break;
            case 8:
                // The boolean result is sent as an int: 1 for true, 0 for false.
                int zzl = zzl() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(zzl);
                break;
            case 9:
                String zzm = zzm();
                reply.writeNoException();
                reply.writeString(zzm);
                break;
            case 10:
                String s = data.readString();
                sf.f(data);
                zzn(s);
                reply.writeNoException();
                break;
            case 11:
                zzbtt visibilityUtil = ap.b(data.readStrongBinder());
                sf.f(data);
                zzo(visibilityUtil);
                reply.writeNoException();
                break;
            case 12:
                IBinder strongBinder = data.readStrongBinder();
                // A null binder yields a null callback rather than a proxy, so zzp may receive
                // null.
                if (strongBinder == null) {
                    initializationCallback = null;
                } else {
                    // queryLocalInterface returns the local object when caller and callee share a
                    // process; only then is no un object built around the binder.
                    IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                    if (queryLocalInterface instanceof zzbqn) {
                        initializationCallback = (zzbqn)queryLocalInterface;
                    } else {
                        initializationCallback = new un(strongBinder, "com.google.android.gms.ads.internal.initialization.IInitializationCallback", 0);
                    }
                }
                sf.f(data);
                zzp(initializationCallback);
                reply.writeNoException();
                break;
            case 13:
                List zzq = zzq();
                reply.writeNoException();
                // writeTypedList writes the list size and then each element; a null list is
                // written as a null marker.
                reply.writeTypedList(zzq);
                break;
            case 14:
                zzfv parcelable = (zzfv)sf.b(data, zzfv.CREATOR);
                sf.f(data);
                zzr(parcelable);
                reply.writeNoException();
                break;
            case 15:
                zzs();
                reply.writeNoException();
                break;
            case 16:
                IBinder strongBinder2 = data.readStrongBinder();
                // Same pattern as case 12, but the fallback is an OnAdInspectorClosedListenerProxy
                // built over the raw binder.
                if (strongBinder2 == null) {
                    closedListener = null;
                } else {
                    IInterface queryLocalInterface2 = strongBinder2.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    if (queryLocalInterface2 instanceof zzdn) {
                        closedListener = (zzdn)queryLocalInterface2;
                    } else {
                        closedListener = new OnAdInspectorClosedListenerProxy(strongBinder2, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener", 0);
                    }
                }
                sf.f(data);
                zzt(closedListener);
                reply.writeNoException();
                break;
            case 17:
                boolean f2 = sf.a(data);
                sf.f(data);
                zzu(f2);
                reply.writeNoException();
                break;
            case 18:
                String s1 = data.readString();
                sf.f(data);
                zzv(s1);
                reply.writeNoException();
                break;
            case 19:
                zzw();
                reply.writeNoException();
                break;
            // An unknown code returns false without writing anything to reply.
            default:
                return false;
        }
        return true;
    }
}
