package com.brabedex.mypoint.retrofitApiService;

import android.os.Handler;
import android.os.Looper;

import com.brabedex.mypoint.entities.CheckinListeResponse;
import com.brabedex.mypoint.entities.HistoryResponse;
import com.brabedex.mypoint.entities.IcerikResponse;
import com.brabedex.mypoint.entities.KalanSure;
import com.brabedex.mypoint.entities.KampanyaResponse;
import com.brabedex.mypoint.singleton.CSingleton;
import com.google.gson.Gson;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Calls the backend. Each answer is put into CSingleton before the caller hears of it through
 * OnTaskCompleted, on the main thread; on a failed call CSingleton keeps what it had.
 */
public class ServerFunctions {

    public interface OnTaskCompleted {
        void onTaskCompleted(boolean error, boolean authInvalid, String responseText);
    }

    private static ApiService service;

    /**
     * Must run before any call: the start gives it the backend's address from the resources.
     */
    public static void init(String baseUrl) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // Retrofit itself posts to the main thread only where it finds Android's VM.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainThread.post(command);
                    }
                })
                .build()
                .create(ApiService.class);
    }

    public static void getCafes(OnTaskCompleted listener) {
        service.getCafes().enqueue(new Answer<IcerikResponse>(listener) {
            @Override
            void store(IcerikResponse body) {
                CSingleton.getInstance().setmCafeList(body.icerik);
            }
        });
    }

    public static void getCampaigns(OnTaskCompleted listener) {
        service.getCampaigns().enqueue(new Answer<KampanyaResponse>(listener) {
            @Override
            void store(KampanyaResponse body) {
                CSingleton.getInstance().setmCampaignList(body.kampanya);
            }
        });
    }

    public static void getKalanSure(OnTaskCompleted listener) {
        service.getKalanSure().enqueue(new Answer<KalanSure>(listener) {
            @Override
            void store(KalanSure body) {
                CSingleton.getInstance().setmKalanSure(body);
            }
        });
    }

    public static void getCheckins(OnTaskCompleted listener) {
        service.getCheckins().enqueue(new Answer<CheckinListeResponse>(listener) {
            @Override
            void store(CheckinListeResponse body) {
                CSingleton.getInstance().setmCheckinListe(body);
            }
        });
    }

    public static void getHistory(OnTaskCompleted listener) {
        service.getHistory().enqueue(new Answer<HistoryResponse>(listener) {
            @Override
            void store(HistoryResponse body) {
                CSingleton.getInstance().setmHistoryList(body.history);
            }
        });
    }

    /**
     * Stores a good answer, then reports it: error is true when the call failed, authInvalid
     * when the backend answered 401, and responseText is the body or the failure.
     */
    private abstract static class Answer<T> implements Callback<T> {
        private final OnTaskCompleted listener;

        Answer(OnTaskCompleted listener) {
            this.listener = listener;
        }

        abstract void store(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful() && response.body() != null) {
                store(response.body());
                listener.onTaskCompleted(false, false, new Gson().toJson(response.body()));
            } else {
                listener.onTaskCompleted(true, response.code() == 401, response.message());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            listener.onTaskCompleted(true, false, t.getMessage());
        }
    }
}
