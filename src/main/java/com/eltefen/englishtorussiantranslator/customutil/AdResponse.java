package com.eltefen.englishtorussiantranslator.customutil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdResponse {

    @SerializedName("data")
    private AdPayload data;

    public AdPayload getData() {
        return data;
    }




    // Both accessors always fail with a NullPointerException.
    public static class AdPayload {



        public boolean isActive() {
            throw null;
        }

        public List<Object> getItems() {
            throw null;
        }

    }

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }



    @Override
    public String toString() {
        return
                "init_AdModelResponce{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
