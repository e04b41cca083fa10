// Stand-in for Google Play services base (sign-in service, not rebuilt; local account, no server).
package com.google.android.gms.common.api;

/** Names an API a GoogleApiClient is built with. */
public final class Api<O extends Api.ApiOptions> {
    public Api(String name) {
    }

    public interface ApiOptions {
        interface HasOptions extends ApiOptions {
        }
    }
}
