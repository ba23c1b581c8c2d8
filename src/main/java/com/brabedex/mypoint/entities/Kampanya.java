/*
 * Holds one entry of five strings (cafe_id, mutfak_adi, mutfak_resim, kampanya_aciklama,
 * kampanya_icerigi) plus the nested cafe_detay object, which Gson reads into a Cafe alongside the
 * separate cafe_id string.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brabedex.mypoint.Cafe;

public class Kampanya {
    @Expose
    @SerializedName("cafe_id")
    public String cafe_id;
    @Expose
    @SerializedName("mutfak_adi")
    public String mutfak_adi;
    @Expose
    @SerializedName("mutfak_resim")
    public String mutfak_resim;
    @Expose
    @SerializedName("kampanya_aciklama")
    public String kampanya_aciklama;
    @Expose
    @SerializedName("kampanya_icerigi")
    public String kampanya_icerigi;
    @Expose
    @SerializedName("cafe_detay")
    public Cafe cafe_detay;
}
