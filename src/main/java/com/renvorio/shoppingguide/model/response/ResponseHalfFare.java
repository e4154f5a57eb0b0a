package com.renvorio.shoppingguide.model.response;

import com.renvorio.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * The API's answer with a goods list.
 */
public class ResponseHalfFare extends ApiResponse<List<EveryRushGoodsBean>> {
}
