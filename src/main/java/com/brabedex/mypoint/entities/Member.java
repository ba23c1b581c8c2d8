/*
 * Maps a user record from JSON. id and the two verification flags are Integer, so a missing key
 * leaves null instead of 0, and dates such as dateofbirth and last_pw_change_date stay unparsed
 * strings.
 */
package com.brabedex.mypoint.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Member {

    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("surname")
    public String surname;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("password")
    public String password;
    @Expose
    @SerializedName("phonenumber")
    public String phonenumber;
    @Expose
    @SerializedName("photo")
    public String photo;
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("login_token")
    public String login_token;
    @Expose
    @SerializedName("dateofbirth")
    public String dateofbirth;
    @Expose
    @SerializedName("gender")
    public String gender;
    @Expose
    @SerializedName("last_pw_change_date")
    public String last_pw_change_date;
    @Expose
    @SerializedName("phone_verification")
    public Integer phoneVerification;
    @Expose
    @SerializedName("email_verification")
    public Integer email_verification;

}
