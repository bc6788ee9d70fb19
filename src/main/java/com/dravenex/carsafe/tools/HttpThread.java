/*
 * Sends one request per start_http call on a new background thread and reports the result to a
 * Handler. The constructor fixes the parameters, the handler, a reply id and a path added to the
 * shared server base URL. The worker builds the body with xml_packet.formData, writes it, reads
 * the whole reply and posts it as a Message whose what is the id. Any exception posts what 0 with
 * the text "error" instead.
 */
package com.dravenex.carsafe.tools;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dravenex.carsafe.param.PublicVarClass;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

public class HttpThread {
    private Handler handler;
    private Thread http_thres;
    private JSONObject params;
    private int id;
    private String ContentType;
    private static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };
    private String urlstr;
    public HttpThread(JSONObject params, Handler handler, int id,
            String urlstr) {
        this.params = params;
        this.handler = handler;
        this.id = id;
        ContentType = "application/x-www-form-urlencoded";
        this.urlstr = urlstr;
    }
    /**
     * Call this before start_http, because the worker reads ContentType only when it builds the
     * request.
     */
    public void setTypeJSON(){
        ContentType = "application/json";
    }
    public void start_http() {
        http_thres = new Thread() {
            @Override
            public void run() {
                String result = "";
                BufferedReader reader = null;
                PrintWriter out = null;
                try {
                    String formData = xml_packet.formData(params);
                    // The path is joined to TServerURL by plain string concatenation, so urlstr
                    // must supply any separator that the base lacks.
                    URL url = new URL(PublicVarClass.sharedCenter().TServerURL+urlstr);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    Log.e("httpUrlConnection",PublicVarClass.sharedCenter().TServerURL+urlstr);

                    urlConnection.setRequestProperty("Content-Type",ContentType);
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);
                    // Both timeouts are 60000 ms, so a stalled connect or read fails after 60 s
                    // and ends up in the catch block.
                    urlConnection.setConnectTimeout(60000);
                    urlConnection.setReadTimeout(60000);

                    out = new PrintWriter(urlConnection.getOutputStream());
                    out.print(formData);
                    out.flush();

                    // Opening the input stream sends the request and waits for the reply. A status
                    // of 400 or above throws here and is reported as an error.
                    reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line = "";


                    // Lines are joined without their line breaks, so a reply with the lines "a"
                    // and "b" gives "ab".
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }
                    Message message = new Message();
                    // An id of 0 would match the failure code below, leaving obj as the only way
                    // to tell success from error.
                    message.what = id;
                    message.obj = result;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "error";
                    handler.sendMessage(message);
                    e.printStackTrace();
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };
        http_thres.start();
    }
    /**
     * Interrupts the worker, if one was started, and drops the reference, so a second call does
     * nothing.
     */
    public void http_thread_close() {
        if (http_thres != null) {
            http_thres.interrupt();
            http_thres = null;
        }
    }
}
