/*
 * Wraps the push API: getPushes passes its arguments straight through, downloadImage turns an
 * enqueued Retrofit call into a Single of Bitmap, and setPushShowEvent sends a request and drops
 * its outcome.
 */
package us.valtelor.down.common.data.repository.remote.push;

import android.graphics.Bitmap;
import android.os.RemoteException;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import us.valtelor.down.common.data.entitiy.PushData;
import us.valtelor.down.common.data.repository.remote.push.mapper.ResponseBodyToBitmap;
import us.valtelor.down.common.data.repository.remote.push.remote.ApiPush;

public class PushRepository {

    private ApiPush apiPush;

    public PushRepository(ApiPush apiPush) {
        this.apiPush = apiPush;
    }

    public Single<List<PushData>> getPushes(int pid,
                                           long time,
                                           String uuid,
                                           int view,
                                           int clicks,
                                           int close,
                                           int limit,
                                           long sourceid,
                                           String deviceid,
                                           String lang,
                                           String gender,
                                           String age) {
        return apiPush.getPushes(pid,
                time,
                uuid,
                view,
                clicks,
                close,
                limit,
                sourceid,
                deviceid,
                lang,
                gender,
                age);
    }

    /**
     * Nothing is sent until the Single is subscribed; the request then runs through enqueue, and
     * the body is turned into a Bitmap by ResponseBodyToBitmap. A non-2xx status and a network
     * failure both end as a RemoteException.
     */
    public Single<Bitmap> downloadImage(String url) {
        return Single.create((SingleOnSubscribe<ResponseBody>) emitter -> {
            apiPush.downloadImage(url).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A 404 response, for example, takes the else branch and errors with "Image
                    // not found".
                    if (response.isSuccessful())
                        emitter.onSuccess(response.body());
                    else
                        emitter.onError(new RemoteException("Image not found"));
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Only the failure's message is kept; the original Throwable type is not
                    // passed on.
                    emitter.onError(new RemoteException(t.getMessage()));
                }
            });
        }).map(new ResponseBodyToBitmap());
    }

    public void setPushShowEvent(String url) {
        // Subscribing starts the request; the callback receives either the body or the error and
        // ignores both, so callers never learn whether the event was recorded.
        apiPush.setPushShowEvent(url).subscribe((responseBody, throwable) -> {
            // Ignoring the result
        });
    }
}
