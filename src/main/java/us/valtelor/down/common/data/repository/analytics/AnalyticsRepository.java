/*
 * Sends each named event to two analytics services at once: every public log method posts it to
 * Firebase Analytics with a one-entry Bundle and to Yandex Metrica with a one-entry map. Yandex
 * Metrica is activated in the constructor, while the Firebase instance is fetched lazily on the
 * first logged event. The Context given to the constructor must be the Application, because it is
 * cast to one during Yandex setup.
 */
package us.valtelor.down.common.data.repository.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.my.tracker.MyTracker;
import com.my.tracker.MyTrackerParams;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class AnalyticsRepository {

    /**
     * Event names and parameter keys shared by both services, so each event appears under the same
     * name in Firebase and in Yandex Metrica.
     */
    private static final String SHOW = "show";
    private static final String CLICK = "click";
    private static final String CLOSE = "close";
    private static final String DEVICE_ID = "device_id";
    private static final String ERROR_MESSAGE = "error_message";
    private static final String REGISTRATION_SUCCESS = "registration_success";
    private static final String REGISTRATION_FAILED = "registration_failed";
    private static final String RESPONSE_EMPTY = "response_empty";

    private FirebaseAnalytics firebaseAnalytics;
    private Context context;

    private YandexMetricaConfig yandexMetricaConfig;

    /**
     * Yandex setup runs here, so passing an Activity or any other non-Application Context throws
     * ClassCastException during construction.
     */
    public AnalyticsRepository(Context context){
        this.context = context;
        initYandexMetrica();
    }

    private void initYandexMetrica(){
        yandexMetricaConfig =
                YandexMetricaConfig.newConfigBuilder("YOUR_YANDEX_METRICA_API_KEY").build();
        // Registers the app with Yandex Metrica, then turns on automatic activity tracking for the
        // whole Application.
        YandexMetrica.activate(context, yandexMetricaConfig);
        YandexMetrica.enableActivityAutoTracking((Application) context);

    }

    /**
     * Creates a MyTracker instance for the given id, sets a buffering period of 1 only when
     * tracker params are available, and then starts the tracker.
     */
    private void initMyTrackerMetrica(String myTrackerId) {
        MyTracker.createTracker(myTrackerId,(Application)context);
        MyTrackerParams myTrackerParams = MyTracker.getTrackerParams();
        if (myTrackerParams != null){
            myTrackerParams.setBufferingPeriod(1);
        }
        MyTracker.initTracker();
    }

    /**
     * Fetched on first use and cached, so every log call after the first reuses the same Firebase
     * instance.
     */
    private FirebaseAnalytics getFirebaseAnalyticsInstance(){
        if (firebaseAnalytics == null)
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        return firebaseAnalytics;
    }


    public void logShowEvent(String deviceId){
        getFirebaseAnalyticsInstance().logEvent(SHOW, getUserBundle(DEVICE_ID, deviceId));
        reportEventYandexMetrica(SHOW, DEVICE_ID, deviceId);
    }

    public void logClickEvent(String deviceId){
        getFirebaseAnalyticsInstance().logEvent(CLICK, getUserBundle(DEVICE_ID, deviceId));
        reportEventYandexMetrica(CLICK, DEVICE_ID, deviceId);

    }

    public void logCloseEvent(String deviceId){
        getFirebaseAnalyticsInstance().logEvent(CLOSE, getUserBundle(DEVICE_ID, deviceId));
        reportEventYandexMetrica(CLOSE, DEVICE_ID, deviceId);
    }
    public void logResponseEmptyEvent(String deviceId){
        getFirebaseAnalyticsInstance().logEvent(RESPONSE_EMPTY, getUserBundle(DEVICE_ID, deviceId));
        reportEventYandexMetrica(RESPONSE_EMPTY, DEVICE_ID, deviceId);
    }

    public void logRegistrationSuccessEvent(String deviceId){
        getFirebaseAnalyticsInstance().logEvent(REGISTRATION_SUCCESS, getUserBundle(DEVICE_ID, deviceId));
        reportEventYandexMetrica(REGISTRATION_SUCCESS, DEVICE_ID, deviceId);
    }

    /**
     * Unlike the other events, the parameter is the error message under "error_message" rather
     * than the device id.
     */
    public void logRegistrationFailedEvent(String message){
        getFirebaseAnalyticsInstance().logEvent(REGISTRATION_FAILED, getUserBundle(ERROR_MESSAGE, message));
        reportEventYandexMetrica(REGISTRATION_FAILED, ERROR_MESSAGE, message);
    }

    /**
     * Reports only when a Yandex config has been set; a null paramValue is still put into the map
     * as-is.
     */
    private void reportEventYandexMetrica(String eventName, String paramName, String paramValue){
        if (yandexMetricaConfig != null) {
            Map<String, Object> eventBundle = new HashMap<>();
            eventBundle.put(paramName, paramValue);
            YandexMetrica.reportEvent(eventName, eventBundle);
        }
    }

    /**
     * A new Bundle is built per event, so no parameters carry over from one logged event to the
     * next.
     */
    private Bundle getUserBundle(String paramName, String paramValue){
        Bundle bundle = new Bundle();
        bundle.putString(paramName, paramValue);
        return bundle;
    }


}
