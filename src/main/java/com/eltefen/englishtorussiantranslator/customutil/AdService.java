package com.eltefen.englishtorussiantranslator.customutil;

import com.google.gson.JsonElement;

import e.b0;

import g.q.i;
import g.q.l;

public interface AdService {

    @i("Content-Type: application/json")
    @l("Application/getAdsSettings")
    g.b_2<JsonElement> getAdsSettings(@g.q.a_2 b0 data);

}
