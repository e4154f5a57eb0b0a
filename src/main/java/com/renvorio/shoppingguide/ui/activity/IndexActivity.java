/*
 * Hosts six bottom tabs whose pages are created on first use and kept in tabFragments; each switch
 * hides the old page and adds or shows the new one in one transaction. onCreate builds one
 * equal-width TextView per name in the index_tab_name array, each calling showTab with its own
 * index, and then opens Today. A push category id in the launch intent or in a new intent is saved
 * through TodayCidStore and flagged in isPushPending. A new intent with an id also switches to
 * Today and calls the Today fragment's static handlePush. Key presses go to the shown tab's static
 * handler before the activity's own.
 */
package com.renvorio.shoppingguide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.persistence.prefs.TodayCidStore;
import com.renvorio.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.renvorio.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.renvorio.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.renvorio.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.renvorio.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.renvorio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * The start screen: one bottom tab per index page (Today, Nine-nine, Rush-buy, Every-rush,
 * Editor-say, Personal), opening on Today. An intent with a pushed category id (EXTRA_PUSH_CID)
 * makes the Today tab jump to that category's page.
 */
public class IndexActivity extends FragmentActivity {

    public static final String EXTRA_PUSH_CID = "push_cid";
    public static final int TAB_TODAY = 0;
    public static final int TAB_NINE_NINE = 1;
    public static final int TAB_RUSH_BUY = 2;
    public static final int TAB_EVERY_RUSH = 3;
    public static final int TAB_EDITOR_SAY = 4;
    public static final int TAB_PERSONAL = 5;

    /**
     * Set when a push arrives; the Today tab's handlePush acts on it once and clears it.
     */
    public static boolean isPushPending = false;

    /**
     * One slot per tab index 0 to 5; a slot stays null until showTab first opens that tab, and
     * afterwards it keeps the same fragment.
     */
    private final Fragment[] tabFragments = new Fragment[6];
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide and never matches a
     * real index.
     */
    private int currentTab = -1;
    private LinearLayout tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tabs);
        String[] names = getResources().getStringArray(R.array.index_tab_name);
        // Tab view i calls showTab(i), so the order of the name array must follow the TAB_
        // constants.
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(names[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            // Width 0 with weight 1 splits the bar evenly among the tabs.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Unlike onNewIntent, a push in the launch intent is only stored here, and handlePush is
        // not called.
        showTab(TAB_TODAY);
        storePush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent.
        setIntent(intent);
        // Only an intent carrying EXTRA_PUSH_CID switches tabs; showTab runs first because its
        // commitNow adds the Today page before handlePush is called.
        if (storePush(intent)) {
            showTab(TAB_TODAY);
            IndexTodayNewsFragment.handlePush();
        }
    }

    /**
     * Returns true only when the intent has a non-null EXTRA_PUSH_CID, after saving the id and
     * setting isPushPending; otherwise nothing changes.
     */
    private boolean storePush(Intent intent) {
        String cid = intent.getStringExtra(EXTRA_PUSH_CID);
        if (cid == null) {
            return false;
        }
        TodayCidStore.setPushCid(this, cid);
        isPushPending = true;
        return true;
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case TAB_TODAY:
                return IndexTodayNewsFragment.newInstance("today");
            case TAB_NINE_NINE:
                return new IndexNineNineFragment();
            case TAB_RUSH_BUY:
                return IndexDdqFragment.newInstance("ddq");
            case TAB_EVERY_RUSH:
                return new EveryRushFragment();
            case TAB_EDITOR_SAY:
                return IndexEditorSayFragment.newInstance("editor_say");
            // Besides TAB_PERSONAL, this branch also catches any other index.
            default:
                return IndexPersonalFragment.newInstance("personal");
        }
    }

    /**
     * Shows the tab's page, creating it the first time, and hides the one shown before.
     */
    public void showTab(int index) {
        // Tapping the tab that is already shown does nothing.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabFragments[currentTab]);
        }
        if (tabFragments[index] == null) {
            tabFragments[index] = newTabFragment(index);
            transaction.add(R.id.frame_index_content, tabFragments[index]);
        } else {
            transaction.show(tabFragments[index]);
        }
        // commitNow applies the hide and show before returning, so currentTab and the colours
        // change only after the pages have switched.
        transaction.commitNow();
        currentTab = index;
        // Recolours every tab: the chosen one gets color_main, the rest color_big_title.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.color_main : R.color.color_big_title));
        }
    }

    /**
     * The shown tab's key handler answers first; a key it leaves goes to the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (currentTab) {
            case TAB_TODAY:
                handled = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case TAB_RUSH_BUY:
                handled = IndexDdqFragment.handleBackKey(keyCode, event);
                break;
            case TAB_EDITOR_SAY:
                handled = IndexEditorSayFragment.handleBackKey(keyCode, event);
                break;
            case TAB_PERSONAL:
                // For Personal the result of isNotBackKey is treated as handled, in the same way
                // as the other tabs' handlers.
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            // Nine-nine and Every-rush have no handler here, so their keys go straight to the
            // activity.
            default:
                handled = false;
                break;
        }
        // super.onKeyDown runs only when the tab's handler returned false.
        return handled || super.onKeyDown(keyCode, event);
    }
}
