/*
 * Holds the shared int status and String error fields that Gson fills from a reply; several
 * response classes extend it.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseCallResponse {
    @Expose
    @SerializedName("status")
    public int status;
    @Expose
    @SerializedName("error")
    public String error;
}
