/*
 * Configures a shared Retrofit/OkHttp client and checks every response body for two business
 * result codes. The app gets the lazily created singleton, may register an ApiCodeFilterCallback,
 * and then calls init with a base URL. init needs ContextHolder to already hold the Application.
 * An interceptor passes each body to processResponseBody, which buffers it and skips it unless
 * isPlaintext judges its first bytes to be text. Text bodies are parsed as a BaseResponse, and the
 * callback fires on a token-expired or logged-in-elsewhere code, while the response itself goes
 * back unchanged.
 */
package com.shopping.core.retrofit;

import android.app.Application;

import com.talbelia.fastdev.ContextHolder;
import com.talbelia.fastdev.helper.GsonHelper;
import com.talbelia.rxhttp.retrofitOkhttp.RetrofitOkhttpClient;
import com.shopping.serviceApi.BaseResponse;
import com.shopping.serviceApi.HttpCode;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class RetrofitManager {

    private static String TAG = RetrofitManager.class.getSimpleName();

    /**
     * Read inside the interceptor for each response. While it is null, bodies are still parsed but
     * nothing is notified.
     */
    private ApiCodeFilterCallback apiCodeFilterCallback;

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, without explicit
     * locking.
     */
    private static class RetrofitManagerHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    public static RetrofitManager getInstance() {
        return RetrofitManagerHolder.INSTANCE;
    }

    public void setApiCodeFilterCallback(ApiCodeFilterCallback apiCodeFilterCallback) {
        this.apiCodeFilterCallback = apiCodeFilterCallback;
    }

    /**
     * Configures the shared HTTP client with the given base url.
     */
    public RetrofitManager init(String url) {
        // The cast requires ContextHolder's context to be the Application object.
        RetrofitOkhttpClient
                .init((Application) ContextHolder.getContext());
        RetrofitOkhttpClient.getInstance()
                .setBaseUrl(url)//setting your base url
                .setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .configGsonConverterFactory()
                .addLoggingInterceptor(true,"Request start","Request over")
                .setConnectTimeout(10, TimeUnit.SECONDS);
        // Every response body passes through processResponseBody, which buffers it without
        // consuming it, so Retrofit still reads the whole body.
        RetrofitOkhttpClient.getInstance().addInterceptor(chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            if (response.body() != null) processResponseBody(response.body());
            return response;
        });

        return this;
    }


    /**
     * Reads the body through a clone of its buffer, so the original bytes stay in place for
     * Retrofit's converter. contentLength is -1 when the length is unknown, which still passes the
     * != 0 check, so only a declared empty body is skipped.
     */
    private void processResponseBody(ResponseBody responseBody) {
        BaseResponse bean = null;
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        try {
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.getBuffer();

        Charset UTF8 = Charset.forName("UTF-8");

        MediaType contentType = responseBody.contentType();
        Charset charset = UTF8;
        if (contentType != null) {
            // Uses the charset named in the Content-Type header, falling back to UTF-8 when the
            // header names none.
            charset = contentType.charset(UTF8);
        }

        try {
            if (!isPlaintext(buffer)) {
                return;
            }

            if (contentLength != 0) {
                String json = buffer.clone().readString(charset);
                bean = GsonHelper.changeGsonToBean(json,BaseResponse.class);
                if (bean != null) {
                    // The two checks are independent, and a code that matches neither constant
                    // leaves the callback untouched.
                    if (bean.getCode() == HttpCode.Token_Expired) {
                        if (apiCodeFilterCallback != null) {
                            apiCodeFilterCallback.onCheckTokenExpired();
                        }
                    }

                    if (bean.getCode() == HttpCode.ACCOUNT_LOGINED_OTHER_PLACE) {
                        if (apiCodeFilterCallback != null) {
                            apiCodeFilterCallback.onAccountOtherLogin();
                        }
                    }


                }
            }

        } catch (EOFException e) {
            e.printStackTrace();
        }

    }


    /**
     * Copies at most 64 bytes and decodes up to 16 code points from them; any control character
     * other than whitespace marks the body as binary. Example: a 10-byte JSON body copies all 10
     * bytes and every character is printable, so this returns true. A body starting with byte 0x00
     * returns false at the first code point.
     */
    static boolean isPlaintext(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    public interface ApiCodeFilterCallback {
        void onCheckTokenExpired();
        void onAccountOtherLogin();
    }
}
