/*
 * Keeps one lazily created RemoteRegistrationClient and reports ApiRemoteRegistration as the
 * interface its RemoteClient base serves.
 */
package us.valtelor.down.common.data.repository.remote.registration;

import androidx.annotation.NonNull;

import us.valtelor.down.common.data.repository.remote.common.RemoteClient;

public class RemoteRegistrationClient extends RemoteClient<ApiRemoteRegistration> {

    private RemoteRegistrationClient() {
    }

    /**
     * The constructor is private, so the first call creates the client and later calls return that
     * same object.
     */
    public static RemoteRegistrationClient getInstance() {
        if (instance == null) {
            instance = new RemoteRegistrationClient();
        }
        return instance;
    }

    private static RemoteRegistrationClient instance;

    @NonNull
    @Override
    public Class<ApiRemoteRegistration> getApiClass() {
        return ApiRemoteRegistration.class;
    }
}
