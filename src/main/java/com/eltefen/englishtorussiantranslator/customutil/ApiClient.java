package com.eltefen.englishtorussiantranslator.customutil;

import g.m;

public class ApiClient {

    public static String baseUrl = "http://203.0.113.10:3004/";

    static AdService createService() {
        e.i0.a_2 interceptor = new e.i0.a_2();
        interceptor.a(e.i0.a_2.a_3.NONE);

        m.b_2 builder =
                new m.b_2();

        builder.a(g.p.a.a_2.a());

        builder.a(baseUrl);


        return builder.a().a(AdService.class);
    }


}
