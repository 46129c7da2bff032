/*
 * Gson shape of the play-check answer: the base status and message plus one data object whose play
 * URL DetailActivity hands to the player.
 */
package com.syteza.dal.http.response;

import com.syteza.app.model.BaseModel;

/**
 * The play parameters of a movie.
 */
public class CheckResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseModel {
        private String playUrl;

        public String getPlayUrl() {
            return playUrl;
        }
    }
}
