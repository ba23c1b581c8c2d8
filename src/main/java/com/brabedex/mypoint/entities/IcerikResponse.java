/*
 * Reads the icerik array into Icerik cafe records alongside the boolean durum flag.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IcerikResponse {
    @Expose
    @SerializedName("icerik")
    public List <Icerik> icerik;
    @Expose
    @SerializedName("durum")
    public boolean durum;
}
