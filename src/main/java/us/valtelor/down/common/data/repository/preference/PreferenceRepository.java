package us.valtelor.down.common.data.repository.preference;

import us.valtelor.down.common.utils.PreferenceWrapper;

/**
 * Typed access to stored settings; each key string has to keep the same value type between its
 * setter and getter.
 */
public class PreferenceRepository {

    private PreferenceWrapper preferenceWrapper;

    public PreferenceRepository(PreferenceWrapper preferenceWrapper) {
        this.preferenceWrapper = preferenceWrapper;
    }

    /**
     * The key spelling "lunch" is part of the stored data; renaming it would make existing
     * installs read the default again.
     */
    public void setFirstLunch(boolean firstLunch) {
        preferenceWrapper.set("key_first_lunch", firstLunch);
    }

    public boolean isFirstLunch() {
        // Defaults to false, so a fresh install reports false until setFirstLunch(true) is called.
        return preferenceWrapper.get("key_first_lunch", false);
    }

    public void setFirebaseToken(String firebaseToken){
        preferenceWrapper.set("key_firebase_token", firebaseToken);
    }

    public String getFirebaseToken(){
        // Returns null until a token has been stored; callers must handle null.
        return preferenceWrapper.get("key_firebase_token", null);
    }

    public void setDeviceId(String deviceId){
        preferenceWrapper.set("key_device_id", deviceId);
    }

    public String getDeviceId(){
        return preferenceWrapper.get("key_device_id", null);
    }

    public void setSenderId(String senderId){
        preferenceWrapper.set("key_sender_id", senderId);
    }

    public String getSenderId(){
        return preferenceWrapper.get("key_sender_id", null);
    }

    public void setFirstLunchTime(long millis){
        preferenceWrapper.set("key_first_lunch_time", millis);
    }

    public long getFirstLunchTime(){
        // Returns 0 until set, so 0 means no recorded first launch time.
        return preferenceWrapper.get("key_first_lunch_time", 0L);
    }

    public void setPushShowCount(int count){
        preferenceWrapper.set("key_push_show_count", count);
    }

    public int getPushShowCount(){
        // The three push counters start at 0 and are only overwritten by whole values; callers
        // read, add and write back.
        return preferenceWrapper.get("key_push_show_count", 0);
    }

    public void setPushClickCount(int count){
        preferenceWrapper.set("key_push_click_count", count);
    }

    public int getPushClickCount(){
        return preferenceWrapper.get("key_push_click_count", 0);
    }

    public void setPushCloseCount(int count){
        preferenceWrapper.set("key_push_close_count", count);
    }

    public int getPushCloseCount(){
        return preferenceWrapper.get("key_push_close_count", 0);
    }

    public void setGender(String gender){
        preferenceWrapper.set("key_gender", gender);
    }

    public String getGender(){
        return preferenceWrapper.get("key_gender", null);
    }

    /**
     * Age is stored as a string, not a number, and is passed on to the feed request as a string.
     */
    public void setAge(String age){
        preferenceWrapper.set("key_age", age);
    }

    public String getAge(){
        return preferenceWrapper.get("key_age", null);
    }
}
