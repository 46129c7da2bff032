/*
 * Wraps the remote API. Every method builds one HTTP request from a fixed path and its parameters
 * through the injected HttpClient, and asks for the reply parsed into the matching response class.
 * It then runs the work on the scheduler from SchedulerProvider and applies the transformer
 * inherited from BasePresenter. The constructor fills the injected fields before any method can
 * run, so every request depends on that injection having worked.
 */
package com.syteza.app.data.impl;

import io.reactivex.Observable;

import com.syteza.app.common.rx.scheduler.SchedulerProvider;
import com.syteza.app.data.base.BasePresenter;
import com.syteza.app.data.contract.ApiService;
import com.syteza.dal.http.HttpClient;
import com.syteza.dal.http.response.AdResponse;
import com.syteza.dal.http.response.CheckResponse;
import com.syteza.dal.http.response.MainResponse;
import com.syteza.dal.http.response.MovieResponse;
import com.syteza.dal.http.response.OrderInfoResponse;
import com.syteza.dal.http.response.PayResultResponse;
import com.syteza.dal.http.response.TypeListResponse;
import com.syteza.dal.http.response.UpdateResponse;
import com.syteza.dal.http.url.ApiUrl;
import com.syteza.dal.local.LocalDataSource;

import javax.inject.Inject;

/**
 * 应用服务实现类
 */
public class ApiServiceImpl extends BasePresenter implements ApiService {

    @Inject
    LocalDataSource localDataSource;

    @Inject
    HttpClient httpClient;

    /**
     * Injection runs inside the constructor, so httpClient is set before the object is handed out.
     * If injection fails, a later request method would dereference a null httpClient.
     */
    public ApiServiceImpl() {
        getDataComponent()
                .injectMembers(this);
    }

    @Override
    public Observable<MainResponse> getMainPage() {
        // Sends a fixed pageSize of 100 and no page number, so callers cannot change the page size
        // or page through this request.
        return httpClient
                .newRequest(ApiUrl.of("/api/1.0/movie"))
                .addParam("pageSize", 100)
                .build()
                .execute(MainResponse.class)
                .subscribeOn(SchedulerProvider.get())
                .compose(getTransformer());
    }

    @Override
    public Observable<MovieResponse> getMovieCategory(String type, int page) {
        // The caller's page goes out as pageNumber and the type as code. For example,
        // getMovieCategory(t, 2) sends pageNumber=2 and code=t.
        return httpClient
                .newRequest(ApiUrl.of("/api/1.0/movie/category"))
                .addParam("pageNumber", page)
                .addParam("code", type)
                .build()
                .execute(MovieResponse.class)
                .subscribeOn(SchedulerProvider.get())
                .compose(getTransformer());
    }

    @Override
    public Observable<TypeListResponse> getTypeList() {
        return httpClient
                .newRequest(ApiUrl.of("/api/1.0/movie/categoryType"))
                .build()
                .execute(TypeListResponse.class)
                .subscribeOn(SchedulerProvider.get())
                .compose(getTransformer());
    }

    @Override
    public Observable<UpdateResponse> getUpdate() {
        return httpClient
                .newRequest(ApiUrl.of("/api/1.0/version"))
                .build()
                .execute(UpdateResponse.class)
                .subscribeOn(SchedulerProvider.get())
                .compose(getTransformer());
    }

    /**
     * The play code is sent under the parameter name code, the same name the category request uses
     * for its type.
     */
    @Override
    public Observable<CheckResponse> checkPlayParam(String code) {
        return httpClient
                .newRequest(ApiUrl.of("/api/1.0/movie/playParam"))
                .addParam("code", code)
                .build()
                .execute(CheckResponse.class)
                .subscribeOn(SchedulerProvider.get())
                .compose(getTransformer());
    }

    @Override
    public Observable<OrderInfoResponse> createOrder(String code, String type) {
        // The parameters are renamed on the way out: code is sent as movieCode and type as
        // payType, the names declared in ApiService.
        return httpClient
                .newRequest(ApiUrl.of("/api/1.0/pay"))
                .addParam("movieCode", code)
                .addParam("payType", type)
                .build()
                .execute(OrderInfoResponse.class)
                .subscribeOn(SchedulerProvider.get())
                .compose(getTransformer());
    }

    @Override
    public Observable<PayResultResponse> getPayResult(String orderNo) {
        // Only the order number is sent, passed unchanged under orderNo.
        return httpClient
                .newRequest(ApiUrl.of("/api/1.0/pay/order"))
                .addParam("orderNo", orderNo)
                .build()
                .execute(PayResultResponse.class)
                .subscribeOn(SchedulerProvider.get())
                .compose(getTransformer());
    }

    @Override
    public Observable<AdResponse> getAdvertisement() {
        // Takes no parameters, like getTypeList and getUpdate, so each call issues the same
        // request.
        return httpClient
                .newRequest(ApiUrl.of("/api/1.0/advertisement"))
                .build()
                .execute(AdResponse.class)
                .subscribeOn(SchedulerProvider.get())
                .compose(getTransformer());
    }
}
