/*
 * Shows the ongoing rush-buy goods in a RecyclerView, one row per EveryRushGoodsBean followed by
 * one footer. getItemViewType gives the footer type -2 and each goods row a type equal to its
 * position, onCreateViewHolder inflates by that type, and onBindViewHolder fills a
 * RushingViewHolder from goods at the position minus positionOffset, which getItemViewType keeps
 * at 0. Every goods row gets the same ongoing styling, a countdown area with its label, and a
 * progress bar stretched to the screen width. Bound holders are gathered in the public holders
 * list, and setListener must be called before any row is clicked.
 */
package com.renvorio.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.renvorio.shoppingguide.adapter.holder.FooterViewHolder;
import com.renvorio.shoppingguide.model.EveryRushGoodsBean;
import com.renvorio.shoppingguide.util.display.DensityUtil;
import com.renvorio.shoppingguide.util.format.FormatUtil;
import com.renvorio.shoppingguide.util.picload.PicLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the rushing list. It uses the same row-plus-footer scheme as the ready list, but
 * every goods row is shown in the ongoing state whatever its countTime.
 */
public class RecEveryRushingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<EveryRushGoodsBean> goods;
    private RushingItemClickListener listener;
    /**
     * The context cast to Activity, handed to the header and footer holders.
     */
    private Activity activity;
    /**
     * This adapter adds each bound RushingViewHolder here once and never removes any.
     */
    public List<RushingViewHolder> holders;

    /**
     * Subtracted from the adapter position to index goods. getItemViewType resets it to 0.
     */
    private int positionOffset;
    /**
     * Set to 1 on each getItemViewType call; only the footer test reads it.
     */
    private int headerCount;

    /**
     * context must be an Activity or the cast throws ClassCastException; goods must be non-null
     * because getItemCount and getItemViewType call size() on it.
     */
    public RecEveryRushingListAdapter(Context context, List<EveryRushGoodsBean> goods) {
        this.context = context;
        this.goods = goods;
        this.activity = (Activity) context;
        this.holders = new ArrayList<>();
    }

    /**
     * Only the reference is replaced, so later changes to the passed list show up only after
     * another notify; every row, the footer included, is rebound.
     */
    public void setData(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; there is a single one per adapter.
     */
    public void setListener(RushingItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty goods list shows only the footer. goods must
        // be non-null.
        return this.goods.size() + 1;
    }

    /**
     * Looks up the row's child views once, including the outer baseLayout, so binding only changes
     * visibility and content.
     */
    class RushingViewHolder extends RecyclerView.ViewHolder {

        /**
         * Index into goods for the bound row, written by setPosition on each bind.
         */
        private int position;

        // 框架
        RelativeLayout baseLayout;
        RelativeLayout progressLayout;
        RelativeLayout ovalLayout;

        // 进度条
        View progressBar1;
        View progressBar2;
        View progressBar3;
        View viewLeft;
        View viewMiddle;
        View viewRight;
        LinearLayout roundLayout;
        ImageView rushingIcon;
        TextView roundTag;
        TextView roundIng;

        // 倒计时
        LinearLayout countdownLayout;
        TextView countRemind;
        LinearLayout hourLayout;
        TextView hourText;
        LinearLayout minuteLayout;
        TextView minuteText;
        LinearLayout secondLayout;
        TextView secondText;

        // 图片、文字
        ImageView goodsPic;
        ImageView tagIcon1;
        TextView goodsName;
        LinearLayout tagLayout2;
        ImageView tagIcon2;
        TextView tagText2;
        LinearLayout tagLayout3;
        TextView tagText3;

        // 价格销量
        TextView priceText;
        LinearLayout soldLayout;
        TextView soldText;

        // 状态
        LinearLayout statusLayout;
        TextView statusText;
        ImageView statusIcon;

        /**
         * The casts must match the view classes in item_recycler_half_fare_ing, or construction
         * throws ClassCastException; an id missing from that layout leaves its field null and the
         * bind then fails on it.
         */
        public RushingViewHolder(View itemView) {
            super(itemView);

            // 框架
            baseLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_base);
            progressLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
            ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
            // 进度条
            progressBar1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
            progressBar2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
            progressBar3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
            viewLeft = itemView.findViewById(R.id.item_view_left);
            viewMiddle = itemView.findViewById(R.id.item_view_middle);
            viewRight = itemView.findViewById(R.id.item_view_right);
            roundLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
            rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
            roundTag = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
            roundIng = (TextView) itemView.findViewById(R.id.item_tv_round_ing);
            // 倒计时
            countdownLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
            countRemind = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
            hourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
            hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
            minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
            minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
            secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
            secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);
            // 图片、文字
            goodsPic = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
            tagIcon1 = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
            goodsName = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
            tagLayout2 = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
            tagIcon2 = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
            tagText2 = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
            tagLayout3 = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
            tagText3 = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
            // 价格销量
            priceText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
            soldLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
            soldText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
            // 状态
            statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
            statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
            statusIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);
        }

        /**
         * Called at the start of every bind, so the index follows the holder when it is rebound.
         */
        private void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Every visibility in the row is set again on each bind, since a holder rebound after setData
     * would otherwise keep the previous item's state.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RushingViewHolder) {
            final RushingViewHolder itemHolder = (RushingViewHolder) holder;
            // With positionOffset at 0 this stores the adapter position itself, e.g. 2 for the
            // third row.
            itemHolder.setPosition(position - positionOffset);
            // This check keeps a rebound holder from being added to holders a second time.
            if (!holders.contains(holder)) {
                holders.add(itemHolder);
            }

            // goods must already hold this position; replacing the list without a notify can make
            // this throw IndexOutOfBoundsException.
            final EveryRushGoodsBean goodsBean = goods.get(position - positionOffset);
            // The literal string "null" is treated like a missing round tag and hides both frames.
            if (goodsBean.getRushRoundTag() != null && !goodsBean.getRushRoundTag().equals("") && !goodsBean.getRushRoundTag().equals("null")) {
                itemHolder.progressLayout.setVisibility(View.VISIBLE);
                itemHolder.ovalLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.progressLayout.setVisibility(View.GONE);
                itemHolder.ovalLayout.setVisibility(View.GONE);
            }

            // 正在抢
            itemHolder.viewRight.setVisibility(View.VISIBLE);
            itemHolder.viewMiddle.setVisibility(View.GONE);
            itemHolder.rushingIcon.setVisibility(View.VISIBLE);
            itemHolder.roundIng.setVisibility(View.VISIBLE);
            // Bars 1 and 3 are shown and bar 2 hidden in every row, whatever the item's countTime.
            itemHolder.progressBar1.setVisibility(View.VISIBLE);
            itemHolder.progressBar2.setVisibility(View.GONE);
            itemHolder.progressBar3.setVisibility(View.VISIBLE);
            // The countdown area takes the round label's place: roundLayout is hidden, though
            // roundTag still gets its text below.
            itemHolder.countdownLayout.setVisibility(View.VISIBLE);
            itemHolder.roundLayout.setVisibility(View.GONE);
            // 动态设置进度条宽度：屏幕宽度减去外边距
            RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) itemHolder.progressBar3.getLayoutParams();
            // The height is 30dp turned into pixels, e.g. 90 px on a screen where 30dp is 90 px;
            // the cast needs progressBar3 to sit inside a RelativeLayout.
            parentParams.height = DensityUtil.dip2px(context, 30.0);
            // For example, on a 1080 px wide screen where 20dp is 60 px, the width becomes 1020
            // px.
            parentParams.width = FormatUtil.floatToInt(DensityUtil.getScreenWidth(context)
                    - DensityUtil.dip2px(context, 20.0));
            // Writing the params back asks for a new layout pass so the new size takes effect.
            itemHolder.progressBar3.setLayoutParams(parentParams);
            // 动态设置 详细文字提示
            itemHolder.countRemind.setText("距福利结束还剩");

            // Set even though roundLayout is gone, so the text is ready if that layout is shown
            // again.
            itemHolder.roundTag.setText(goodsBean.getRushRoundTag());
            // Status button in the ongoing style: background, white label text and the status
            // icon, the same on every row.
            itemHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
            itemHolder.statusText.setText("现在抢");
            itemHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
            itemHolder.statusIcon.setVisibility(View.VISIBLE);

            // getActivity_type() must be non-null for every bean, and so must getHd_leixing()
            // whenever getYijuhua() has text. Both are compared with no null check.
            PicLoadUtil.loadPic(context, goodsBean.getPic_url(), itemHolder.goodsPic);

            // "3" shows icon_ju and "2" shows icon_qiang; any other value hides the icon so a
            // rebound row does not keep the previous item's tag.
            if (goodsBean.getActivity_type().equals("3")) {
                itemHolder.tagIcon1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(itemHolder.tagIcon1);
            } else if (goodsBean.getActivity_type().equals("2")) {
                itemHolder.tagIcon1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(itemHolder.tagIcon1);
            } else {
                itemHolder.tagIcon1.setVisibility(View.GONE);
            }

            // Name text is set unconditionally; a null name simply clears the TextView.
            itemHolder.goodsName.setText(goodsBean.getName());
            // Null, empty and the literal string "null" all count as no recommendation and hide
            // the tag row.
            if (goodsBean.getYijuhua() != null && !goodsBean.getYijuhua().equals("") && !goodsBean.getYijuhua().equals("null")) {
                // 活动类型：1-限时，2-购物车，3-礼品，其他隐藏
                if (goodsBean.getHd_leixing().equals("1")) {
                    itemHolder.tagLayout2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_time).into(itemHolder.tagIcon2);
                    itemHolder.tagText2.setText(goodsBean.getYijuhua());
                } else if (goodsBean.getHd_leixing().equals("2")) {
                    itemHolder.tagLayout2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_cart).into(itemHolder.tagIcon2);
                    itemHolder.tagText2.setText(goodsBean.getYijuhua());
                } else if (goodsBean.getHd_leixing().equals("3")) {
                    itemHolder.tagLayout2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_gift).into(itemHolder.tagIcon2);
                    itemHolder.tagText2.setText(goodsBean.getYijuhua());
                } else {
                    // Types other than "1", "2" and "3" hide this tag row even when the
                    // recommendation text is present.
                    itemHolder.tagLayout2.setVisibility(View.GONE);
                }
            } else {
                itemHolder.tagLayout2.setVisibility(View.GONE);
            }

            // The coupon line follows the same rule: shown only when the text is non-null,
            // non-empty and not "null".
            if (goodsBean.getSubstract() != null && !goodsBean.getSubstract().equals("") && !goodsBean.getSubstract().equals("null")) {
                itemHolder.tagLayout3.setVisibility(View.VISIBLE);
                itemHolder.tagText3.setText(goodsBean.getSubstract());
            } else {
                itemHolder.tagLayout3.setVisibility(View.GONE);
            }

            // Price and sold count both go through FormatUtil.formatNumber; soldLayout's
            // visibility is never set here, so it stays as inflated.
            itemHolder.priceText.setText(FormatUtil.formatNumber(goodsBean.getSale_price()));
            itemHolder.soldText.setText(FormatUtil.formatNumber(goodsBean.getItem_sold_num()));
            // 商品点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // A new listener replaces the old one on each bind, so the click always reports
                // through the current listener field.
                @Override
                public void onClick(View v) {
                    // The position is read from holder.getAdapterPosition() at click time, not taken from the bind
                    // argument. listener must be set before any click.
                    int pos = holder.getAdapterPosition();
                    // Right after notifyDataSetChanged and before the next layout,
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1), and that value is
                    // what the listener then receives.
                    listener.onItemClick(v, pos);
                }
            });

        } else if (holder instanceof FooterViewHolder) {

                ((FooterViewHolder) holder).setLoadStatus(FooterViewHolder.STATUS_LOADED_ALL, "");

                // The footer is rebound with STATUS_LOADED_ALL and an empty message every time, so
                // this list always shows it in the loaded-all state.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.getAdapterPosition();
                    }
                });

        }
    }

    /**
     * The empty body means the adapter does no setup when it is attached to a RecyclerView.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * The position passed in is the adapter position, which equals the goods index because
     * positionOffset is 0; footer clicks never reach it.
     */
    public interface RushingItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Position goods.size() maps to the footer type -2, and every other position is its own
        // view type. With 3 goods, position 3 returns -2 because 1 + 3 == 3 + 1.
        headerCount = 1;
        if ((headerCount + position) == (this.goods.size() + 1)) {
            return -2;
        } else {
            // This reset makes onBindViewHolder read goods at the adapter position.
            positionOffset = 0;
            // Since each goods position is its own type, the recycled pool never hands a holder to
            // another position, and each position inflates its own row on first display.
            return position;
        }
    }

    /**
     * -1 gives a header, -2 the footer, and any other type a goods row; getItemViewType here only
     * ever returns -2 or a position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        if (viewType == -1) {
            // Header and footer are inflated with no parent, so the layout params on their XML
            // root are not applied.
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(view, activity);
        } else if (viewType == -2) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            // The footer holder is given the activity cast from context in the constructor.
            holder = new FooterViewHolder(view, activity);
        } else {
            // Goods rows are inflated against parent with attachToRoot false. Their XML params are
            // kept, and RecyclerView attaches the view.
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare_ing, parent, false);
            // The ongoing list inflates item_recycler_half_fare_ing, whose ids must match those
            // looked up in RushingViewHolder.
            holder = new RushingViewHolder(view);
        }

        return holder;
    }
}
