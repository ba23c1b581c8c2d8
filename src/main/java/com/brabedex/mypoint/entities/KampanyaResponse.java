/*
 * Reads the icerik array into Kampanya entries alongside the boolean durum flag.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KampanyaResponse {
    @Expose
    @SerializedName("icerik")
    public List <Kampanya> kampanya;
    @Expose
    @SerializedName("durum")
    public boolean durum;
}
