/*
 * Holds gun, saat and dakika as strings; callers must parse them before using them as numbers.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KalanSure {
    @Expose
    @SerializedName("gun")
    public String gun;
    @Expose
    @SerializedName("saat")
    public String saat;
    @Expose
    @SerializedName("dakika")
    public String dakika;
}
