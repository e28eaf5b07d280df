package com.eltefen.englishtorussiantranslator.network;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

public interface TranslationApi {

    @GET("/translate")
    void translateWithKey(@Query("key") String apiKey, @Query("text") String text, @Query("lang") String lang, Callback<Response> callback);

    @GET("/api/get")
    void translateLangPair(@Query("q") String text, @Query("langpair") String langpair, Callback<Response> callback);

    /**
     * Unlike the two methods above, this returns a Retrofit 2 Call instead of taking a Callback. The path
     * already fixes UTF-8 for input and output (ie, oe).
     */
    @retrofit2.http.GET("/translate_a/single?client=gtx&dt=t&ie=UTF-8&oe=UTF-8")
    retrofit2.Call<JsonElement> translate(@retrofit2.http.Query("sl") String sl, @retrofit2.http.Query("tl") String tl, @retrofit2.http.Query("q") String sourceText);
}
