/*
 * Builds and caches a Retrofit Api for the current Constants.webServiceRoot. Gson converts
 * LocalDateTime values with a fixed pattern. An OkHttp interceptor adds the user's id and ticket
 * as headers on each request when they are known.
 */
package com.valreto.nasim.platform.networking;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.valreto.nasim.platform.utility.Constants;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend client on Constants.webServiceRoot. Each call carries the signed-in user's id and
 * ticket; dates travel as yyyy-MM-dd HH:mm:ss.
 */
public class RetroClient {

    /**
     * Used for both parsing and writing dates, so the server must send exactly this pattern.
     */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Cached client, together with the root URL it was built for.
     */
    private static Api api;
    private static String baseUrl;

    public static Api getApi() {
        // Rebuilds when nothing is cached or when Constants.webServiceRoot has changed since the
        // last build. Changing the root therefore takes effect on the next getApi call.
        if (api == null || !Constants.webServiceRoot.equals(baseUrl)) {
            baseUrl = Constants.webServiceRoot;
            // Both adapters are registered for the same type: the deserializer reads incoming
            // strings, and the serializer writes outgoing dates with the same pattern.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(LocalDateTime.class, (JsonDeserializer<LocalDateTime>) (json, type, context) ->
                            LocalDateTime.parse(json.getAsString(), DATE_TIME))
                    .registerTypeAdapter(LocalDateTime.class, (JsonSerializer<LocalDateTime>) (date, type, context) ->
                            new JsonPrimitive(date.toString(DATE_TIME)))
                    .create();
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                // Read for every request rather than when the client is built, so signing in or
                // out changes the headers without a rebuild. A null value leaves that header out.
                if (NetworkUtil.getUserId() != null) request.header("userId", NetworkUtil.getUserId());
                if (NetworkUtil.getTicket() != null) request.header("ticket", NetworkUtil.getTicket());
                return chain.proceed(request.build());
            }).build();
            // Retrofit requires the base URL to end with a slash, so Constants.webServiceRoot must
            // too.
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(Api.class);
        }
        return api;
    }
}
