/*
 * Reads durum, aktif and kalan as ints and kod as a string; the other durum fields in these
 * classes are boolean.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KodDogrulaResponse {
    @Expose
    @SerializedName("durum")
    public int durum;
    @Expose
    @SerializedName("aktif")
    public int aktif;
    @Expose
    @SerializedName("kod")
    public String kod;
    @Expose
    @SerializedName("kalan")
    public int kalan;
}
