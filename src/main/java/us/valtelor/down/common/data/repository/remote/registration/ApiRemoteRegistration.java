/*
 * Declares the two Retrofit calls of device registration: a GET that fetches the PushConfig for a
 * sender id, age and gender, and a POST that sends device, install-source and audience data.
 */
package us.valtelor.down.common.data.repository.remote.registration;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import us.valtelor.down.common.data.entitiy.PushConfig;

public interface ApiRemoteRegistration {
    @GET("postBackInstant")
    Single<PushConfig> getPushConfig(
            @Query("sender_id") long sender_id,
            @Query("age") String age,
            @Query("gender") String gender);

    /**
     * Posts to the base URL itself (".") with no request body; every value travels as a query
     * parameter or the Authorization header. Response<Void> exposes only status and headers, so
     * success is judged by the status code.
     */
    @POST(".")
    Single<Response<Void>> setUserData(
            @Header("Authorization") String bearer,
            @Query("sender_id") long senderId,
            @Query("firebase_token") String firebaseToken,
            @Query("time_zone") String timeZone,
            @Query("platform") String platform,
            @Query("manufacturer") String manufacturer,
            @Query("lang") String language,
            @Query("country") String country,
            @Query("phone_model") String deviceModel,
            @Query("os_version") String androidVersion,
            @Query("package_name") String appPackage,
            @Query("device_id") String deviceUuid,
            @Query("sdk_version") String sdkVersion,
            @Query("install_source") String installSource,
            @Query("install_content") String installContent,
            @Query("gender") String gender,
            @Query("age") String age);
}
