/*
 * Adds the "response" array to the base status and error fields, read as a list of Cafe objects.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brabedex.mypoint.Cafe;

import java.util.List;

public class CafeResponse extends BaseCallResponse{
    @Expose
    @SerializedName("response")
    public List<Cafe> cafes;
}
