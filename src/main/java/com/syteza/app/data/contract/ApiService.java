package com.syteza.app.data.contract;

import b.a.y;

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
    y<MainResponse> getMainPage();

    /**
     * 获取分类信息
     */
    y<MovieResponse> getMovieCategory(String type, int page);

    /**
     * 获取类型列表信息
     */
    y<TypeListResponse> getTypeList();

    /**
     * 获取最新版本信息
     */
    y<UpdateResponse> getUpdate();

    /**
     * 检测播放参数信息
     */
    y<CheckResponse> checkPlayParam(String code);

    /**
     * 根据商品编码创建订单
     */
    y<OrderInfoResponse> createOrder(String movieCode, String payType);

    /**
     * 根据订单号查询支付结果
     */
    y<PayResultResponse> getPayResult(String orderNo);


    /**
     * 获取广告信息
     */
    y<AdResponse> getAdvertisement();
}
