/*
 * Each test wraps a listener or implementation in its stub and builds the matching proxy over it
 * with the interface descriptor. It then calls the proxy and checks either what reached the stub
 * or what came back. heard records the callbacks in the order they arrive.
 */
package app.ads.bridge;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzfc;
import com.google.android.gms.internal.ads.qf;
import com.google.android.gms.internal.ads.zzbtt;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each proxy's call crosses a Binder to its stub and comes back. */
@RunWith(RobolectricTestRunner.class)
public class BinderBridgeTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void fullScreenCallback() {
        FullScreenCallbackStub stub = new FullScreenCallbackStub(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent() {
                heard.add("failed");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                heard.add("dismissed");
            }
        });
        AdListenerProxy proxy = new AdListenerProxy(stub, "com.google.android.gms.ads.internal.client.IFullScreenContentCallback", 0);

        proxy.zzb(new zze(3, "No fill.", "ads", null, null));
        proxy.zzd();
        proxy.zzf(); // dropped by the stub

        // The lists are compared element by element, so the failure must be heard before the
        // dismissal.
        assertEquals(List.of("failed", "dismissed"), heard);
    }

    @Test
    public void adClick() {
        AdClickListenerStub stub = new AdClickListenerStub(() -> heard.add("clicked"));

        // A single zzb call through the proxy is expected to fire the click listener exactly once.
        new ReadyNotifierProxy(stub, "com.google.android.gms.ads.internal.client.IAdClickListener", 0).zzb();

        assertEquals(List.of("clicked"), heard);
    }

    @Test
    public void liteSdkInfo() {
        LiteSdkInfoStub stub = new LiteSdkInfoStub("com.google.android.gms.ads.internal.client.ILiteSdkInfo") {
            @Override
            public zzfc getLiteSdkVersion() {
                return new zzfc("24.0.0", 24, 0);
            }

            @Override
            public zzbtt getAdapterCreator() {
                return null;
            }
        };
        LiteSdkInfoProxy proxy = new LiteSdkInfoProxy(stub, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", 0);

        // The version string given to zzfc is expected back through the proxy at fields[3].
        assertEquals("24.0.0", proxy.getLiteSdkVersion().fields[3]);
        // A null adapter creator is expected to come back as null.
        assertEquals(null, proxy.getAdapterCreator());
    }

    @Test
    public void mobileAdsSettings() {
        MobileAdsSettingsStub stub = new MobileAdsSettingsStub() {
            @Override
            public void zzh(boolean muted) {
                heard.add("muted " + muted);
            }

            @Override
            public String zzm() {
                return "24.0.0";
            }
        };
        qf proxy = new qf(stub, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", 0);

        Parcel mute = proxy.c();
        mute.writeInt(1);
        proxy.e(mute, 4);

        // The int 1 written into the parcel is expected to reach zzh as true.
        assertEquals(List.of("muted true"), heard);
        // The string that zzm returns is expected to be read back unchanged.
        assertEquals("24.0.0", proxy.d(proxy.c(), 9).readString());
    }
}
