package com.syteza.app.data.contract;

import io.reactivex.Observable;

import com.syteza.dal.http.response.AdResponse;
import com.syteza.dal.http.response.CheckResponse;
import com.syteza.dal.http.response.MainResponse;
import com.syteza.dal.http.response.MovieResponse;
import com.syteza.dal.http.response.OrderInfoResponse;
import com.syteza.dal.http.response.PayResultResponse;
import com.syteza.dal.http.response.TypeListResponse;
import com.syteza.dal.http.response.UpdateResponse;

/**
 * 应用服务<br/>
 * 描述本地和远程的交互
 */
public interface ApiService {

    /**
     * 获取主页信息
     */
    Observable<MainResponse> getMainPage();

    /**
     * 获取分类信息
     */
    Observable<MovieResponse> getMovieCategory(String type, int page);

    /**
     * 获取类型列表信息
     */
    Observable<TypeListResponse> getTypeList();

    /**
     * 获取最新版本信息
     */
    Observable<UpdateResponse> getUpdate();

    /**
     * 检测播放参数信息
     */
    Observable<CheckResponse> checkPlayParam(String code);

    /**
     * 根据商品编码创建订单
     */
    Observable<OrderInfoResponse> createOrder(String movieCode, String payType);

    /**
     * 根据订单号查询支付结果
     */
    Observable<PayResultResponse> getPayResult(String orderNo);


    /**
     * 获取广告信息
     */
    Observable<AdResponse> getAdvertisement();
}
