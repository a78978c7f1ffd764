/*
 * Typed accessors over PreferenceWrapper, one getter and setter pair per key in Constants. Getters
 * return fixed defaults when a key was never written: false for the first-launch flag, null for
 * the strings, and 0 for the counts and the first-launch time. Values are stored as given; any
 * counting is left to callers, which must read a value and write back the new one.
 */
package us.valtelor.down.common.data.repository.preference;

import us.valtelor.down.common.utils.Constants;
import us.valtelor.down.common.utils.PreferenceWrapper;

public class PreferenceRepository {

    private PreferenceWrapper preferenceWrapper;

    public PreferenceRepository(PreferenceWrapper preferenceWrapper) {
        this.preferenceWrapper = preferenceWrapper;
    }

    public void setFirstLunch(boolean firstLunch) {
        preferenceWrapper.set(Constants.KEY_FIRST_LUNCH, firstLunch);
    }

    /**
     * Defaults to false, so a fresh install reports false here until something calls
     * setFirstLunch(true).
     */
    public boolean isFirstLunch() {
        return preferenceWrapper.get(Constants.KEY_FIRST_LUNCH, false);
    }

    public void setFirebaseToken(String firebaseToken){
        preferenceWrapper.set(Constants.KEY_FIREBASE_TOKEN, firebaseToken);
    }

    public String getFirebaseToken(){
        return preferenceWrapper.get(Constants.KEY_FIREBASE_TOKEN, null);
    }

    public void setDeviceId(String deviceId){
        preferenceWrapper.set(Constants.KEY_DEVICE_ID, deviceId);
    }

    public String getDeviceId(){
        return preferenceWrapper.get(Constants.KEY_DEVICE_ID, null);
    }

    public void setSenderId(String senderId){
        preferenceWrapper.set(Constants.KEY_SENDER_ID, senderId);
    }

    public String getSenderId(){
        return preferenceWrapper.get(Constants.KEY_SENDER_ID, null);
    }

    public void setFirstLunchTime(long millis){
        preferenceWrapper.set(Constants.KEY_FIRST_LUNCH_TIME, millis);
    }

    /**
     * 0 means no time was ever stored; on a fresh install this returns 0L.
     */
    public long getFirstLunchTime(){
        return preferenceWrapper.get(Constants.KEY_FIRST_LUNCH_TIME, 0L);
    }

    /**
     * Stores the absolute count, not an increment; to add one, a caller reads getPushShowCount()
     * and writes back that value plus one, so 3 becomes 4.
     */
    public void setPushShowCount(int count){
        preferenceWrapper.set(Constants.KEY_PUSH_SHOW_COUNT, count);
    }

    public int getPushShowCount(){
        return preferenceWrapper.get(Constants.KEY_PUSH_SHOW_COUNT, 0);
    }

    public void setPushClickCount(int count){
        preferenceWrapper.set(Constants.KEY_PUSH_CLICK_COUNT, count);
    }

    public int getPushClickCount(){
        return preferenceWrapper.get(Constants.KEY_PUSH_CLICK_COUNT, 0);
    }

    public void setPushCloseCount(int count){
        preferenceWrapper.set(Constants.KEY_PUSH_CLOSE_COUNT, count);
    }

    public int getPushCloseCount(){
        return preferenceWrapper.get(Constants.KEY_PUSH_CLOSE_COUNT, 0);
    }

    public void setGender(String gender){
        preferenceWrapper.set(Constants.KEY_GENDER, gender);
    }

    public String getGender(){
        return preferenceWrapper.get(Constants.KEY_GENDER, null);
    }

    /**
     * Age is kept as a String, like gender, and is stored and returned without parsing.
     */
    public void setAge(String age){
        preferenceWrapper.set(Constants.KEY_AGE, age);
    }

    public String getAge(){
        return preferenceWrapper.get(Constants.KEY_AGE, null);
    }
}
