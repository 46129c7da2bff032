package com.syteza.app.data.base;

import android.content.Context;

import com.syteza.app.data.impl.ApiServiceImpl;
import com.syteza.app.data.impl.ApiServiceInjector;
import com.syteza.app.data.impl.PlayerPrefsImpl;
import com.syteza.app.data.impl.PlayerPrefsInjector;
import com.syteza.dal.http.HttpClient;
import com.syteza.dal.http.response.BaseResponse;
import com.syteza.dal.local.LocalDataSource;
import com.syteza.dal.prefs.PreferenceStore;
import com.syteza.movie.application.ZuiMovieApplication;
import com.syteza.rx.observer.error.ApiException;

import dagger.MembersInjector;
import io.reactivex.ObservableTransformer;

/**
 * Base of the data services: their injectors, built by hand, and the check of the server's status.
 */
public class BasePresenter {
    private static final String PREFS_GLOBAL = "PREFS_GLOBAL";

    protected MembersInjector<ApiServiceImpl> getDataComponent() {
        // A new injector per call; the constructor references are its factories.
        return ApiServiceInjector.create(LocalDataSource::new, HttpClient::new);
    }

    protected MembersInjector<PlayerPrefsImpl> getPrefsComponent() {
        // Needs the application instance; every store shares the private PREFS_GLOBAL file.
        return PlayerPrefsInjector.create(() -> new PreferenceStore(
                ZuiMovieApplication.instance.getSharedPreferences(PREFS_GLOBAL, Context.MODE_PRIVATE)));
    }

    /**
     * Passes a successful response on; any other status ends the stream with an ApiException.
     */
    protected <T extends BaseResponse> ObservableTransformer<T, T> getTransformer() {
        // Checked per item. A throw inside map reaches onError, so the first failed response ends
        // the stream.
        return observable -> observable.map(response -> {
            if (!response.isSuccess()) {
                throw new ApiException(response.getStatus(), response.getMessage());
            }
            return response;
        });
    }
}
