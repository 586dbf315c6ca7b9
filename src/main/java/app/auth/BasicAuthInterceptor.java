/*
 * Sets a fixed basic authorization header on each request passing through OkHttp, using one shared
 * stateless instance that adds no other header.
 */
package app.auth;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class BasicAuthInterceptor implements Interceptor {

    public static final BasicAuthInterceptor INSTANCE = new BasicAuthInterceptor();
    private static final String AUTH = "authorization";
    private static final String VALUE = "Basic Y2FsbGlzaW5kZXI6";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Objects.requireNonNull(request);
        HttpUrl url = request.url();
        Headers.Builder headers = request.headers().newBuilder();
        // Headers.Builder.set removes any authorization header the caller already put on the
        // request before adding this one, so the fixed value is the one sent.
        headers.set(AUTH, VALUE);
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        return chain.proceed(request.newBuilder().url(url).headers(headers.build()).build());
    }
}
