/*
 * Builds GET URLs on an ApiUrl and turns the JSON answer into an object of a given class, lazily
 * inside an RxJava Observable. newRequest gives a Builder that appends encoded query parameters,
 * build fixes the URL into a Request, and execute wraps the connection and the Gson parsing in
 * fromCallable. One Gson instance is shared by all requests of this client.
 */
package com.syteza.dal.http;

import com.google.gson.Gson;
import com.syteza.dal.http.url.ApiUrl;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;

/**
 * Sends GET requests to the API server and parses the JSON answer with Gson.
 */
public class HttpClient {
    private final Gson gson = new Gson();

    public Builder newRequest(ApiUrl url) {
        return new Builder(url);
    }

    public class Builder {
        private final StringBuilder url;
        /**
         * '?' goes before the first parameter and '&' before each later one. For example,
         * addParam("page", 2) then addParam("q", "a b") appends "?page=2&q=a+b", and a null value
         * is sent as "null".
         */
        private char separator = '?';

        Builder(ApiUrl url) {
            this.url = new StringBuilder(url.toString());
        }

        public Builder addParam(String name, Object value) {
            url.append(separator).append(encode(name)).append('=').append(encode(String.valueOf(value)));
            separator = '&';
            return this;
        }

        public Request build() {
            return new Request(url.toString());
        }
    }

    public class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        /**
         * The request runs when the Observable is subscribed to, on the subscriber's thread.
         */
        public <T> Observable<T> execute(Class<T> type) {
            // Each subscription opens a new connection. An IOException from getInputStream, which
            // HttpURLConnection throws for error statuses, reaches the subscriber's onError.
            return Observable.fromCallable(() -> {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    return gson.fromJson(reader, type);
                } finally {
                    // Runs after the reader is closed, also when parsing throws.
                    connection.disconnect();
                }
            });
        }
    }

    /**
     * Every Java platform supports UTF-8, so the AssertionError is not expected to be thrown.
     */
    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
