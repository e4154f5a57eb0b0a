/*
 * Shows a list of goods beans as grid cells in a RecyclerView. setData replaces the whole list and
 * asks for a full redraw. onCreateViewHolder inflates item_goods_grid for each new cell, and
 * onBindViewHolder fills that cell's cached views from the bean at its position. The holder looks
 * up its four views once, so rebinding a recycled cell does not search the layout again.
 */
package com.renvorio.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.model.EveryRushGoodsBean;
import com.renvorio.shoppingguide.util.format.FormatUtil;
import com.renvorio.shoppingguide.util.picload.PicLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods grid of the Today, category and nine-nine lists: picture, name, price and sales.
 */
public class RecGoodsGridAdapter extends RecyclerView.Adapter<RecGoodsGridAdapter.GoodsViewHolder> {

    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 before setData runs. setData keeps the caller's list
     * itself, not a copy, and it must not be null, since getItemCount calls size() on it.
     */
    private List<EveryRushGoodsBean> goods = new ArrayList<>();

    public RecGoodsGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        // The new list may differ anywhere, so every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself, but the parent's layout
        // params still apply.
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        EveryRushGoodsBean goodsBean = goods.get(position);
        PicLoadUtil.loadPic(context, goodsBean.getPic_url(), holder.goodsPic);
        holder.goodsName.setText(goodsBean.getName());
        // The price is "¥" followed by the formatted sale price, and the sold line is the
        // every_rush_sold string followed by the formatted count.
        holder.priceText.setText("¥" + FormatUtil.formatNumber(goodsBean.getSale_price()));
        holder.soldText.setText(context.getString(R.string.every_rush_sold) + FormatUtil.formatNumber(goodsBean.getItem_sold_num()));
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {

        final ImageView goodsPic;
        final TextView goodsName;
        final TextView priceText;
        final TextView soldText;

        GoodsViewHolder(View itemView) {
            super(itemView);
            goodsPic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            goodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_goods_price);
            soldText = (TextView) itemView.findViewById(R.id.tv_goods_sold);
        }
    }
}
