/*
 * Mirrors one cafe record with ten string fields, each bound to the JSON key of the same name.
 * TargetsFragment copies every field of each record into a Cafe, passing them to its constructor
 * in declaration order, so enlem and boylam stay strings until they are joined into a map query.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Icerik {
    @Expose
    @SerializedName("cafe_id")
    public String cafe_id;
    @Expose
    @SerializedName("cafe_adi")
    public String cafe_adi;
    @Expose
    @SerializedName("telefon")
    public String telefon;
    @Expose
    @SerializedName("aciklama")
    public String aciklama;
    @Expose
    @SerializedName("mutfak_tip")
    public String mutfak_tip;
    @Expose
    @SerializedName("enlem")
    public String enlem;
    @Expose
    @SerializedName("boylam")
    public String boylam;
    @Expose
    @SerializedName("adres")
    public String adres;
    @Expose
    @SerializedName("logo")
    public String logo;
    @Expose
    @SerializedName("menu_resim")
    public String menu_resim;
}
