/*
 * Reads durum as a boolean and icerik as a raw ArrayList, so Gson fills it with untyped JSON
 * values such as maps.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CheckinListeResponse {
    @Expose
    @SerializedName("durum")
    public boolean durum;
    @Expose
    @SerializedName("icerik")
    public ArrayList icerik;
}
