/*
 * Retrofit interface for the push feed: one query fetches a list of PushData, one sends a GET to a
 * full event URL, and one downloads an image. The first two return RxJava Singles, while
 * downloadImage returns a plain Call for the caller to enqueue.
 */
package us.valtelor.down.common.data.repository.remote.push;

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

    @GET("code/feed/?&mm=js")
    @Headers(Constants.PUSH_REQUEST_USER_AGENT)
    Single<List<PushData>> getPushes(@Query("pid") int pid,
                                     @Query("time") long time,
                                     @Query("uuid") String uuid,
                                     @Query("view") int view,
                                     @Query("clicks") int clicks,
                                     @Query("close") int close,
                                     @Query("limit") int limit,
                                     @Query("sourceid") long sourceid,
                                     @Query("deviceid") String deviceid,
                                     @Query("lang") String lang,
                                     @Query("gender") String gender,
                                     @Query("age") String age);

    @GET
    Single<ResponseBody> setPushShowEvent(@Url String event);

    @GET
    Call<ResponseBody> downloadImage(@Url String imageUrl);

}
