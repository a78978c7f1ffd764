/*
 * Generic base that builds a Retrofit client for a given base URL and returns an implementation of
 * the subclass's API interface T. Calls use RxJava2 types that run on the io scheduler, and bodies
 * are converted with a default Gson instance.
 */
package us.valtelor.down.common.data.repository.remote.common;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;

import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RemoteClient<T> {

    private Retrofit createClient(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .create()))
                .build();
    }

    /**
     * Builds a fresh Retrofit instance on every call; Retrofit rejects a base URL that does not
     * end in "/".
     */
    public T getApi(String url) {
        return createClient(url).create(getApiClass());
    }

    @NonNull
    protected abstract Class<T> getApiClass();

}
