/*
 * Reads facts about the host app from a Context: its package name, label, install referrer and
 * deferred deep-link target. The two lookups that finish through callbacks are wrapped as RxJava
 * Singles that succeed with an empty string when no value is found, so callers can combine them
 * without error handling.
 */
package us.valtelor.down.common.utils;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.applinks.AppLinkData;

import io.reactivex.Single;

public class AppInfo {

    private Context context;

    public AppInfo(final Context context) {
        this.context = context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getAppName() {
        return context.getApplicationInfo()
                .loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Each subscription builds and connects its own referrer client, and the setup callback emits
     * once and then ends the connection on every branch.
     */
    public Single<String> getInstallReferrer() {
        return Single.create(emitter -> {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context)
                    .build();
            referrerClient.startConnection(new InstallReferrerStateListener() {

                @Override
                public void onInstallReferrerSetupFinished(final int responseCode) {
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            try {
                                ReferrerDetails referrerDetails = referrerClient.getInstallReferrer();
                                emitter.onSuccess(referrerDetails.getInstallReferrer());
                                referrerClient.endConnection();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                                emitter.onSuccess("");
                                referrerClient.endConnection();
                            }
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            emitter.onSuccess("");
                            referrerClient.endConnection();
                            break;
                        // Service unavailable and any unlisted response code also fall back to an
                        // empty string.
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        default:
                            emitter.onSuccess("");
                            referrerClient.endConnection();
                            break;
                    }
                }

                // Left empty, so emission happens only in the setup callback.
                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        });
    }

    /**
     * Asks the Facebook SDK for deferred app link data and emits its target URI as text, or an
     * empty string when the SDK returns none.
     */
    public Single<String> getTarget() {
        return Single.create(emitter ->
                AppLinkData.fetchDeferredAppLinkData(context, appLinkData -> {
                            if (appLinkData != null) {
                                emitter.onSuccess(appLinkData.getTargetUri().toString());
                            } else {
                                emitter.onSuccess("");
                            }
                        }
                )
        );
    }

    /**
     * These two return fixed values rather than reading anything at runtime.
     */
    public String getReferrerSourceId() {
        return "facebook";
    }

    public String getSDKVersion() {
        return "1.0.9";
    }
}
