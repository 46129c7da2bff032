/*
 * Pairs the main screen's view and presenter interfaces: the presenter starts loading the main
 * data, the update info and the ads, and hands each result to the matching show method of the
 * view.
 */
package com.syteza.movie.ui.main;

import com.b.c.host.Hostable;
import com.b.c.notify.Notifier;
import com.syteza.dal.http.response.AdResponse;
import com.syteza.dal.http.response.MainResponse;
import com.syteza.dal.http.response.UpdateResponse;

public class MainContract {

    interface MainView extends Notifier {
        void showMainData(MainResponse response);

        void showUpdate(UpdateResponse response);

        void showAd(AdResponse response);
    }

    interface MainPresenter extends Hostable {
        void loadMainData();

        void checkUpdate();

        void loadAd();
    }
}
