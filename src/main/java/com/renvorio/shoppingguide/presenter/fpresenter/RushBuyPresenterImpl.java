/*
 * Loads the rush-buy rounds, builds one tab per round and hands rounds and tabs to
 * IndexDdqFragment.updateRushBuy, then colours the tab background for the selected round.
 * loadRounds drives the loading and error layouts. rounds holds the list last loaded and
 * selectRound reads from it, so selectRound takes only indexes into that list.
 */
package com.renvorio.shoppingguide.presenter.fpresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.api.ApiClient;
import com.renvorio.shoppingguide.api.ParamsBuilder;
import com.renvorio.shoppingguide.model.RushBuyRoundBean;
import com.renvorio.shoppingguide.model.response.ApiResponse;
import com.renvorio.shoppingguide.presenter.fpresenter.contract.RushBuyPresenter;
import com.renvorio.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.renvorio.shoppingguide.ui.fragment.view.RushBuyView;
import com.renvorio.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import static com.renvorio.shoppingguide.api.ApiClient.request;

/**
 * The rush-buy rounds ("ddq/rounds": the round under way first, then the next ones), one tab and
 * one page each.
 */
public class RushBuyPresenterImpl implements RushBuyPresenter {

    /**
     * Compared with each round's status text in selectRound; any other status counts as not under
     * way.
     */
    static final String STATUS_UNDER_WAY = "抢购中";

    private final RushBuyView view;
    private List<RushBuyRoundBean> rounds = new ArrayList<>();

    public RushBuyPresenterImpl(RushBuyView view) {
        this.view = view;
    }

    @Override
    public void loadRounds() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // The listener is set again on every call, replacing the earlier one, so the reload button
        // reruns this whole load.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRounds();
            }
        });
        request(ApiClient.create(ApiClient.BASE_URL).getRushBuyRounds(ParamsBuilder.route(view.getHostActivity(), "ddq/rounds")),
                new Action1<ApiResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ApiResponse<List<RushBuyRoundBean>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // A non-zero status leaves the old rounds and tabs untouched and only
                        // shows the error layout.
                        if (response.getStatus() != 0) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                            return;
                        }
                        showRounds(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showRounds(List<RushBuyRoundBean> roundList) {
        rounds = roundList;
        FrameLayout tabContainer = view.getTabContainer();
        // The indicator layout is inflated with attachToRoot false and added by hand, and only
        // when no view with that id is in the container yet, so repeated loads do not stack
        // copies.
        if (tabContainer.findViewById(R.id.custom_smart_text_tab_rush_hour) == null) {
            tabContainer.addView(LayoutInflater.from(view.getHostActivity())
                    .inflate(R.layout.layout_indicator_tab_rush_hour, tabContainer, false));
        }
        List<TabEntity> tabs = new ArrayList<>();
        for (RushBuyRoundBean round : rounds) {
            TabEntity tab = new TabEntity();
            // A tab title is round_show, a space, then the status text.
            tab.setTitle(round.getRound_show() + " " + round.getStatus());
            tabs.add(tab);
        }
        IndexDdqFragment.updateRushBuy(rounds, tabs);
        // An empty list skips the selection, since tabs.get(0) would fail on it; otherwise the
        // first round is selected.
        if (!rounds.isEmpty()) {
            selectRound(0, tabs.get(0).getTitle());
        }
    }

    /**
     * Colours the tab background after the chosen round: the theme colour while it is under way,
     * dark while it is still to come.
     */
    @Override
    public void selectRound(int index, String title) {
        boolean underWay = STATUS_UNDER_WAY.equals(rounds.get(index).getStatus());
        view.getTabBackground().setBackgroundColor(view.getHostActivity().getResources()
                .getColor(underWay ? R.color.color_main : R.color.color_big_title));
    }
}
