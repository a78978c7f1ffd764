/*
 * Adds to BaseRepository a lazily created PushRepository bound to the push feed API. Its base URL
 * is read from the "feed.url" system property, with a built-in default host when the property is
 * unset.
 */
package us.valtelor.down.common.data.repository;

import android.content.Context;

import us.valtelor.down.common.data.repository.remote.push.PushRepository;
import us.valtelor.down.common.data.repository.remote.push.remote.PushClient;

public class NotificationRepository extends BaseRepository {

    private PushRepository pushRepository;

    public NotificationRepository(Context context) {
        super(context);
    }

    public PushRepository getPushRepositoryInstance() {
        if (pushRepository == null)
            pushRepository = new PushRepository(PushClient.getInstance().getApi(System.getProperty("feed.url", "https://feed-host.example/")));
        return pushRepository;
    }
}
