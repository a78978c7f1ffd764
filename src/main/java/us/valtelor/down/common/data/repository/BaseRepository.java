/*
 * Gives subclasses one shared Context and lazily built accessors for preference, analytics, user,
 * browser and Room database objects. Each getter creates its object on the first call and returns
 * that same object on later calls through the same repository instance. Separate repository
 * instances each build their own copies, so two subclasses constructed side by side do not share
 * these objects.
 */
package us.valtelor.down.common.data.repository;

import android.content.Context;

import androidx.room.Room;

import us.valtelor.down.common.data.repository.analytics.AnalyticsRepository;
import us.valtelor.down.common.data.repository.browser.BrowserRepository;
import us.valtelor.down.common.data.repository.preference.PreferenceRepository;
import us.valtelor.down.common.data.repository.user.BaseDataBase;
import us.valtelor.down.common.data.repository.user.UserRepository;
import us.valtelor.down.common.utils.AppInfo;
import us.valtelor.down.common.utils.DeviceInfo;
import us.valtelor.down.common.utils.PreferenceWrapper;

public abstract class BaseRepository {

    /**
     * Context handed to every lazily built dependency below and kept for the life of this
     * repository.
     */
    protected Context context;

    private PreferenceRepository preferenceRepository;
    private AnalyticsRepository analyticsRepository;
    private UserRepository userRepository;
    private BrowserRepository browserRepository;
    private BaseDataBase baseDataBase;


     /**
      * Package-private constructor, so only subclasses declared in this package can call it.
      */
     BaseRepository(Context context) {
        this.context = context;
    }

    public PreferenceRepository getPreferenceRepositoryInstance() {
        if (preferenceRepository == null)
            preferenceRepository = new PreferenceRepository(new PreferenceWrapper(context));
        return preferenceRepository;
    }

    public AnalyticsRepository getAnalyticsRepositoryInstance() {
        if (analyticsRepository == null)
            analyticsRepository = new AnalyticsRepository(context);
        return analyticsRepository;
    }


    public UserRepository getUserRepositoryInstance() {
        if (userRepository == null)
            userRepository = new UserRepository(new AppInfo(context), new DeviceInfo(context));
        return userRepository;
    }

    public BrowserRepository getBrowserRepositoryInstance() {
        if (browserRepository == null)
            browserRepository = new BrowserRepository(context);
        return browserRepository;
    }

    /**
     * Builds a Room database named "database" from BaseDataBase on the first call; every later
     * caller of this instance gets that same database object.
     */
    public BaseDataBase getBaseDataBaseInstance() {
        if (baseDataBase == null)
            baseDataBase = Room.databaseBuilder(context,
                    BaseDataBase.class, "database").build();
        return baseDataBase;
    }
}
