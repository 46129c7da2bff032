/*
 * Gson shape of the version check: the base status and message plus the newest version code that
 * UpdateDialog shows, which reads 0 when missing.
 */
package com.syteza.dal.http.response;

import com.syteza.app.model.BaseModel;

/**
 * The latest version of the app.
 */
public class UpdateResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseModel {
        private int versionCode;

        public int getVersionCode() {
            return versionCode;
        }
    }
}
