package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the KalanSure list, each entry keeping its values as strings.
 */
public class KalanSureResponse {
    @Expose
    @SerializedName("")
    public List <KalanSure> kalanSure;
}
