/*
 * Builds a new Retrofit client with a Gson converter and the fixed base URL on every call, and
 * returns an AdService proxy; fetchAds calls it once per fetch.
 */
package com.eltefen.englishtorussiantranslator.customutil;

import retrofit2.Retrofit;

public class ApiClient {

    public static String baseUrl = "http://203.0.113.10:3004/";

    static AdService createService() {
        Retrofit.Builder builder =
                new Retrofit.Builder();

        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());

        builder.baseUrl(baseUrl);


        return builder.build().create(AdService.class);
    }


}
