/*
 * Reads the boolean durum flag and the mesaj string from a reply.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateResponse {
    @Expose
    @SerializedName("durum")
    public boolean durum;
    @Expose
    @SerializedName("mesaj")
    public String mesaj;
}
