/*
 * Has no setters, so it is read only through getters after the constructor fills it. The
 * registration call turns each field into its own query parameter and flattens the two nested
 * objects into install_source, install_content, gender and age. That gives sixteen parameters for
 * fourteen fields, which RemoteRepositoriesTest checks by count.
 */
package us.valtelor.down.common.data.entitiy;

/**
 * The device and user facts sent when the device registers with the push server.
 */
public class UserData {

    /**
     * Sent as sender_id; Example passes 1 and RemoteRepositoriesTest passes 42.
     */
    private long senderId;

    private String firebaseToken;

    private String timeZone;

    private String platform;

    private String manufacturer;

    /**
     * Sent as lang, not language; Example fills it from Locale.getDefault().getLanguage().
     */
    private String language;

    private String country;

    private String phoneModel;

    private String osVersion;

    private String packageName;

    /**
     * Example stores a random UUID in the preferences and reads it back into this field.
     */
    private String deviceId;

    /**
     * Example fills it from AppInfo.getSDKVersion().
     */
    private String sdkVersion;

    private InstallReferrerData installReferrerData;

    private PersonalData personalData;

    /**
     * Arguments are positional and mostly Strings, so swapping two string arguments still compiles
     * and silently sends values under the wrong parameter names.
     */
    public UserData(long senderId,
                    String firebaseToken,
                    String timeZone,
                    String platform,
                    String manufacturer,
                    String language,
                    String country,
                    String phoneModel,
                    String osVersion,
                    String packageName,
                    String deviceId,
                    String sdkVersion,
                    InstallReferrerData installReferrerData,
                    PersonalData personalData) {
        this.senderId = senderId;
        this.firebaseToken = firebaseToken;
        this.timeZone = timeZone;
        this.platform = platform;
        this.manufacturer = manufacturer;
        this.language = language;
        this.country = country;
        this.phoneModel = phoneModel;
        this.osVersion = osVersion;
        this.packageName = packageName;
        this.deviceId = deviceId;
        this.sdkVersion = sdkVersion;
        this.installReferrerData = installReferrerData;
        this.personalData = personalData;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getPlatform() {
        return platform;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public InstallReferrerData getInstallReferrerData() {
        return installReferrerData;
    }

    public PersonalData getPersonalData() {
        return personalData;
    }
}
