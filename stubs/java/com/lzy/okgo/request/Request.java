/*
 * Stand-in for OkGo's request base (see stubs/java/com/lzy/okgo/OkGo.java): runs the call
 * asynchronously on the OkGo client, retrying as often as set there, and reports the result on
 * the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    private Object tag;

    Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder builder();

    /**
     * Only convertResponse and then onSuccess or onError are called, whereas OkGo's execute also
     * calls onStart first and onFinish last.
     */
    public void execute(AbsCallback<T> callback) {
        okhttp3.Request request = builder().tag(tag).build();
        send(request, callback, OkGo.getInstance().getRetryCount());
    }

    private void send(okhttp3.Request request, AbsCallback<T> callback, int retries) {
        Handler main = new Handler(Looper.getMainLooper());
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retries > 0) {
                    send(request, callback, retries - 1);
                } else {
                    main.post(() -> callback.onError(new Response<>(null, e)));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Any status outside 200–299 counts as an error here, while OkGo errors only
                    // on 404 and 500 up and hands other codes to convertResponse.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T body = callback.convertResponse(response);
                    main.post(() -> callback.onSuccess(new Response<>(body, null)));
                } catch (Throwable e) {
                    main.post(() -> callback.onError(new Response<>(null, e)));
                } finally {
                    response.close();
                }
            }
        });
    }
}
