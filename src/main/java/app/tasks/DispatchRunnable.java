/*
 * Wraps one of eight small jobs in a Runnable: kind picks the branch of run(), and the two object
 * slots hold that branch's inputs, cast to the types the branch expects. The jobs resume a
 * coroutine continuation, schedule work, load ads, drain a limited dispatcher's queue, and finish
 * Google API connection and sign-in steps. A kind paired with the wrong objects fails with a
 * ClassCastException only when run() executes. The drain branch rewrites first as it goes, so the
 * same instance can be dispatched again to carry on.
 */
package app.tasks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import androidx.work.impl.model.r_2;

import kotlin.coroutines.EmptyCoroutineContext;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.internal.util.client.k_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.NonGmsServiceBrokerClient;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.ads.er;
import com.google.android.gms.signin.internal.zak;

import app.ads.bridge.e2_2;
import app.ads.bridge.i1_2;

import java.util.Set;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import v1.w_2;


import z2.i_2;

/**
 * Runs one of several small tasks, selected by {@link #kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Cases 0 to 6 each have a branch; any other value, negative ones included, runs the sign-in
     * completion branch.
     */
    public final int kind;
    /**
     * Not final because kind 4 overwrites it with each task taken from the queue, so a
     * re-dispatched run of this object starts with the task still pending.
     */
    public Object first;
    public final Object second;

    public DispatchRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int count;
        switch (kind) {
            // Resumes the continuation with Unit on the current thread, passing the HandlerContext
            // as the dispatcher so kotlinx.coroutines does not dispatch the resume again.
            case 0:
                ((CancellableContinuation) this.first).resumeUndispatched((HandlerContext) this.second, kotlin.Unit.INSTANCE);
                return;
            case 1:
                // Logs the work spec's identifier under the shared tag, then hands the spec to the
                // scheduler held by the second object.
                w_2 logger = w_2.e();
                String tag = w1.a_2.e;
                final r_2 workSpec = (r_2) this.first;
                logger.a(tag, "Scheduling work " + workSpec.a);
                ((w1.a_2) this.second).a.schedule(workSpec);
                return;
            case 2:
                AdLoader adLoader = (AdLoader) this.first;
                i1_2 adRequest = (i1_2) this.second;
                try {
                    // A RemoteException from the loader's service call is only logged, so the
                    // caller sees no failure.
                    adLoader.b.zze(e2_2.a(adLoader.a, adRequest));
                } catch (RemoteException exception) {
                    k_2.f("Failed to load ad.", exception);
                }
                return;
            case 3:
                AdRequest request = (AdRequest) this.second;
                BaseAdView adView = (BaseAdView) this.first;
                try {
                    // An IllegalStateException from loading is passed with the view's context and
                    // the label BaseAdView.loadAd to a reporter instead of propagating.
                    adView.e.b(request.a);
                } catch (IllegalStateException exception) {
                    er.a(adView.getContext()).zzh(exception, "BaseAdView.loadAd");
                }
                return;
            case 4:
                // Runs the first task, then keeps taking queued tasks from the limited dispatcher
                // until none remain; a throw from any task goes to the coroutine exception
                // handler, so later tasks still run.
                count = 0;
                dispatch.LimitedDispatcher limitedDispatcher = (dispatch.LimitedDispatcher) this.second;
                CoroutineDispatcher dispatcher = limitedDispatcher.dispatcher;
                while (true) {
                    // next counts tasks run once this one finishes; count never resets, so from
                    // the sixteenth task on, the hand-off check below runs after every further
                    // task.
                    int next = count + 1;
                    try {
                        ((Runnable) this.first).run();
                    } catch (Throwable throwable) {
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, throwable);
                    }
                    Runnable nextTask = limitedDispatcher.takeRunnable();
                    if (nextTask == null) {
                        return;
                    }
                    // The taken task is stored before any hand-off, so the re-dispatched run
                    // starts with it instead of repeating the task just finished.
                    this.first = nextTask;
                    count = next;
                    // after 16 tasks, hand the rest back to the dispatcher if it wants it
                    if (next >= 16) {
                        if (dispatcher.isDispatchNeeded(limitedDispatcher)) {
                            dispatcher.dispatch(limitedDispatcher, this);
                            return;
                        }
                    }
                }
            case 5:
                ConnectionResult connectionResult = (ConnectionResult) this.first;
                h2.k_2 connection = (h2.k_2) this.second;
                Api.Client client = (Api.Client) connection.f;
                z2.d_2 manager = (z2.d_2) connection.j_2;
                z2.a_2 apiKey = (z2.a_2) connection.g;
                // Nothing happens when no holder is registered for this API key; a nonzero status
                // is passed to the holder unchanged.
                i_2 apiHolder = (i_2) manager.n.get(apiKey);
                if (apiHolder != null) {
                    if (connectionResult.f == 0) {
                        connection.e = true;
                        // A client needing sign-in fetches the remote service only when an account
                        // accessor is stored, using the stored scope set; otherwise this step does
                        // nothing.
                        if (client.requiresSignIn()) {
                            if (connection.e) {
                                final IAccountAccessor accountAccessor = (IAccountAccessor) connection.h;
                                if (accountAccessor != null) {
                                    client.getRemoteService(accountAccessor, (Set) connection.i);
                                }
                            }
                        } else {
                            try {
                                // A SecurityException from the broker disconnects the client and
                                // reports a new result with code 10 to the holder.
                                client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
                            } catch (SecurityException exception) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", exception);
                                client.disconnect("Failed to get service from broker.");
                                connectionResult = new ConnectionResult(10, null, null);
                                apiHolder.l(connectionResult, null);
                            }
                        }
                    } else {
                        apiHolder.l(connectionResult, null);
                    }
                }
                return;
            case 6:
                final NonGmsServiceBrokerClient nonGmsServiceBrokerClient = (NonGmsServiceBrokerClient) this.first;
                final IBinder iBinder = (IBinder) this.second;
                // The binder is stored before onConnected runs, so it is already in place when the
                // listener is called.
                nonGmsServiceBrokerClient.i = false;
                nonGmsServiceBrokerClient.h = iBinder;
                nonGmsServiceBrokerClient.e.onConnected(new Bundle());
                return;
            default:
                // Both the sign-in result and the nested resolve-account result must have status 0
                // before an account accessor is handed on; every path ends by disconnecting the
                // client once.
                z2.q_2 coordinator = (z2.q_2) this.second;
                final zak response = (zak) this.first;
                ConnectionResult result = response.f;
                if (result.f == 0) {
                    zav resolveResponse = response.g;
                    Preconditions.checkNotNull(resolveResponse);
                    ConnectionResult resolveResult = resolveResponse.g;
                    if (resolveResult.f == 0) {
                        h2.k_2 callback = coordinator.k;
                        IBinder accessorBinder = resolveResponse.f;
                        IAccountAccessor accessor = null;
                        if (accessorBinder != null) {
                            // An in-process binder already implements the interface and is used
                            // directly; a remote one is wrapped with the same descriptor, and a
                            // null binder passes a null accessor.
                            IInterface localInterface = accessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof IAccountAccessor) {
                                accessor = (IAccountAccessor) localInterface;
                            } else {
                                accessor = new b3.w_2(accessorBinder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                            }
                        }
                        callback.zaf(accessor, coordinator.h);
                    } else {
                        String description = String.valueOf(resolveResult);
                        // The early return keeps this path from reaching the shared disconnect at
                        // the end a second time.
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description), new Exception());
                        coordinator.k.zae(resolveResult);
                        coordinator.j.disconnect();
                        return;
                    }
                } else {
                    coordinator.k.zae(result);
                }
                coordinator.j.disconnect();
        }
    }

    // Takes its objects in swapped order; the flag only tells the overloads apart.
    public DispatchRunnable(Object second, Object first, int kind, boolean marker) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
