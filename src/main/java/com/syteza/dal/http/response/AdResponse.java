/*
 * Gson shape of the ads answer: the base status and message plus a list of entries, each carrying
 * one image url.
 */
package com.syteza.dal.http.response;

import com.syteza.app.model.BaseModel;

import java.util.List;

/**
 * The ads, each an image url.
 */
public class AdResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseModel {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
