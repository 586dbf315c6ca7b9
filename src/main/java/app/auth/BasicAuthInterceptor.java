package app.auth;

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
 * Adds a fixed authorization header to each request. It holds no state, so the single INSTANCE can
 * be shared.
 */
public final class BasicAuthInterceptor implements u_2 {

    public static final BasicAuthInterceptor INSTANCE = new BasicAuthInterceptor();
    private static final String AUTH = "authorization";
    private static final String VALUE = "Basic Y2FsbGlzaW5kZXI6";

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
        // The header is set on a copy of the request's headers. The incoming request is left
        // unchanged.
        headers.a(AUTH, VALUE);
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        s_2 builtHeaders = headers.c();
        byte[] bytes = ih.b_2.a;
        // Tags are frozen in an unmodifiable copy before the new request is built.
        Map immutableTags = tags.isEmpty() ? x_2.x : Collections.unmodifiableMap(new LinkedHashMap(tags));
        return ((f_2) chain).b(new z_2(url, method, builtHeaders, body, immutableTags));
    }
}
