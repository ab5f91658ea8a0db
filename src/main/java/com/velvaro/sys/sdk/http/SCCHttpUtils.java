/*
 * Posts form parameters to the account server off the main thread and reports the reply
 * {"code":..,"msg":..,"data":..} to the listener on the main thread.
 */
package com.velvaro.sys.sdk.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class SCCHttpUtils {
    /**
     * The handler is bound to the main looper, so deliver runs on the main thread whichever thread
     * called post.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(final String url, final Map<String, String> params, final SCCHttpListener listener) {
        // onStart runs on the caller's thread before the worker starts. The base address is read
        // now, so a later change to scc.api.base affects only later calls. Each call starts its
        // own thread, and nothing queues or cancels them.
        listener.onStart();
        final String address = SCCApi.getBaseUrl() + url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply = null;
                String error = null;
                try {
                    reply = request(address, params);
                } catch (Exception e) {
                    // A message that is null becomes the text "null".
                    error = String.valueOf(e.getMessage());
                }
                // The results are copied to final locals because the inner Runnable can only
                // capture final variables.
                final String body = reply;
                final String failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(body, failure, listener);
                    }
                });
            }
        }).start();
    }

    private static String request(String address, Map<String, String> params) throws Exception {
        // Keys and values are URL-encoded as UTF-8 and joined with '&', and a null value is sent
        // as empty. For example, {userName="a b"} becomes "userName=a+b". The order follows the
        // map's iteration order.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0)
                form.append('&');
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        // The connect timeout is 5 s and the read timeout is 10 s. A timeout throws, and post then
        // reports it through onExcetion.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // A status other than 200, such as 500, becomes "HTTP 500", and the body is not read.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
            throw new Exception("HTTP " + conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // The loop stops when read returns -1 at the end of the stream.
            while ((n = in.read(buf)) > 0)
                bytes.write(buf, 0, n);
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * A null body means the request failed, so only onExcetion(error) runs. Otherwise the code
     * comes from "code", or is -1 if that field is missing. 0 leads to onSuccess, 2 to
     * onSuccessButUn18UnEnter, and any other code to onFailure; for example {"code":1,"msg":"x"}
     * gives onFailure("1","x").
     */
    private static void deliver(String body, String error, SCCHttpListener listener) {
        try {
            if (body == null) {
                listener.onExcetion(error);
            } else {
                JSONObject json = new JSONObject(body);
                int code = json.optInt("code", -1);
                String msg = json.optString("msg");
                if (code == 0) {
                    listener.onSuccess(json, msg);
                } else if (code == 2) {
                    listener.onSuccessButUn18UnEnter(msg);
                } else {
                    listener.onFailure(String.valueOf(code), msg);
                }
            }
        } catch (Exception e) {
            // A body that is not JSON, or an exception thrown by a callback, ends up here. A
            // listener whose onSuccess throws therefore also receives onExcetion.
            listener.onExcetion(String.valueOf(e.getMessage()));
        }
        // onFinish always comes last, after any of the outcomes above, unless onExcetion itself
        // throws.
        listener.onFinish();
    }
}
