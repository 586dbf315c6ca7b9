/*
 * Adds two headers to each outgoing OkHttp request before handing it on down the chain: a fixed
 * basic authorization value and an api-key taken from the preferences wrapper at call time.
 * Because the key is read per request, a key stored later is sent on the next call without
 * rebuilding the client.
 */
package app.auth;

import app.datastore.DatastoreWrapper;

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

public final class ApiKeyInterceptor implements Interceptor {

    public final DatastoreWrapper preferences;


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Objects.requireNonNull(request);
        HttpUrl url = request.url();
        Headers.Builder headers = request.headers().newBuilder();
        headers.set("authorization", "Basic Y2FsbGlzaW5kZXI6");
        // Read on every call rather than cached; a null result still sends the api-key header,
        // with an empty value, instead of leaving it out.
        String apiKey = preferences.getName();
        headers.set("api-key", apiKey != null ? apiKey : "");
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        return chain.proceed(request.newBuilder().url(url).headers(headers.build()).build());
    }

    public ApiKeyInterceptor(DatastoreWrapper preferences) {
        this.preferences = preferences;
    }
}
