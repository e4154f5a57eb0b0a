/*
 * Shows the all-search page: a search bar whose back button closes the host activity, plus a
 * clipboard check that offers to search newly copied text. The generated binder fills the view
 * fields in onCreateView and clears them in onDestroyView. initPresenter creates an
 * AllSearchPresenter, which reaches the views through the IAllSearchView getters. Visibility
 * callbacks toggle pageVisible, start and end page statistics, and gate the clipboard check.
 * setKeyword and the clipboard dialog both wrap a keyword in a Goods_Search_Hot_New and hand it to
 * the presenter.
 */
package com.renvorio.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.data.prefs.SearchPrefs;
import com.renvorio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renvorio.shoppingguide.presenter.fpresenter.AllSearchPresenter;
import com.renvorio.shoppingguide.presenter.fpresenter.iface.IAllSearchPresenter;
import com.renvorio.shoppingguide.ui.fragment.iface.IAllSearchView;
import com.renvorio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renvorio.shoppingguide.ui.widget.CleanableEditText;
import com.renvorio.shoppingguide.ui.widget.dialog.TwoOperateDialog;
import com.renvorio.shoppingguide.util.common.ClipboardUtil;
import com.renvorio.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IAllSearchView {
    /**
     * Simple class name, passed to StatAgent.onPageStart as the page name for statistics.
     */
    private static String tag = AllSearchFragment.class.getSimpleName();

    /*ActionBar Views*/
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;//左关闭图标


    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;//搜索词编辑框背景

    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;//搜索关键词输入框

    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;//右侧搜索图标


    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;//搜索词文本框背景
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;//搜索词
    /*End Of ActionBar Views*/




    private IAllSearchPresenter presenter;

    /**
     * True from onVisible until onInvisible. onResume reads it so that the clipboard is re-checked
     * only while this page is showing.
     */
    private boolean pageVisible = false;

    /**
     * Passes the category tag through fragment arguments under the key category_tag, so the system
     * keeps it if it re-creates the fragment.
     */
    public static AllSearchFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the statistics page only if the base class recorded a start, which keeps start and
        // end calls paired.
        if (pageStatStarted) {
            StatAgent.onPageEnd();
        }
        pageVisible = false;
    }

    @Override
    protected void lazyLoad() {
        // Needs both flags. There is no once-only flag here, so every call that meets both
        // conditions asks the presenter to load again.
        if (isFragmentVisible && isViewPrepared) {
            presenter.loadData();
        }
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//左侧返回 ，关闭Activity
                // The field is null after unbind, so the keyboard is hidden only while the edit
                // box is bound. The activity is finished in either case.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.switchSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // The flag is set before lazyLoad so that a fragment already visible when its views finish
        // setup starts loading at once.
        isViewPrepared = true;
        lazyLoad();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call yields the root view. Binding has to come after it so that the binder has
        // a hierarchy to search.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void initPresenter() {
        // lazyLoad dereferences presenter, so this must have run before the first load.
        presenter = new AllSearchPresenter(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs each time the page is shown. pageVisible is set afterwards, so onResume re-checks
        // only after this has run.
        checkClipboardKeyword();
        pageVisible = true;
        StatAgent.onPageStart(tag);
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Prompts only when the clipboard holds non-empty text that differs from the last saved text,
     * then saves it, so each copied text prompts once. Example: with "shoes" saved and "bag"
     * copied, the dialog shows and "bag" is saved. On the next resume the clipboard still reads
     * "bag", which equals the saved value, so no dialog appears.
     */
    private void checkClipboardKeyword() {
        String lastClipboardKeyword = SearchPrefs.getLastClipboardKeyword(activity.getApplicationContext());
        String clipboardKeyword = ClipboardUtil.getClipboardText(activity);
        if (!lastClipboardKeyword.equals(clipboardKeyword)) {
            if (clipboardKeyword != null && !clipboardKeyword.equals("")) {
                showClipboardDialog(clipboardKeyword);
                SearchPrefs.saveLastClipboardKeyword(activity.getApplicationContext(), clipboardKeyword);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field through the generated binder, so later access must tolerate
        // null, as getKeyword does.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    public String getKeyword() {
        // Returns the trimmed text, or an empty string once the views are unbound.
        return edtSearchKeyword != null ? edtSearchKeyword.getText().toString().trim() : "";
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while the page is hidden skips the check and leaves it to onVisible.
        if (pageVisible) {
            checkClipboardKeyword();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearchAll() {
        return linearRightIconSearchAll;
    }

    public void setKeyword(String keyword) {
        // Null or empty keywords do nothing. Otherwise the keyword fills both the edit box and the
        // label, the cursor moves to its end, and a model is passed to searchKeyword. That model
        // has act 1 and the keyword as both name and description. The views are used without null
        // checks, so call this only while the views are bound.
        if (keyword != null && !keyword.equals("")) {
            if (keyword.length() > 0) {
                Goods_Search_Hot_New keyword_add = new Goods_Search_Hot_New();
                keyword_add.setAct(1);
                keyword_add.setName(keyword);
                keyword_add.setDescribe(keyword);
                edtSearchKeyword.setText(keyword);
                tvSearchKeyword.setText(keyword);
                edtSearchKeyword.setSelection(keyword.length());
                presenter.searchKeyword(keyword_add);
            }
        }
    }

    private void showClipboardDialog(final String keyword) {
        // With no host activity, no dialog is shown, but checkClipboardKeyword still saves the
        // text as seen.
        if (activity == null) {
            return;
        }
        String message = "" + keyword + "";
        SpannableString msp = new SpannableString(message);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, message.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TwoOperateDialog.Builder clipboardDialogBuilder = new TwoOperateDialog.Builder(activity);
        clipboardDialogBuilder.setMessage(msp);
        // Dismisses the dialog, then sends the same act 1 model that setKeyword builds to
        // searchClipboardKeyword.
        clipboardDialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Goods_Search_Hot_New keyword_add = new Goods_Search_Hot_New();
                keyword_add.setAct(1);
                keyword_add.setName(keyword);
                keyword_add.setDescribe(keyword);

                if (presenter != null) {
                    presenter.searchClipboardKeyword(keyword_add);
                }
            }
        });
        // The negative button only dismisses, so the text stays saved and will not prompt again.
        clipboardDialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        clipboardDialogBuilder.create().show();
    }
}
