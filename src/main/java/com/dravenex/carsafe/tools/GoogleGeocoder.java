/*
 * Turns a latitude and longitude into an address string by calling the Google Geocoding web API
 * through OkHttp, asynchronously. The result, or an error message, goes to a GeocodeCallback on an
 * OkHttp worker thread, not the main thread. Each in-flight Call is tracked in activeCalls,
 * guarded by synchronizing on that list, so cancelAllRequests can cancel everything still pending.
 * Both OkHttp callback paths remove their call from the list first.
 */
package com.dravenex.carsafe.tools;

import android.content.Context;
import android.util.Log;

import com.dravenex.carsafe.param.PublicVarClass;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleGeocoder {
    private static final String BASE_URL = "https://maps.googleapis.com/maps/api/geocode/json?";
    private final OkHttpClient client;
    private final Context context;
    /**
     * Calls that have been enqueued and have not yet completed. Every access holds this list's
     * lock because OkHttp callbacks run on other threads.
     */
    private final List<Call> activeCalls = new ArrayList<>();

    public GoogleGeocoder(Context context) {
        this.context = context;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public interface GeocodeCallback {
        void onSuccess(String address);
        void onFailure(String errorMessage);
    }

    /**
     * Language follows the app setting: 0 gives "zh", 2 gives "vi", and any other value gives
     * "en". result_type=route limits matches to road-level results.
     */
    public void reverseGeocode(double latitude, double longitude, final GeocodeCallback callback) {
        // Locale.CHINA guarantees a '.' decimal separator with seven decimals. For example, 22.5
        // and 114.05 become "22.5000000,114.0500000".
        String location = String.format(Locale.CHINA, "%.7f,%.7f", latitude, longitude);
        Log.e("reverseGeocode","location="+location);

        String lang = "en";
        if (PublicVarClass.sharedCenter().getLangNo() == 0)
            lang = "zh";
        else if (PublicVarClass.sharedCenter().getLangNo() == 2)
            lang = "vi";

        HttpUrl url = HttpUrl.parse(BASE_URL).newBuilder()
                .addQueryParameter("latlng", location)
                .addQueryParameter("key", "YOUR_GOOGLE_MAPS_API_KEY")
                .addQueryParameter("language", lang)
                .addQueryParameter("result_type", "route")
                .build();
        Log.e("reverseGeocode","url="+url.toString());
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        Call call = client.newCall(request);
        synchronized (activeCalls) {
            activeCalls.add(call);
        }

        // A cancelled call also ends in onFailure with an IOException, so callers still receive
        // onFailure after cancelAllRequests.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                synchronized (activeCalls) {
                    activeCalls.remove(call);
                }

                if (response.isSuccessful()) {
                    try {
                        String responseBody = response.body().string();
                        String address = parseAddress(responseBody);
                        callback.onSuccess(address);
                    } catch (JSONException e) {
                        // Also reached when the API status is not OK, because parseAddress reports
                        // that as a JSONException.
                        callback.onFailure("地址解析失败");
                    } catch (IOException e) {
                        callback.onFailure(e.getMessage());
                    }
                } else {
                    response.close();
                    callback.onFailure("API响应错误: " + response.code());
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                synchronized (activeCalls) {
                    activeCalls.remove(call);
                }
                callback.onFailure(e.getMessage());
            }
        });
    }

    /**
     * Any status other than "OK", including an empty-result status, is thrown with the API's
     * error_message, or the status itself when that is absent. "--" is returned only for an OK
     * reply with an empty results array. Otherwise the first result's formatted_address is used.
     */
    private String parseAddress(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        String status = jsonObject.getString("status");

        if (!status.equals("OK")) {
            Log.e("parseAddress","123");
            throw new JSONException(jsonObject.optString("error_message", status));
        }

        JSONArray results = jsonObject.getJSONArray("results");
        String addrstr;
        if (results.length() > 0) {
            JSONObject bestMatch = results.getJSONObject(0);
            addrstr = bestMatch.getString("formatted_address");
        } else {
            addrstr = "--";
        }
        Log.e("serachAddessAction","地址="+addrstr);
        return addrstr;
    }

    /**
     * Cancels every tracked call and empties the list, so later callbacks find nothing to remove.
     */
    public void cancelAllRequests() {
        synchronized (activeCalls) {
            for (Call call : activeCalls) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
            activeCalls.clear();
        }
    }
}
