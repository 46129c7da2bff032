package com.syteza.movie.ui.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syteza.app.data.impl.ApiServiceImpl;
import com.syteza.dal.http.response.MainResponse;
import com.syteza.movie.ui.main.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The launcher: loads the main page and starts MainActivity with it under "data", without the
 * categories that hold no movies (MainActivity shows the first one). When the load fails
 * MainActivity starts without data and stays empty until a refresh.
 */
public class LauncherActivity extends Activity {
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposable = new ApiServiceImpl().getMainPage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openMain, error -> openMain(null));
    }

    private void openMain(MainResponse response) {
        if (response != null) {
            // removeIf needs a mutable list, which Gson's ArrayList is, and Android API 24 or
            // newer.
            response.getData().removeIf(category -> category.getMovieInfos().isEmpty());
        }
        Intent intent = new Intent(this, MainActivity.class);
        // On failure this puts a null extra, which MainActivity reads as no data.
        intent.putExtra("data", response);
        startActivity(intent);
        // Finishes so that Back from MainActivity does not return to this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the load if the screen goes away before the answer arrives.
        disposable.dispose();
        super.onDestroy();
    }
}
