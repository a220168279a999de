/*
 * Converts a Retrofit response body into T in two passes. First the body text is parsed into an
 * ApiResponse envelope, and when isSuccessful() returns true, an ApiErrException carrying the
 * envelope's code and message is thrown. Otherwise the same text is parsed again into T through
 * the supplied TypeAdapter.
 */
package com.chinamobile.iot.data.net;

import com.chinamobile.iot.data.exception.ApiErrException;
import com.chinamobile.iot.data.net.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    /**
     * Decides the target type T, while gson handles the envelope parse and creates the JsonReader.
     */
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        // string() consumes the body stream, so the text is kept here to serve both parses.
        String response = value.string();
        ApiResponse apiResponse = gson.fromJson(response, ApiResponse.class);
        if (apiResponse.isSuccessful()) {
            value.close();
            throw new ApiErrException(apiResponse.getCode(), apiResponse.getMessage());
        }

        MediaType mediaType = value.contentType();
        // A missing Content-Type, or one without a charset parameter, falls back to UTF-8.
        Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        ByteArrayInputStream bain = new ByteArrayInputStream(response.getBytes());
        InputStreamReader in = new InputStreamReader(bain, charset);
        JsonReader jsonReader = gson.newJsonReader(in);
        try {
            return adapter.read(jsonReader);
        } finally {
            // Runs in finally so the body is released even when adapter.read throws.
            value.close();
        }
    }

}
