package com.renvorio.shoppingguide.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renvorio.shoppingguide.model.EveryRushGoodsBean;
import com.renvorio.shoppingguide.model.RushBuyRoundBean;
import com.renvorio.shoppingguide.model.db.Today_Classify;
import com.renvorio.shoppingguide.model.response.ApiResponse;
import com.renvorio.shoppingguide.model.response.ResponseHalfFare;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The shop API. Every call goes to one address with the route in the parameter "r"; the system
 * property shop.api.url, when set, replaces the address the app names.
 */
public class ApiClient {

    public static final String BASE_URL = "http://mapi.shop.example/";
    public static final String BASE_URL_SETTING = "shop.api.url";

    public interface ShopApi {
        @GET("api")
        Observable<ResponseHalfFare> getHalfFare(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ApiResponse<List<Today_Classify>>> getTodayClassify(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ApiResponse<List<RushBuyRoundBean>>> getRushBuyRounds(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ApiResponse<List<String>>> getWords(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ApiResponse<Map<String, String>>> getInfo(@QueryMap(encoded = true) Map<String, String> params);
    }

    /**
     * The address in use: the setting when given, else the one named.
     */
    public static String baseUrl(String baseUrl) {
        return System.getProperty(BASE_URL_SETTING, baseUrl);
    }

    /**
     * The address of a web page the API server serves, such as "page/editor".
     */
    public static String pageUrl(String path) {
        return baseUrl(BASE_URL) + "page/" + path;
    }

    /**
     * Opens the page of a goods item, named by the goods' name.
     */
    public static void openGoodsPage(Context context, EveryRushGoodsBean goods) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(pageUrl("goods?name=" + ParamsBuilder.encode(goods.getName())))));
    }

    public static ShopApi create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ShopApi.class);
    }

    /**
     * Runs the request on the io scheduler and hands its answer or failure to the main thread.
     */
    public static <T> Subscription request(Observable<T> observable, Action1<? super T> onAnswer,
                                           Action1<Throwable> onFailure) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onAnswer, onFailure);
    }
}
