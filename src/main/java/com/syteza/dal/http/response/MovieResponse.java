package com.syteza.dal.http.response;

import java.util.List;

/**
 * One page of one category's movies.
 */
public class MovieResponse extends BaseResponse {
    /**
     * Reuses the main page's movie item, so both lists parse the same JSON fields.
     */
    private List<MainResponse.DataBean.MovieInfosBean> data;

    public List<MainResponse.DataBean.MovieInfosBean> getData() {
        return data;
    }
}
