/*
 * Holds one cafe's details as strings, set once by the constructor and only read through getters
 * afterwards. It is Serializable because Campaign embeds it and both fragments keep lists of cafes
 * serialized in shared preferences.
 */
package com.brabedex.mypoint;

import java.io.Serializable;

public class Cafe implements Serializable {

    private String id;
    private String cafe_adi;
    private String telefon;
    private String aciklama;
    /**
     * Latitude is kept as text, and FirstFragment passes it to Double.parseDouble for map markers,
     * so it must hold a decimal number.
     */
    private String enlem;
    private String boylam;
    private String logo;
    private String adres;

    private String menu_resim;
    private String mutfak_tip;

    /**
     * Argument order differs from field order: mutfak_tip comes fifth, before enlem and boylam.
     */
    public Cafe(String id, String cafe_adi, String telefon, String aciklama, String mutfak_tip, String enlem, String boylam, String adres, String logo, String menu_resim) {
        this.id = id;
        this.cafe_adi = cafe_adi;
        this.telefon = telefon;
        this.aciklama = aciklama;
        this.enlem = enlem;
        this.boylam = boylam;
        this.logo = logo;
        this.adres = adres;
        this.menu_resim = menu_resim;
        this.mutfak_tip = mutfak_tip;
    }

    public String getId() {
        return id;
    }

    public String getCafe_adi() {
        return cafe_adi;
    }

    public String getTelefon() {
        return telefon;
    }

    public String getLogo() {
        return logo;
    }

    public String getAciklama() {
        return aciklama;
    }

    public String getEnlem() {
        return enlem;
    }

    public String getBoylam() {
        return boylam;
    }

    public String getMenu_resim() {
        return menu_resim;
    }

    public String getMutfak_tip() {
        return mutfak_tip;
    }


    public String getAdres() {
        return adres;
    }


}
