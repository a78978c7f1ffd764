/*
 * Keeps one lazily created PushClient and tells its RemoteClient base that it serves ApiPush.
 */
package us.valtelor.down.common.data.repository.remote.push.remote;

import androidx.annotation.NonNull;

import us.valtelor.down.common.data.repository.remote.common.RemoteClient;

public class PushClient extends RemoteClient<ApiPush> {

    private PushClient() {
    }

    /**
     * The constructor is private, so this is the only way to get the client.
     */
    public static PushClient getInstance() {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    private static PushClient instance;

    @NonNull
    @Override
    public Class<ApiPush> getApiClass() {
        return ApiPush.class;
    }
}
