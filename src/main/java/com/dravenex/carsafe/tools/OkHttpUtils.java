package com.dravenex.carsafe.tools;

import android.util.Log;

import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fluent HTTP client of the app: builder() collects the url, params and headers, post/get build
 * the request and async/asyncWithCall send it. Both callbacks run on OkHttp's background threads,
 * so callers switch threads before touching views. onSuccessful gets the raw body of a 2xx reply;
 * any other HTTP status reaches onError with that status as code, and a network failure (or a
 * cancelled call) with code -1.
 */
public class OkHttpUtils {
    private static final String TAG = "OkHttpUtils";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    // 全局共用一个 OkHttpClient，所有请求共享连接池和线程池
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    private final Request request;

    private OkHttpUtils(Request request) {
        this.request = request;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void async(ICallBack callBack) {
        asyncWithCall(callBack);
    }

    /**
     * Same as async, but returns the Call so the caller can cancel it.
     */
    public Call asyncWithCall(final ICallBack callBack) {
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure url=" + call.request().url() + " error=" + e.getMessage());
                callBack.onError(call, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                String data;
                try {
                    data = response.body().string();
                } catch (IOException e) {
                    // A body that breaks off while being read counts as a network failure.
                    Log.e(TAG, "read body failed url=" + call.request().url() + " error=" + e.getMessage());
                    callBack.onError(call, -1, e.getMessage());
                    return;
                }
                if (response.isSuccessful()) {
                    callBack.onSuccessful(call, data);
                } else {
                    Log.e(TAG, "http error code=" + response.code() + " url=" + call.request().url());
                    callBack.onError(call, response.code(), response.message());
                }
            }
        });
        return call;
    }

    public static class Builder {
        private String url;
        private final Map<String, String> paramMap = new LinkedHashMap<>();
        private final Map<String, String> headerMap = new LinkedHashMap<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, String value) {
            paramMap.put(key, value);
            return this;
        }

        public Builder addHeader(String key, String value) {
            headerMap.put(key, value);
            return this;
        }

        /**
         * Replaces the params added so far with the entries of the map.
         */
        public Builder setParamMap(Map<String, String> map) {
            paramMap.clear();
            paramMap.putAll(map);
            return this;
        }

        /**
         * POSTs the params: as a form body, or as one JSON object when isJsonPost is true.
         */
        public OkHttpUtils post(boolean isJsonPost) {
            RequestBody body;
            if (isJsonPost) {
                body = RequestBody.create(new JSONObject(paramMap).toString(), JSON);
            } else {
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                    formBuilder.add(entry.getKey(), entry.getValue());
                }
                body = formBuilder.build();
            }
            return new OkHttpUtils(newRequestBuilder(url).post(body).build());
        }

        public OkHttpUtils post(boolean isJsonPost, JSONObject json) {
            return post(isJsonPost, json.toString());
        }

        /**
         * POSTs the given JSON text as the body (callers always pass true). Params added as well
         * travel in the URL query.
         */
        public OkHttpUtils post(boolean isJsonPost, String json) {
            RequestBody body = RequestBody.create(json, JSON);
            return new OkHttpUtils(newRequestBuilder(urlWithParams()).post(body).build());
        }

        public OkHttpUtils get() {
            return new OkHttpUtils(newRequestBuilder(urlWithParams()).get().build());
        }

        private String urlWithParams() {
            if (paramMap.isEmpty()) {
                return url;
            }
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            return urlBuilder.build().toString();
        }

        private Request.Builder newRequestBuilder(String requestUrl) {
            Request.Builder requestBuilder = new Request.Builder().url(requestUrl);
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
            return requestBuilder;
        }
    }

    public interface ICallBack {
        void onSuccessful(Call call, String data);

        void onError(Call call, int code, String msg);
    }
}
