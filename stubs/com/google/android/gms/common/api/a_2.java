// Stands in for Play services' Api descriptor (R8 placed it under this name): a name, a client builder and a client key.
package com.google.android.gms.common.api;

import app.appset.AppSetClientBuilder;

public final class a_2 {
    public a_2(String name, AppSetClientBuilder builder, Api.ClientKey<?> key) {
    }
}
