/*
 * Holds the login payload. The token field is filled from the JSON key "chekins", not "token", and
 * invoinceAddressType is an Integer, so it stays null when its key is absent.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Login {
    @Expose
    @SerializedName("chekins")
    public String token;
    @Expose
    @SerializedName("invoinceAddress")
    public String invoinceAddress;
    @Expose
    @SerializedName("invoinceDistrict")
    public String invoinceDistrict;
    @Expose
    @SerializedName("invoinceAddressType")
    public Integer invoinceAddressType;
    @Expose
    @SerializedName("invoincePostCode")
    public String invoincePostCode;
}
