/*
 * Adds to BaseRepository a lazily created RemoteRegistrationRepository whose API client is built
 * once per repository instance. Its base URL is read from the "registration.url" system property,
 * falling back to a built-in default host when that property is not set.
 */
package us.valtelor.down.common.data.repository;

import android.content.Context;

import us.valtelor.down.common.data.repository.remote.registration.RemoteRegistrationClient;
import us.valtelor.down.common.data.repository.remote.registration.RemoteRegistrationRepository;

public class RegistrationRepository extends BaseRepository {

    private RemoteRegistrationRepository remoteRegistrationRepository;

     public RegistrationRepository(Context context) {
        super(context);
    }

    public RemoteRegistrationRepository getRemoteRegistrationRepositoryInstance() {
        if (remoteRegistrationRepository == null)
            remoteRegistrationRepository = new RemoteRegistrationRepository(RemoteRegistrationClient.getInstance().getApi(System.getProperty("registration.url", "https://www.feed-host.example/")));
        return remoteRegistrationRepository;
    }

}
