/*
 * Binds a list of rush-sale goods to a RecyclerView and adds one footer row after the last item.
 * getItemViewType gives every goods position its own view type and the footer the type -2, and
 * onCreateViewHolder builds a holder from that type. onBindViewHolder fills each item from its
 * EveryRushGoodsBean: it picks one of three display states from the bean's countdown value, then
 * sets the tags, price and sales, and a click handler that reports to the ReadyItemClickListener.
 * Bound item holders are also collected in the public holders list, so code outside the adapter
 * can reach them.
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
import com.renvorio.shoppingguide.util.format.FormatUtil;
import com.renvorio.shoppingguide.util.picload.PicLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class RecEveryRushReadyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<EveryRushGoodsBean> goods;
    private ReadyItemClickListener listener;
    private Activity activity;
    /**
     * Every ReadyViewHolder is added once, on its first bind, because the contains check stops
     * duplicates. Nothing in this class removes them, so the list grows with each new holder the
     * RecyclerView creates.
     */
    public List<ReadyViewHolder> holders;

    /**
     * Subtracted from the adapter position to get the goods index. The only place it is assigned
     * is getItemViewType, and the value there is 0, so the index equals the position.
     */
    private int positionOffset;
    /**
     * Set to 1 in getItemViewType and used only there, to find the footer position.
     */
    private int headerCount;

    /**
     * The context must be an Activity, because the cast below throws ClassCastException otherwise.
     * The activity is handed to the header and footer holders.
     */
    public RecEveryRushReadyListAdapter(Context context, List<EveryRushGoodsBean> goods) {
        this.context = context;
        this.goods = goods;
        this.activity = (Activity) context;
        this.holders = new ArrayList<>();
    }

    /**
     * Replaces the list reference without copying it, then asks for a full rebind. Passing null
     * would make getItemCount throw.
     */
    public void setData(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    public void setListener(ReadyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, so an empty goods list still gives a count of 1 and shows only
        // the footer.
        return this.goods.size() + 1;
    }

    /**
     * Looks up every child view once when the row is inflated, so binding only changes visibility,
     * text and images. The fields are grouped by layout region, in the same order as the comments
     * on the fields.
     */
    class ReadyViewHolder extends RecyclerView.ViewHolder {

        private int position;

        // 框架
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

        public ReadyViewHolder(View itemView) {
            super(itemView);
            // 框架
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
         * Receives the adapter position minus positionOffset from onBindViewHolder, which is the
         * goods index.
         */
        private void setPosition(int position) {
            this.position = position;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Item holders are filled from goods and footer holders get the loaded-all status. A
        // header holder matches neither branch and is left as inflated.
        if (holder instanceof ReadyViewHolder) {
            final ReadyViewHolder itemHolder = (ReadyViewHolder) holder;
            itemHolder.setPosition(position - positionOffset);
            if (!holders.contains(holder)) {
                holders.add(itemHolder);
            }
            // Uses the same index as setPosition. Position must be below goods.size(), which holds
            // because the last position is always the footer.
            final EveryRushGoodsBean goodsBean = goods.get(position - positionOffset);

            // An empty string or the literal text "null" counts as absent, like a null value, and
            // hides both the progress frame and the oval.
            if (goodsBean.getRushRoundTag() != null && !goodsBean.getRushRoundTag().equals("") && !goodsBean.getRushRoundTag().equals("null")) {
                itemHolder.progressLayout.setVisibility(View.VISIBLE);
                itemHolder.ovalLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.progressLayout.setVisibility(View.GONE);
                itemHolder.ovalLayout.setVisibility(View.GONE);
            }

            // 根据倒计时设置状态
            if (goodsBean.getCountTime() > 1) {
                // Writes the state back into the bean in the shared list, so the stored tag
                // follows countTime on every bind. For example, countTime 5 stores 10000003, while
                // countTime 1 or 0 stores 10000002.
                goodsBean.setCountTag(10000003);
            } else {
                goodsBean.setCountTag(10000002);
            }

            // Each branch sets the visibility of every view it depends on, because a holder
            // rebound for the same position may still show the previous state.
            if (goodsBean.getCountTag() == 10000001) {

                // The round text gets a " 场" suffix, the sales row is shown, the countdown and
                // rushing icon are hidden, and the status button reads "去购买" in the title colour.
                itemHolder.progressBar3.setVisibility(View.GONE);
                itemHolder.viewRight.setVisibility(View.VISIBLE);
                itemHolder.viewMiddle.setVisibility(View.GONE);
                itemHolder.countdownLayout.setVisibility(View.GONE);
                itemHolder.rushingIcon.setVisibility(View.GONE);
                itemHolder.roundTag.setText(goodsBean.getRushRoundTag() + " 场");
                itemHolder.roundIng.setVisibility(View.GONE);
                itemHolder.roundLayout.setVisibility(View.VISIBLE);
                itemHolder.soldLayout.setVisibility(View.VISIBLE);

                itemHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
                itemHolder.statusText.setText("去购买");
                itemHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
                itemHolder.statusIcon.setVisibility(View.GONE);

            } else if (goodsBean.getCountTag() == 10000002) {

                // This branch shows the third progress bar, the rushing icon and the ongoing
                // label, and hides the countdown. The status button uses the "ing" background with
                // white "现在抢" text and the status icon.
                itemHolder.progressBar3.setVisibility(View.VISIBLE);
                itemHolder.viewRight.setVisibility(View.GONE);
                itemHolder.viewMiddle.setVisibility(View.GONE);
                itemHolder.rushingIcon.setVisibility(View.VISIBLE);
                itemHolder.roundIng.setVisibility(View.VISIBLE);
                itemHolder.countdownLayout.setVisibility(View.GONE);
                itemHolder.roundLayout.setVisibility(View.VISIBLE);
                itemHolder.soldLayout.setVisibility(View.VISIBLE);
                itemHolder.roundTag.setText(goodsBean.getRushRoundTag());

                itemHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                itemHolder.statusText.setText("现在抢");
                itemHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                itemHolder.statusIcon.setVisibility(View.VISIBLE);

            } else if (goodsBean.getCountTag() == 10000003) {

                // The countdown row replaces the sales row. The hour, minute and second texts are
                // not written in this method, so whatever they last held stays until other code
                // updates them.
                itemHolder.progressBar3.setVisibility(View.GONE);
                itemHolder.viewRight.setVisibility(View.GONE);
                itemHolder.viewMiddle.setVisibility(View.VISIBLE);
                itemHolder.roundTag.setText(goodsBean.getRushRoundTag());

                itemHolder.rushingIcon.setVisibility(View.GONE);
                itemHolder.roundIng.setVisibility(View.GONE);
                itemHolder.soldLayout.setVisibility(View.GONE);
                itemHolder.countdownLayout.setVisibility(View.VISIBLE);
                itemHolder.countRemind.setText("距开始还有");
                itemHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                itemHolder.statusText.setText("即将开始");
                itemHolder.roundLayout.setVisibility(View.VISIBLE);
                itemHolder.roundTag.setText(goodsBean.getRushRoundTag());
                itemHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
                itemHolder.statusIcon.setVisibility(View.GONE);
            }

            PicLoadUtil.loadPic(context, goodsBean.getPic_url(), itemHolder.goodsPic);

            // 商品标签：2-抢，3-聚
            if (goodsBean.getActivity_type().equals("3")) {

                // The tag icon is loaded from a drawable resource through Glide. Any activity_type
                // other than "2" or "3" hides the icon, so a rebound row does not keep an old tag.
                itemHolder.tagIcon1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(itemHolder.tagIcon1);

            } else if (goodsBean.getActivity_type().equals("2")) {

                itemHolder.tagIcon1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(itemHolder.tagIcon1);

            } else {
                itemHolder.tagIcon1.setVisibility(View.GONE);
            }

            // 商品名
            itemHolder.goodsName.setText(goodsBean.getName());

            // 一句话推荐
            if (goodsBean.getYijuhua() != null && !goodsBean.getYijuhua().equals("") && !goodsBean.getYijuhua().equals("null")) {

                // 活动类型：1-限时，2-购物车，3-礼品，其他隐藏
                if (goodsBean.getHd_leixing().equals("1")) {

                    // The second tag row needs both a non-empty one-line text and hd_leixing of
                    // "1", "2" or "3". The three values share the same text and differ only in the
                    // icon loaded into tagIcon2.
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
                    itemHolder.tagLayout2.setVisibility(View.GONE);
                }
            } else {
                itemHolder.tagLayout2.setVisibility(View.GONE);
            }

            // 商品优惠券、优惠说明
            if (goodsBean.getSubstract() != null && !goodsBean.getSubstract().equals("") && !goodsBean.getSubstract().equals("null")) {

                // The coupon row uses the same empty, null and "null" test as the round tag and
                // the one-line text.
                itemHolder.tagLayout3.setVisibility(View.VISIBLE);
                itemHolder.tagText3.setText(goodsBean.getSubstract());

            } else {
                itemHolder.tagLayout3.setVisibility(View.GONE);
            }

            // 商品价格，销量
            itemHolder.priceText.setText(FormatUtil.formatNumber(goodsBean.getSale_price()));
            // The sales text is set even when the 10000003 branch has hidden its row, so it is
            // already filled when the row appears again.
            itemHolder.soldText.setText(FormatUtil.formatNumber(goodsBean.getItem_sold_num()));

            // 商品点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // A new listener replaces the previous one on each bind. It reads the holder, not
                // the bound position, so the position it reports is taken at click time.
                @Override
                public void onClick(View v) {
                    // The position comes from holder.getLayoutPosition() when the click happens, which the
                    // countdowns' notifyDataSetChanged leave alone. listener must be set before any click.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(v, pos);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setLoadStatus(FooterViewHolder.STATUS_LOADED_ALL, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getAdapterPosition();
                }
            });
        }
    }

    /**
     * The body is empty and super is not called, so nothing happens when the adapter is attached.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * The implementation receives the clicked item view and the holder's layout position. Since
     * there is no header row, this position lines up with the goods index once the layout is
     * settled.
     */
    public interface ReadyItemClickListener {

        void onItemClick(View view, int position);

    }

    @Override
    public int getItemViewType(int position) {
        // The footer is where 1 + position equals size + 1, which is position == size. With 3
        // goods, positions 0, 1 and 2 return types 0, 1 and 2, and position 3 returns -2. Because
        // each item has its own type, the RecyclerView pool only reuses a holder for the same
        // position.
        headerCount = 1;
        if ((headerCount + position) == (this.goods.size() + 1)) {
            return -2;
        } else {
            positionOffset = 0;
            return position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        // Type -1 builds the header holder with the activity, and type -2 builds the footer. These
        // two layouts are inflated with no parent, so any layout params on their root views are
        // dropped.
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(view, activity);
        } else if (viewType == -2) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view, activity);
        } else {
            // Item rows are inflated against the parent without attaching them, so their root
            // layout params are kept for the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare, parent, false);
            holder = new ReadyViewHolder(view);
        }

        return holder;
    }
}
