/*
 * Lazy singleton RemoteClient that supplies ApiPush as the interface to build; each getApi call on
 * it still creates a new Retrofit client.
 */
package us.valtelor.down.common.data.repository.remote.push;

import androidx.annotation.NonNull;

import us.valtelor.down.common.data.repository.remote.common.RemoteClient;

public class PushClient extends RemoteClient<ApiPush> {

    private static PushClient pushClient;

    private PushClient() {
    }

    public static PushClient getInstance() {
        if (pushClient == null)
            pushClient = new PushClient();
        return pushClient;
    }

    @NonNull
    @Override
    public Class<ApiPush> getApiClass() {
        return ApiPush.class;
    }
}
