/*
 * Holds one campaign's texts and image path together with the full Cafe it belongs to, built once
 * and read-only afterwards. It is serialized as part of the stored campaign list.
 */
package com.brabedex.mypoint;

import java.io.Serializable;

public class Campaign implements Serializable {
    private String id;
    private  String cafe_adi;
    private Cafe cafe_detay;
    private   String campaign_intro;
    /**
     * Campaigns calls length() on this for the list preview, so a null value would throw there.
     */
    private String campaign_exp;
    private String kitchen_name;
    private String campaign_image;

    public Campaign(String id, Cafe cafe_detay,  String campaign_intro, String campaign_exp, String kitchen_name, String campaign_image) {
        this.id = id;
        this.cafe_detay = cafe_detay;
        this.campaign_intro = campaign_intro;
        this.campaign_exp = campaign_exp;
        this.kitchen_name = kitchen_name;
        this.campaign_image = campaign_image;
    }

    public String getId() {
        return id;
    }

    public Cafe getCafe_detay() {
        return cafe_detay;
    }

    public String getCampaign_intro() {
        return campaign_intro;
    }

    public String getCampaign_exp() {
        return campaign_exp;
    }

    public String getCampaign_image() {
        return campaign_image;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }
}
