/*
 * Holds one process-wide object that keeps response objects, lists and counters so different parts
 * of the app can share them without passing them around. Callers get it through getInstance, store
 * data with the setm setters and read it back with the getters. Each setter replaces the stored
 * reference without copying, and each list getter returns that same list, so a change a caller
 * makes to a returned list is seen by every other caller.
 */
package com.brabedex.mypoint.singleton;

import com.brabedex.mypoint.Cafe;
import com.brabedex.mypoint.entities.CheckinListeResponse;
import com.brabedex.mypoint.entities.Firsat;
import com.brabedex.mypoint.entities.History;
import com.brabedex.mypoint.entities.Icerik;
import com.brabedex.mypoint.entities.KalanSure;
import com.brabedex.mypoint.entities.Kampanya;
import com.brabedex.mypoint.entities.KodDogrulaResponse;
import com.brabedex.mypoint.entities.Login;
import com.brabedex.mypoint.entities.UpdateResponse;

import java.util.ArrayList;
import java.util.List;

public class CSingleton {
    private static  CSingleton mInstance = null;

    /**
     * These response objects stay null until their setter is called, so readers must handle null
     * until data has been stored.
     */
    private KalanSure mKalanSure;
    private UpdateResponse mUpdateDurum;
    private KodDogrulaResponse mkodDurum;
    private CheckinListeResponse mCheckinListe;
    private Login mLogin ;

    /**
     * Public counters that callers read and write directly; nothing in this class changes them,
     * and countDoneServiceCall starts at zero against a total of 6.
     */
    public int  totalDoneServiceCall = 6;
    public int  countDoneServiceCall = 0;
    /**
     * Stays 0 until a caller assigns it.
     */
    public long appStartTime;

    /**
     * Null until a caller assigns a selection.
     */
    public Cafe selectedCategory = null;

    /**
     * Lists start empty rather than null, so their getters return an empty list before any setter
     * runs; passing null to a setter makes the matching getter return null.
     */
    private List<Icerik> mCafeList = new ArrayList<Icerik>();


    private List<Cafe> mCafeDetailsList = new ArrayList<Cafe>();

    private List<Kampanya> mCampaignList = new ArrayList<Kampanya>();
    private List<Kampanya> mCampaignDetailsList = new ArrayList<Kampanya>();
    private List<History> mHistoryList = new ArrayList<History>();
    private List<Firsat> mFirsatList = new ArrayList<Firsat>();


    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static CSingleton getInstance() {
        if (mInstance == null) {
            mInstance = new CSingleton();
        }
        return  mInstance;
    }

    public KalanSure getKalanSure() {
        return mKalanSure;
    }

    public void setmKalanSure(KalanSure mKalanSure) {
        this.mKalanSure = mKalanSure;
    }

    public UpdateResponse getUpdateDurum() {
        return mUpdateDurum;
    }

    public void setmUpdateDurum(UpdateResponse mUpdateDurum) {
        this.mUpdateDurum = mUpdateDurum;
    }

    public KodDogrulaResponse getKodDurum()
    {
        return mkodDurum;
    }

    public void setmKodDurum(KodDogrulaResponse mkodDurum)
    {
        this.mkodDurum = mkodDurum;
    }

    public CheckinListeResponse getCheckinListe() { return mCheckinListe; }

    public void setmCheckinListe(CheckinListeResponse mCheckinListe)
    {
        this.mCheckinListe = mCheckinListe;
    }


    public List<Firsat> getmFirsatList()
    {
        return mFirsatList;
    }

    public void setmFirsatList(List<Firsat> mFirsatList)
    {
        this.mFirsatList = mFirsatList;
    }


    public List<History> getHistoryList(){
        return this.mHistoryList;
    }
    public void setmHistoryList(List<History> mHistoryList){
        this.mHistoryList = mHistoryList;
    }
    public  List<Icerik> getmCafeList(){
        return this.mCafeList;
    }

    public  List<Cafe> getCafeDetails() { return this.mCafeDetailsList;}
    public void setmCafeDetailsList(List<Cafe> mCafeDetailsList) { this.mCafeDetailsList = mCafeDetailsList;}


    public void setmCampaignList(List<Kampanya> mCampaignList) {this.mCampaignList = mCampaignList;}
    public List<Kampanya> getmCampaignList(){return this.mCampaignList;}

    public  List<Kampanya> getCampaignDetails() { return this.mCampaignDetailsList;}
    public void setmCampaignDetailsList(List<Kampanya> mCampaignDetailsList) { this.mCampaignDetailsList= mCampaignDetailsList;}

    public void setmCafeList(List<Icerik> mCafeList){this.mCafeList = mCafeList;}
    public Login getLogin() {return this.mLogin;}
    public void setmLogin(Login mLogin) {this.mLogin = mLogin;}

}
