package com.brabedex.mypoint.retrofitApiService;

import com.brabedex.mypoint.entities.CheckinListeResponse;
import com.brabedex.mypoint.entities.HistoryResponse;
import com.brabedex.mypoint.entities.IcerikResponse;
import com.brabedex.mypoint.entities.KalanSure;
import com.brabedex.mypoint.entities.KampanyaResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The backend's addresses, relative to its base URL, and the entity each one answers with.
 */
public interface ApiService {
    @GET("cafeler")
    Call<IcerikResponse> getCafes();

    @GET("kampanyalar")
    Call<KampanyaResponse> getCampaigns();

    @GET("kalansure")
    Call<KalanSure> getKalanSure();

    @GET("checkinler")
    Call<CheckinListeResponse> getCheckins();

    @GET("gecmis")
    Call<HistoryResponse> getHistory();
}
