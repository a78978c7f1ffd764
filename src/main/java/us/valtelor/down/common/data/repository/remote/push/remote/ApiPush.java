/*
 * Declares the Retrofit endpoints for push delivery. A feed request sends push identifiers, view,
 * click and close counters, limit and device and audience values, and parses the reply into
 * PushData. Two requests to caller-supplied URLs report a shown event as a Single and fetch an
 * image as a Call.
 */
package us.valtelor.down.common.data.repository.remote.push.remote;

import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

import us.valtelor.down.common.data.entitiy.PushData;
import us.valtelor.down.common.utils.Constants;

public interface ApiPush {

    @Headers(Constants.PUSH_REQUEST_USER_AGENT)
    @GET("code/feed/?&mm=js")
    Single<List<PushData>> getPushes(
            @Query("pid") int notificationId,
            @Query("time") long openTime,
            @Query("uuid") String exceptUuid,
            @Query("view") int viewCount,
            @Query("clicks") int clicksCount,
            @Query("close") int closeCount,
            @Query("limit") int limit,
            @Query("sourceid") long sourceid,
            @Query("deviceid") String deviceId,
            @Query("lang") String language,
            @Query("gender") String gender,
            @Query("age") String age);

    @GET
    Single<ResponseBody> setPushShowEvent(@Url String pushUrl);

    @GET
    Call<ResponseBody> downloadImage(@Url String imageUrl);
}
