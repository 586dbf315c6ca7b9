package app.auth;

import app.datastore.DatastoreWrapper;

import hh.c0_2;
import hh.d0_2;
import hh.s_2;
import hh.t_2;
import hh.u_2;
import hh.z_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import mh.f_2;

import yd.e0_2;
import yd.x_2;

/**
 * Adds the authorization and api-key headers to each request and passes the rebuilt request on.
 * The rest of the original request is copied unchanged.
 */
public final class ApiKeyInterceptor implements u_2 {

    public final DatastoreWrapper preferences;


    @Override
    public d0_2 a(u_2.a_2 chain) {
        z_2 request = ((f_2) chain).e;
        Objects.requireNonNull(request);
        new LinkedHashMap<>();
        t_2 url = request.a;
        String method = request.b;
        c0_2 body = request.d_4;
        Map tags = request.e.isEmpty() ? new LinkedHashMap() : e0_2.H(request.e);
        s_2.a_2 headers = request.c.l();
        headers.a("authorization", "Basic Y2FsbGlzaW5kZXI6");
        String apiKey = preferences.getName();
        // The header is sent even when no name is stored, with an empty value in that case.
        headers.a("api-key", apiKey != null ? apiKey : "");
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        s_2 builtHeaders = headers.c();
        byte[] bytes = ih.b_2.a;
        // Tags are frozen in an unmodifiable copy before the new request is built.
        Map immutableTags = tags.isEmpty() ? x_2.x : Collections.unmodifiableMap(new LinkedHashMap(tags));
        return ((f_2) chain).b(new z_2(url, method, builtHeaders, body, immutableTags));
    }

    public ApiKeyInterceptor(DatastoreWrapper preferences) {
        this.preferences = preferences;
    }
}
