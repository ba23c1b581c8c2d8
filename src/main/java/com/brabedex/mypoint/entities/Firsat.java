/*
 * Holds one item: the cafe id string from "cafe", the nested cafe_detay object read as a Cafe, and
 * the durumu and kod strings.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brabedex.mypoint.Cafe;

public class Firsat {
    @Expose
    @SerializedName("cafe")
    public String cafeID;
    @Expose
    @SerializedName("cafe_detay")
    public Cafe cafe;
    @Expose
    @SerializedName("durumu")
    public String durumu;
    @Expose
    @SerializedName("kod")
    public String kod;
}
