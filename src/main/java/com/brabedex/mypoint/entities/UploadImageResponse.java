/*
 * Adds a plain string read from "response" to the base status and error fields.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadImageResponse  extends BaseCallResponse {
    @Expose
    @SerializedName("response")
    public String response;
}
