/*
 * Holds cafe_id, cafe_name and count, all kept as strings, so count must be parsed before any
 * arithmetic.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class History {
    @Expose
    @SerializedName("cafe_id")
    public String cafe_id;
    @Expose
    @SerializedName("cafe_name")
    public String cafe_name;
    @Expose
    @SerializedName("count")
    public String count;
}
