package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the KalanSure list read from "icerik", each entry keeping its values as strings.
 */
public class KalanSureResponse {
    @Expose
    @SerializedName("icerik")
    public List <KalanSure> kalanSure;
}
