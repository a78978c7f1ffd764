/*
 * Stand-in for Facebook's deferred app links, an ad-attribution service that can't be had here:
 * with no ad service, no deferred link is waiting, so the handler is given null.
 */
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {

    private Uri targetUri;

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        // Calls back at once on the caller's thread, while Facebook's SDK fetches in the
        // background and calls back later.
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
