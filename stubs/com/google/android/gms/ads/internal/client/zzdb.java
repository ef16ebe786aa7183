// Stands in for the ads SDK's IMobileAdsSettingManager interface (calls 1 to 19); the stand-in's defaults do nothing.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbqn;
import com.google.android.gms.internal.ads.zzbtt;

import java.util.List;

public interface zzdb extends IInterface {
    default void zze() {
    }

    default void zzf(float volume) {
    }

    default void zzg(String appId) {
    }

    default void zzh(boolean muted) throws RemoteException {
    }

    default void zzi(IObjectWrapper context, String adUnitId) {
    }

    default void zzj(String adUnitId, IObjectWrapper context) {
    }

    /**
     * Gives a fixed 1.0f in this stub and ignores whatever zzf was passed; the library's interface
     * declares these methods without bodies.
     */
    default float zzk() {
        return 1.0f;
    }

    default boolean zzl() {
        return false;
    }

    default String zzm() {
        return "";
    }

    default void zzn(String requestAgent) {
    }

    default void zzo(zzbtt adapterCreator) {
    }

    default void zzp(zzbqn callback) {
    }

    /**
     * Null in this stub rather than a list.
     */
    default List zzq() {
        return null;
    }

    default void zzr(zzfv configuration) {
    }

    default void zzs() {
    }

    default void zzt(zzdn listener) {
    }

    default void zzu(boolean enabled) {
    }

    default void zzv(String token) {
    }

    default void zzw() {
    }
}
