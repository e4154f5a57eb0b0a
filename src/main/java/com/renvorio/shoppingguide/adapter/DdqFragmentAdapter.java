/*
 * Builds one IndexDdqListFragment page per round; setData swaps the round list and notifies the
 * pager, and returning POSITION_NONE for every page makes it destroy and recreate all pages.
 */
package com.renvorio.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renvorio.shoppingguide.model.RushBuyRoundBean;
import com.renvorio.shoppingguide.ui.fragment.IndexDdqListFragment;

import java.util.List;

/**
 * One rush-buy list page per round.
 */
public class DdqFragmentAdapter extends FragmentStatePagerAdapter {

    private List<RushBuyRoundBean> rounds;

    public DdqFragmentAdapter(FragmentManager fm, List<RushBuyRoundBean> rounds) {
        super(fm);
        this.rounds = rounds;
    }

    public void setData(List<RushBuyRoundBean> rounds) {
        this.rounds = rounds;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call, from the round at that position; the state
        // adapter caches and restores the pages it has made.
        return IndexDdqListFragment.newInstance(rounds.get(position));
    }

    @Override
    public int getCount() {
        return rounds.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so after setData even pages whose round is unchanged are
        // rebuilt.
        return POSITION_NONE;
    }
}
