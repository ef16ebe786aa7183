// Stands in for Play services' Api and its nested options, client and client key types.
package com.google.android.gms.common.api;

import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public final class Api {
    public interface ApiOptions {
        ApiOptions NO_OPTIONS = new ApiOptions() {
        };
    }

    public interface Client {
        void disconnect(String reason);

        boolean requiresSignIn();

        void getRemoteService(IAccountAccessor accessor, Set scopes);

        Set getScopesForConnectionlessNonSignIn();
    }

    public static final class ClientKey<C> {
    }
}
