package com.chinamobile.iot.data.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the login token to every request as the "token" header. The token is fixed when the
 * interceptor is made, so DataManager builds a new one whenever the token changes.
 */
public class TokenHeaderInterceptor implements Interceptor {

    private static final String HEADER_TOKEN = "token";

    private final String token;

    private TokenHeaderInterceptor(String token) {
        this.token = token;
    }

    public static TokenHeaderInterceptor getHeaderInterceptor(String token) {
        return new TokenHeaderInterceptor(token);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Without a token (not logged in yet) the request goes out unchanged.
        if (token == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header(HEADER_TOKEN, token).build());
    }
}
