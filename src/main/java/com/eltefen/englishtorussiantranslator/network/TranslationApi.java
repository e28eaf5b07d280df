package com.eltefen.englishtorussiantranslator.network;

import com.google.gson.JsonElement;

import g.b_2;
import g.q.e_2;
import g.q.q;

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
     * Unlike the two methods above, this returns b_2 instead of taking a Callback. The path
     * already fixes UTF-8 for input and output (ie, oe).
     */
    @e_2("/translate_a/single?client=gtx&dt=t&ie=UTF-8&oe=UTF-8")
    b_2<JsonElement> translate(@q("sl") String sl, @q("tl") String tl, @q("q") String sourceText);
}
