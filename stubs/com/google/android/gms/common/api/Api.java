// Stands in for Play services' Api (a name, a client builder and a client key) and its nested options, client, client builder and client key types.
package com.google.android.gms.common.api;

import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public final class Api {
    public Api(String name, AbstractClientBuilder clientBuilder, ClientKey<?> clientKey) {
    }

    public abstract static class AbstractClientBuilder {
    }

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
