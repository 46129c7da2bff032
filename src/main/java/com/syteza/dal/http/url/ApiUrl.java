package com.syteza.dal.http.url;

/**
 * An address on the API server: the base url plus a path. The base url is one setting, the
 * system property {@link #BASE_URL_PROPERTY}, read on every call; it points at this machine unless
 * set.
 */
public class ApiUrl {
    public static final String BASE_URL_PROPERTY = "movie.api.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8090";

    private final String url;

    private ApiUrl(String url) {
        this.url = url;
    }

    public static ApiUrl of(String path) {
        // No '/' is added between base and path. The path needs its own leading slash, and the
        // property should have no trailing one.
        return new ApiUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL) + path);
    }

    @Override
    public String toString() {
        return url;
    }
}
