/*
 * Reads the icerik array into History entries alongside the boolean durum flag.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryResponse {
    @Expose
    @SerializedName("icerik")
    public List <History> history;
    @Expose
    @SerializedName("durum")
    public boolean durum;
}
