package com.vellerex.ngpillai.Retrofit;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * A new Retrofit on the given base URL, reading JSON with Gson. When the system property
     * tracking.server is set (for example http://127.0.0.1:8081), its scheme, host and port replace
     * those of the base URL, whose path stays.
     */
    public static Retrofit getClient(String baseUrl) {
        String server = System.getProperty("tracking.server");
        if (server != null) {
            HttpUrl to = HttpUrl.get(server);
            baseUrl = HttpUrl.get(baseUrl).newBuilder()
                    .scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
