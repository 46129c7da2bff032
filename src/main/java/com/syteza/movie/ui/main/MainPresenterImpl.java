/*
 * Presenter for the main screen that fetches the main page, update info and advertisement through
 * ApiService and hands each result to the view. Every request runs through RxSchedulers.ioToMain
 * and registers its subscription with addDisposable. On success it calls the view through a weak
 * reference, and errors go to BaseObserver's own handling. Main page responses are first reduced
 * to the categories that contain movies. The three loads are independent, so their results may
 * reach the view in any order.
 */
package com.syteza.movie.ui.main;

import com.b.c.notify.Notifier;
import com.syteza.core.app.info.AppInfo;
import com.syteza.app.data.contract.ApiService;
import com.syteza.app.data.contract.PlayerPrefs;
import com.syteza.dal.http.response.AdResponse;
import com.syteza.dal.http.response.MainResponse;
import com.syteza.dal.http.response.UpdateResponse;
import com.syteza.movie.application.rx.RxSchedulers;
import com.syteza.movie.ui.disposable.ToastNotifier;
import com.syteza.rx.observer.BaseObserver;
import com.syteza.rx.observer.error.ApiException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainPresenterImpl extends ToastNotifier implements MainContract.MainPresenter {
    /**
     * A weak reference, so the presenter does not keep the view alive; get() returns null once the
     * view has been collected.
     */
    private WeakReference<MainContract.MainView> viewRef;
    @Inject
    PlayerPrefs playerPrefs;
    @Inject
    ApiService homeService;

    @Inject
    public MainPresenterImpl(Notifier notifier){
        // The injected notifier must also be a MainContract.MainView, or this cast throws
        // ClassCastException.
        viewRef = new WeakReference<>((MainContract.MainView) notifier);
    }
    @Override
    public void loadMainData() {
        homeService.getMainPage()
                .compose(RxSchedulers.ioToMain())
                .map(response -> filterCategories(response))
                .subscribe(new BaseObserver() {
                    @Override
                    public void handleNext(Object o) {
                        deliverMainData((MainResponse) o);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        MainPresenterImpl.this.addDisposable(disposable);
                    }

                    public void deliverMainData(MainResponse o) {
                        viewRef.get().showMainData(o);
                    }

                    @Override
                    public void onError(ApiException error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * Mutates and returns the same response. For example, a category with code 5 holding two
     * movies and a category with code 7 holding none give a list with only the first category, and
     * both of its movies get categoryId 5. An input with no categories yields an empty list.
     */
    private static MainResponse filterCategories(MainResponse response) throws Exception {
        // keep only categories that contain movies, tagging each movie with its category code
        List<MainResponse.DataBean> data = response.getData();
        List<MainResponse.DataBean> list = new ArrayList<MainResponse.DataBean>();

        for (int i = 0; data.size() > i; i++) {
            List<MainResponse.DataBean.MovieInfosBean> movieInfos = data.get(i).getMovieInfos();
            if (movieInfos.size() > 0) {
                for (int j = 0; movieInfos.size() > j; j++) {
                    movieInfos.get(j).setCategoryId(data.get(i).getCode());
                }
                list.add(data.get(i));
            }
        }
        response.setData(list);
        return response;
    }

    @Override
    public void checkUpdate() {
        homeService.getUpdate()
                .compose(RxSchedulers.ioToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void handleNext(Object o) {
                        deliverUpdate((UpdateResponse) o);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        MainPresenterImpl.this.addDisposable(disposable);
                    }

                    public void deliverUpdate(UpdateResponse o) {
                        // Only a strictly newer server version shows the dialog: installed 10 and
                        // server 12 shows it, while equal codes show nothing.
                        int versionCode = AppInfo.getInstance().getVersionCode();
                        if (versionCode < o.getData().getVersionCode()) {
                            viewRef.get().showUpdate(o);
                        }
                    }

                    @Override
                    public void onError(ApiException error) {
                        super.onError(error);
                    }
                });
    }

    @Override
    public void loadAd() {
        homeService.getAdvertisement()
                .compose(RxSchedulers.ioToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void handleNext(Object o) {
                        deliverAd((AdResponse) o);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        MainPresenterImpl.this.addDisposable(disposable);
                    }

                    public void deliverAd(AdResponse o) {
                        viewRef.get().showAd(o);
                    }

                    @Override
                    public void onError(ApiException error) {
                        super.onError(error);
                    }
                });
    }
}
