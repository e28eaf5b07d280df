/*
 * Declares the single POST call that fetchAds makes; the caller passes an already encoded JSON
 * body, and the Gson converter parses the reply into a generic JsonElement.
 */
package com.eltefen.englishtorussiantranslator.customutil;

import com.google.gson.JsonElement;

import okhttp3.RequestBody;

import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AdService {

    @Headers("Content-Type: application/json")
    @POST("Application/getAdsSettings")
    retrofit2.Call<JsonElement> getAdsSettings(@retrofit2.http.Body RequestBody data);

}
