/*
 * Gson target for the cached ad reply: a top-level "status" and "message", plus a "data" object
 * that holds an "active" flag and an "items" list. items is declared as List<Object>, so Gson
 * yields each item as a map, which is what AdsHelper.itemField reads. AdsHelper uses status for
 * the full-screen check and data.active for the admob flag.
 */
package com.eltefen.englishtorussiantranslator.customutil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdResponse {

    @SerializedName("data")
    private AdPayload data;

    public AdPayload getData() {
        return data;
    }




    public static class AdPayload {

        @SerializedName("active")
        private boolean active;

        @SerializedName("items")
        private List<Object> items;

        public boolean isActive() {
            return active;
        }

        public List<Object> getItems() {
            return items;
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
        // data is printed through AdPayload's inherited Object.toString, not field by field.
        return
                "init_AdModelResponce{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
