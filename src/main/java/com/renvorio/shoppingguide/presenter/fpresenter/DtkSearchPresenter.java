/*
 * Runs the coupon search screen. loadData puts any keyword passed in the intent into the search
 * field, requests the hot and category word lists and shows the stored history. initEvents wires
 * the search field, the related-words list, the search icon and the clear-history button. Every
 * tag tap, related-word tap and search-icon tap goes through view.setKeyword. searchKeyword saves
 * the keyword to the history and opens its results page. The request callbacks run on the main
 * thread through ApiClient.request, so they can change views directly.
 */
package com.renvorio.shoppingguide.presenter.fpresenter;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.api.ApiClient;
import com.renvorio.shoppingguide.api.ParamsBuilder;
import com.renvorio.shoppingguide.data.prefs.SearchPrefs;
import com.renvorio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renvorio.shoppingguide.model.response.ApiResponse;
import com.renvorio.shoppingguide.presenter.fpresenter.iface.IDtkSearchPresenter;
import com.renvorio.shoppingguide.ui.activity.SearchActivity;
import com.renvorio.shoppingguide.ui.fragment.iface.IDtkSearchView;
import com.renvorio.shoppingguide.util.display.DensityUtil;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import static com.renvorio.shoppingguide.api.ApiClient.request;

/**
 * The coupon search: hot words and categories from the API ("search/hot", "search/category"),
 * the history from SearchPrefs, related words while typing ("search/related"); a search puts the
 * keyword first in the history and opens its results page.
 */
public class DtkSearchPresenter implements IDtkSearchPresenter {

    private final IDtkSearchView view;

    public DtkSearchPresenter(IDtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // This is null when the screen was started without a keyword, and then the field is left
        // as it is. If initEvents has already run, this setText also fires the text watcher and
        // starts a related-words request.
        String hotWord = view.getHostIntent().getStringExtra(SearchActivity.EXTRA_KEYWORD);
        if (hotWord != null) {
            view.getEdtSearchKeyword().setText(hotWord);
        }
        // The two requests run independently, and each one shows or hides only its own block.
        loadWords("search/hot", view.getFlowlayoutSearchHot(), view.getLinearHotList());
        loadWords("search/category", view.getFlowlayoutSearchCategory(), view.getLinearCategoryList());
        // The history comes from SearchPrefs, with no network call.
        refresh();
    }

    private void loadWords(String route, final TagFlowLayout flowLayout, final LinearLayout block) {
        // Each call builds a new Retrofit service. The query holds r set to the route, plus the
        // app's package name.
        request(ApiClient.create(ApiClient.BASE_URL).getWords(ParamsBuilder.route(view.getHostActivity(), route)),
                new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> response) {
                        // An answer with status 0 but an empty list hides the block, just as a
                        // failure does.
                        boolean loaded = response.getStatus() == 0 && !response.getData().isEmpty();
                        block.setVisibility(loaded ? View.VISIBLE : View.GONE);
                        if (loaded) {
                            showTags(flowLayout, response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        block.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * One tag per word; a tapped tag searches its word.
     */
    private void showTags(TagFlowLayout flowLayout, final List<String> words) {
        // Setting a new adapter replaces whatever tags the layout showed before.
        flowLayout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, String word) {
                TextView tag = new TextView(parent.getContext());
                // The horizontal padding is 8dp in pixels, and the vertical padding is half of
                // that.
                int padding = DensityUtil.dip2px(parent.getContext(), 8);
                tag.setPadding(padding, padding / 2, padding, padding / 2);
                tag.setBackgroundResource(R.color.color_white);
                tag.setText(word);
                return tag;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, TagFlowLayout parent) {
                // words is the same list the adapter shows, so position picks the word that was
                // tapped. Returning true consumes the tap.
                view.setKeyword(words.get(position));
                return true;
            }
        });
    }

    @Override
    public void initEvents() {
        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a field holding only spaces counts as empty and hides
                // the related list.
                showRelatedWords(s.toString().trim());
            }
        });
        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The item is a String because the list's adapter is an ArrayAdapter over the
                // returned words.
                view.setKeyword((String) parent.getItemAtPosition(position));
            }
        });
        view.getLinearRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setKeyword(view.getKeyword());
            }
        });
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchPrefs.clearHistory(view.getHostActivity());
                // refresh reruns so the history block hides as soon as the stored history is gone.
                refresh();
            }
        });
    }

    private void showRelatedWords(final String typed) {
        // Empty text hides the related list without sending a request.
        if (typed.isEmpty()) {
            view.getLayoutSearchWordRelative().setVisibility(View.GONE);
            return;
        }
        // Every change to a non-empty text starts its own request with the typed text as the
        // keyword.
        request(ApiClient.create(ApiClient.BASE_URL).getWords(ParamsBuilder.route(view.getHostActivity(), "search/related", "keyword", typed)),
                new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> response) {
                        boolean found = response.getStatus() == 0 && !response.getData().isEmpty();
                        view.getLayoutSearchWordRelative().setVisibility(found ? View.VISIBLE : View.GONE);
                        if (found) {
                            // A new ArrayAdapter holds the returned words, one simple text row
                            // each.
                            view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                    android.R.layout.simple_list_item_1, response.getData()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request hides the list, so no words from an earlier answer stay
                        // on screen.
                        view.getLayoutSearchWordRelative().setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Shows the history, hiding its block when it is empty.
     */
    @Override
    public void refresh() {
        // The names keep the stored order, newest first.
        List<String> names = new ArrayList<>();
        for (Goods_Search_Hot_New keyword : SearchPrefs.getHistory(view.getHostActivity())) {
            names.add(keyword.getName());
        }
        view.getLinearHistoryList().setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        // Tags are set even for an empty list; tapping a history tag searches its word, just like
        // a hot tag.
        showTags(view.getFlowlayoutSearchHistory(), names);
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
        // The history tags on screen are not redrawn here; the new order shows on the next
        // refresh.
        SearchPrefs.addHistory(view.getHostActivity(), keyword);
        // Hides the related-words list so it is gone when the user comes back to this screen.
        view.getLayoutSearchWordRelative().setVisibility(View.GONE);
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(ApiClient.pageUrl("search?keyword=" + ParamsBuilder.encode(keyword.getName())))));
    }
}
