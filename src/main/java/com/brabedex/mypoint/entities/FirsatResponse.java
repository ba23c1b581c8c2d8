/*
 * Pairs the boolean islem flag with the kodlar array, each element read as a Firsat.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FirsatResponse {
    @Expose
    @SerializedName("islem")
    public boolean islem;
    @Expose
    @SerializedName("kodlar")
    public List<Firsat> kodlar;
}
