/*
 * Sends form-encoded HTTP POST requests and hands back the response body. The asynchronous path
 * works in three steps. asyncHttp builds the URL and body through NGameDefinition, then starts an
 * AsyncWork task. That task calls httpPost off the main thread. onPostExecute then parses "ret"
 * and "msg" from the JSON body and passes them, with the raw body, to mNetCallBack. mNetCallBack
 * is read only when the task finishes, so checkAsyToken can set it after starting the request.
 * httpPost returns null on any failure or non-200 status, and checkToken calls it synchronously.
 */
package com.weldavel.game321sdk.net;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NetWork {
    private static final String METHOD_POST = "POST";
    private static final String CHARTSET = "UTF-8";
    private static final int TIME_OUT = 30000;
    private static final int BUFFER = 8192;

    /**
     * Code passed to the callback when the result is null or empty: an HTTP failure, a non-200
     * status, or an empty URL or body.
     */
    public static final int REQUEST_FAULT = 11111;
    public static final int REQUEST_RESULT_OK = 0;

    public static final String RESULT_KEY_DATA = "data";
    public static final String RESULT_KEY_EMAIL = "email";
    public static final String RESULT_KEY_ID = "id";
    public static final String RESULT_KEY_NAME = "name";
    public static final String RESULT_KEY_TOKEN = "token";

    /**
     * Holds only the most recently started task, because each asyncHttp call replaces it;
     * cancelHttp therefore cancels only that one.
     */
    private AsyncWork mAsyncWork;
    private NetCallBack mNetCallBack;

    private class AsyncWork extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The arguments must come in the order URL then body, as asyncHttp passes them; fewer
            // than two arguments throws ArrayIndexOutOfBoundsException.
            String urlStr = params[0];
            String paramsStr = params[1];

            LogUtil.d("NGameDefinition", "urlStr = " + urlStr + ", paramsStr = " + paramsStr);

            String result = null;

            // If either value is empty, no request is made and the null result is reported as
            // REQUEST_FAULT.
            if (!TextUtils.isEmpty(urlStr) && !TextUtils.isEmpty(paramsStr)) {
                result = httpPost(urlStr, paramsStr);
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            if (mNetCallBack != null) {
                // Stays 1 only when the body is not valid JSON, because the JSONException is
                // thrown before optInt runs; msg then stays null.
                int resultCode = 1;
                String msg = null;

                if (TextUtils.isEmpty(result)) {
                    resultCode = REQUEST_FAULT;
                } else {
                    LogUtil.d("NGameDefinition", "result = " + result);
                    try {
                        JSONObject resultJSON = new JSONObject(result);
                        // For {"ret":0,"msg":"ok"} this gives 0 and "ok". A missing "ret" also
                        // gives 0 (optInt's default), which equals REQUEST_RESULT_OK, and a
                        // missing "msg" gives "".
                        resultCode = resultJSON.optInt("ret");
                        msg = resultJSON.optString("msg");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // The raw body is passed along so callers can read fields other than ret and msg.
                mNetCallBack.onResult(resultCode, msg, result);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * 组装好url中的method和参数后，通过AsyncTask多线程的方式以Post请求
     *
     * @param context
     * @param method
     * @param dataMap
     */
    public void asyncHttp(Context context, String method,
                          HashMap<String, String> dataMap) {

        String urlStr = NGameDefinition.getMethodUrl(context, method);
        String paramsStr = NGameDefinition.getRequestParams(context, dataMap);

        asyncHttp(urlStr, paramsStr);
    }

    /**
     * 通过AsyncTask多线程的方式以Post请求
     *
     * @param urlStr
     * @param paramsStr
     */
    public void asyncHttp(String urlStr, String paramsStr) {
        mAsyncWork = new AsyncWork();
        // An AsyncTask instance can execute only once, so every request creates a new task.
        mAsyncWork.execute(urlStr, paramsStr);
    }

    /**
     * 设置请求回调接口
     *
     * @param netCallBack
     */
    public void setNetCallBack(NetCallBack netCallBack) {
        mNetCallBack = netCallBack;
    }

    /**
     * 取消请求
     */
    public void cancelHttp() {
        if (null != mAsyncWork) {
            // cancel(true) interrupts the worker thread, and onCancelled runs instead of
            // onPostExecute, so the callback is not invoked.
            mAsyncWork.cancel(true);
        }
    }

    /**
     * 发送HttpPost请求
     *
     * @param urlStr
     * @param paramsStr
     * @return
     */
    public static String httpPost(String urlStr, String paramsStr) {
        // Content-Length is set from this byte array, so the header matches the bytes actually
        // written rather than the character count.
        byte[] data = paramsStr.getBytes();
        URL url = null;
        HttpURLConnection conn = null;
        DataOutputStream outputStream = null;
        InputStream inStream = null;
        String response = null;

        try {

            url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod(METHOD_POST);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", CHARTSET);
            conn.setRequestProperty("Content-Length",
                    String.valueOf(data.length));
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            conn.connect();

            outputStream = new DataOutputStream(conn.getOutputStream());
            outputStream.write(data);
            outputStream.flush();
            outputStream.close();

            // Only status 200 reads the body; any other status leaves response null.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inStream = conn.getInputStream();
                response = getResponse(inStream);
            }

        } catch (SocketTimeoutException e) {

            // Timeouts and all other exceptions are only logged, so the method returns null
            // instead of throwing.
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return response;
    }

    /**
     * 获取返回信息
     *
     * @param inStream
     * @return
     * @throws IOException
     */

    private static String getResponse(InputStream inStream) throws IOException {

        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER];
        int len = 0;
        // Reads in 8192-byte chunks until read returns -1 at end of stream, and collects every
        // chunk in memory.
        while ((len = inStream.read(buffer)) != -1) {
            bs.write(buffer, 0, len);
        }
        byte[] data = bs.toByteArray();
        if (bs != null) {
            bs.close();
        }
        // Decodes the bytes with the platform default charset.
        return new String(data);
    }

    public static void checkAsyToken(Context context, String token,
                                     NetCallBack mNetCallBack) {
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("token", token);
        // Fire-and-forget: the NetWork instance is not kept, so the caller cannot cancel this
        // request.
        NetWork netWork = new NetWork();
        netWork.asyncHttp(context, "token", dataMap);
        netWork.setNetCallBack(mNetCallBack);
    }

    /**
     * 验证access token
     *
     * @param context
     * @param token
     * @return
     */
    public static String checkToken(Context context, String token) {
        // This runs synchronously and blocks for the network round trip, up to the 30-second
        // connect and read timeouts. Android rejects network calls on the main thread, so call it
        // from a background thread. Returns the raw body or null.
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("token", token);
        String paramsStr = NGameDefinition.getRequestParams(context, dataMap);
        return NetWork.httpPost(NGameDefinition.getMethodUrl(context, "token"),
                paramsStr);
    }

}
