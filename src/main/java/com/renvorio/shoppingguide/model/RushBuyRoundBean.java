package com.renvorio.shoppingguide.model;

import java.io.Serializable;

/**
 * One rush-buy round: its start ("10:00") and whether it is under way ("抢购中") or to come.
 */
public class RushBuyRoundBean implements Serializable {

    private String round_show;
    private String status;

    public String getRound_show() {
        return round_show;
    }

    public String getStatus() {
        return status;
    }
}
