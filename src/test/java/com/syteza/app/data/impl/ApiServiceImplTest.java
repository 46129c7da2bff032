/*
 * Checks that ApiServiceImpl turns each answer from a local ApiServer into typed responses, and
 * turns server-side rejections into ApiException at the subscriber. The server starts once for the
 * whole class, and its URL goes into the system property named by ApiUrl.BASE_URL_PROPERTY before
 * any ApiServiceImpl is built; the property is cleared after all tests. Every call is made
 * blocking, so each assertion sees a finished request.
 */
package com.syteza.app.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.syteza.app.data.contract.ApiService;
import com.syteza.dal.http.response.MainResponse;
import com.syteza.dal.http.url.ApiUrl;
import com.syteza.host.ApiServer;
import com.syteza.rx.observer.BaseObserver;
import com.syteza.rx.observer.error.ApiException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceImplTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and getUrl then carries the port actually
        // bound.
        server = new ApiServer().start(0);
        System.setProperty(ApiUrl.BASE_URL_PROPERTY, server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property stops later test classes from pointing at this stopped server.
        server.stop();
        System.clearProperty(ApiUrl.BASE_URL_PROPERTY);
    }

    @Test
    public void eachMethodParsesTheServersAnswer() {
        ApiService api = new ApiServiceImpl();
        // Image, media and ad URLs come back prefixed with the server's own base URL, so the
        // expected values are built from it.
        String url = server.getUrl();
        List<MainResponse.DataBean> categories = api.getMainPage().blockingFirst().getData();
        assertEquals(4, categories.size());
        // The first category is present but has no movies; the main-screen tests expect such
        // categories to be left out.
        assertTrue(categories.get(0).getMovieInfos().isEmpty());
        assertEquals("action", categories.get(1).getCode());
        MainResponse.DataBean.MovieInfosBean movie = categories.get(1).getMovieInfos().get(0);
        assertEquals("Harbour Lights", movie.getName());
        assertEquals(url + "/images/m01.png", movie.getBroadcastPic());

        List<MainResponse.DataBean.MovieInfosBean> page2 = api.getMovieCategory("action", 2).blockingFirst().getData();
        assertEquals(2, page2.size());
        assertEquals("m07", page2.get(0).getCode());
        assertEquals("Comedy", api.getTypeList().blockingFirst().getData().get(2).getName());
        assertEquals(2, api.getUpdate().blockingFirst().getData().getVersionCode());
        assertEquals(url + "/media/m01.mp4", api.checkPlayParam("m01").blockingFirst().getData().getPlayUrl());

        String orderNo = api.createOrder("m01", "wechat").blockingFirst().getData().getOrderNo();
        // Each createOrder call yields a new order number, even for the same movie and payment
        // channel.
        assertNotEquals(orderNo, api.createOrder("m01", "wechat").blockingFirst().getData().getOrderNo());
        assertFalse(api.getPayResult(orderNo).blockingFirst().getData().isPaid());
        // setPaid changes the server's record, so the second getPayResult shows that a repeated
        // query sees the new state.
        server.setPaid(orderNo);
        assertTrue(api.getPayResult(orderNo).blockingFirst().getData().isPaid());
        assertEquals(url + "/images/ad-exit.png", api.getAdvertisement().blockingFirst().getData().get(0).getUrl());
    }

    @Test
    public void unknownMovieOrOrderReachesTheSubscriberAsApiException() {
        ApiService api = new ApiServiceImpl();
        List<ApiException> errors = new ArrayList<>();
        // Only onError(ApiException) records anything. blockingSubscribe waits for each call to
        // end before the next one starts, so the errors arrive in call order.
        BaseObserver<Object> observer = new BaseObserver<Object>() {
            @Override
            public void handleNext(Object next) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(ApiException error) {
                errors.add(error);
            }
        };
        api.checkPlayParam("nope").blockingSubscribe(observer);
        api.getPayResult("NO0").blockingSubscribe(observer);
        assertEquals(2, errors.size());
        // The server's rejection text is expected unchanged as the exception message.
        assertEquals("unknown movie nope", errors.get(0).getMessage());
        assertEquals("unknown order NO0", errors.get(1).getMessage());
    }
}
