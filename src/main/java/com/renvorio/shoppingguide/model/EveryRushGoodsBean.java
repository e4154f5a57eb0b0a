/*
 * Holds one goods item. Only countTime and countTag have setters; the other fields have getters
 * only and are filled when Gson parses the API answer. The adapter reads the name, picture, price
 * and sold count for each grid cell.
 */
package com.renvorio.shoppingguide.model;

/**
 * One goods item of the lists. countTime (seconds to the start) and countTag (row state) are set
 * by the app, the other fields come from the API.
 */
public class EveryRushGoodsBean {

    /**
     * Gson matches these field names to the JSON keys by default, so renaming a field stops it
     * from being filled.
     */
    private String name;
    private String pic_url;
    /**
     * The price and the sold count are doubles, and the grid shows them through
     * FormatUtil.formatNumber.
     */
    private double sale_price;
    private double item_sold_num;
    private String activity_type;
    private String hd_leixing;
    private String yijuhua;
    private String substract;
    private String rushRoundTag;
    private String start_time;
    private long server_time;
    private long countTime;
    private int countTag;

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public double getSale_price() {
        return sale_price;
    }

    public double getItem_sold_num() {
        return item_sold_num;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getSubstract() {
        return substract;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public String getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
