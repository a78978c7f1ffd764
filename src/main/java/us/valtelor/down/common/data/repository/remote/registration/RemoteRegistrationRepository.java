/*
 * Adapts the registration API to domain objects: register spreads a UserData into the POST's
 * parameters, and getPushConfig passes its arguments through unchanged.
 */
package us.valtelor.down.common.data.repository.remote.registration;

import io.reactivex.Single;

import retrofit2.Response;

import us.valtelor.down.common.data.entitiy.PushConfig;
import us.valtelor.down.common.data.entitiy.UserData;

public class RemoteRegistrationRepository {

    private ApiRemoteRegistration apiRemoteRegistration;

    public RemoteRegistrationRepository(ApiRemoteRegistration api) {
        this.apiRemoteRegistration = api;
    }

    /**
     * Install source, content, gender and age are read through nested objects, so
     * getInstallReferrerData and getPersonalData must return non-null values, or this throws
     * before any request is built.
     */
    public Single<Response<Void>> register(UserData userData) {
        // Arguments are positional and must follow setUserData's parameter order; the fixed first
        // argument fills the Authorization header.
        return this.apiRemoteRegistration.setUserData("YOUR_AUTHORIZATION_TOKEN",
                userData.getSenderId(), userData.getFirebaseToken(),
                userData.getTimeZone(), userData.getPlatform(), userData.getManufacturer(),
                userData.getLanguage(), userData.getCountry(), userData.getPhoneModel(),
                userData.getOsVersion(), userData.getPackageName(), userData.getDeviceId(),
                userData.getSdkVersion(), userData.getInstallReferrerData().getSource(),
                userData.getInstallReferrerData().getContent(),
                userData.getPersonalData().getGender(), userData.getPersonalData().getAge()
        );
    }

    public Single<PushConfig> getPushConfig(long senderId, String age, String gender) {
        return this.apiRemoteRegistration.getPushConfig(senderId, age, gender);
    }
}
