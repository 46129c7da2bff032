/*
 * Gson shape of the main page: a list of categories, each a code with its movies, and each movie a
 * code, name, picture URL and category id. LauncherActivity drops categories without movies and
 * sends the rest to MainActivity as an Intent extra, and DetailActivity casts a movie back out of
 * its "movie" extra, so these objects must stay serializable.
 */
package com.syteza.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.syteza.app.model.BaseModel;

import java.util.List;

/**
 * The main page: categories, each with its movies.
 */
public class MainResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the whole category list, whereas LauncherActivity edits the list from getData in
     * place.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends BaseModel {
        /**
         * Maps the JSON key "code", the same name Gson would use for this field anyway.
         */
        @SerializedName("code")
        private String code;
        private List<MovieInfosBean> movieInfos;

        public String getCode() {
            return code;
        }

        public List<MovieInfosBean> getMovieInfos() {
            return movieInfos;
        }

        public static class MovieInfosBean extends BaseModel {
            private String code;
            private String name;
            private String broadcastPic;
            private String categoryId;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getBroadcastPic() {
                return broadcastPic;
            }

            /**
             * No getter reads this here; Gson can also fill it from a "categoryId" key.
             */
            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }
        }
    }
}
