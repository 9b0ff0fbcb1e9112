/* Stand-in for OkGo's GET request (see stubs/java/com/lzy/okgo/OkGo.java). */
package com.lzy.okgo.request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder builder() {
        return new okhttp3.Request.Builder().url(url).get();
    }
}
