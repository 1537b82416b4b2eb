/*
 * Drives a FAQ search screen through a presenter that answers via the SearchFaqCallback methods.
 * On start it asks the presenter for the current mobile's search records, which fill a history
 * list and a hot-search tag cloud. While the input is empty those sections show; each non-empty
 * edit hides them and sends a new search. Tapping a history row or a tag writes its text into the
 * input, so the same text watcher runs the search. Opening a result and clearing history both go
 * through reportSearchKeyword, whose success reloads the records. Both list adapters are created
 * on their first non-empty data and then refilled in place.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config2.UserSession;
import app.view.SearchFaqCallback;
import app.presenter.SearchFaqPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.SearchFaqEntity;
import com.dormetra.app.model.SearchFaqRecordEntity;
import com.dormetra.app.model.requestparams.SearchParams;
import com.dormetra.app.ui.adapter.SearchFaqAdapter;
import com.dormetra.app.ui.adapter.SearchFaqHistoryAdapter;
import com.dormetra.app.ui.view.aboutflowlayout.FlowLayout;
import com.dormetra.app.ui.view.aboutflowlayout.TagFlowLayout;
import com.dormetra.app.utils.StatusBarUtil;
import com.dormetra.app.ui.view.aboutflowlayout.TagAdapter;

import java.util.List;

public class SearchQuestionActivity extends BaseMvpActivity<SearchFaqPresenter> implements SearchFaqCallback {


    @BindView(R.id.edt_key)
    public EditText edtKey;

    @BindView(R.id.ll_history)
    public LinearLayout llHistory;
    @BindView(R.id.recyclerView_history)
    public RecyclerView rvHistory;
    /**
     * Null until the first non-empty record list arrives; the null check in
     * onSearchFaqRecordLoaded decides between creating the list and refilling it.
     */
    public SearchFaqHistoryAdapter historyAdapter;

    @BindView(R.id.ll_song)
    public LinearLayout llSong;
    @BindView(R.id.rv_song)
    public RecyclerView rvSong;
    /**
     * Null until showFaqResult gets its first non-empty result, after which the same adapter is
     * refilled for every search.
     */
    public SearchFaqAdapter faqAdapter;
    @BindView(R.id.id_flowLayout)
    public TagFlowLayout flowLayout;
    @BindView(R.id.tv_recommend)
    public TextView tvRecommend;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.ns_content)
    public NestedScrollView nsContent;
    @BindView(R.id.tv_noContent)
    public TextView tvNoContent;
    @BindView(R.id.img_noContent)
    public ImageView imgNoContent;
    public Dialog dialog;
    /**
     * Last text passed to doSearch; it is handed to the result adapter both when the adapter is
     * created and on each refill.
     */
    public String keyword = "";
    public String errorMessage = "数据准备出错，请稍后再试";

    public SearchQuestionActivity() {
    }

    /**
     * tv_search simply closes the screen. Both delete views open the same confirmation dialog, and
     * only its positive button sends a request.
     */
    @OnClick({R.id.tv_search, R.id.img_delete, R.id.tv_delete})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                finish();
                break;
            case R.id.img_delete:
            case R.id.tv_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("清除历史记录")
                        .setMessage("你确定要清除历史记录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends an empty keyword with flag 1; on success
                                // onNormalResultReceived reloads the records, so the history list
                                // is rebuilt from the server's reply rather than cleared locally.
                                presenter.reportSearchKeyword(UserSession.getInstance().getMobile(), "", 1);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
                break;
        }
    }


    /**
     * History and the results scroll view are exclusive: true shows the history section and list
     * and hides nsContent, false does the reverse.
     */
    private void setHistoryVisible(boolean visible) {
        llHistory.setVisibility(visible ? View.VISIBLE : View.GONE);
        rvHistory.setVisibility(visible ? View.VISIBLE : View.GONE);
        nsContent.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Switched together with setHistoryVisible by the text watcher, so tags only show while the
     * input is empty.
     */
    private void setTagsVisible(boolean visible) {
        flowLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvRecommend.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * A row click copies its keyword into the input and moves the cursor to the end; that setText
     * fires afterTextChanged, which hides history and runs doSearch. Rows with an empty keyword
     * are ignored, so the history stays on screen.
     */
    private BaseQuickAdapter initHistoryAdapter(List<SearchFaqRecordEntity.SearchListDTO> list) {
        historyAdapter = new SearchFaqHistoryAdapter(list);
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                SearchFaqRecordEntity.SearchListDTO searchListDTO = historyAdapter.getData().get(position);
                String text = searchListDTO.getKeyword();
                if (!TextUtils.isEmpty(text)) {
                    edtKey.setText(text);
                    edtKey.setSelection(text.length());
                }
            }
        });
        return historyAdapter;
    }

    /**
     * A result click first reports the question text with flag 0, then opens
     * NormalQuestionDetailActivity with the FAQ id under the "id" extra; the report's success
     * later reloads the records.
     */
    private BaseQuickAdapter initFaqAdapter(List<SearchFaqEntity.FaqListDTO> list) {
        faqAdapter = new SearchFaqAdapter(list, keyword);
        faqAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                SearchFaqEntity.FaqListDTO faqListDTO = faqAdapter.getItem(position);

                presenter.reportSearchKeyword(UserSession.getInstance().getMobile(), faqListDTO.getQuestion(), 0);

                Intent intent = new Intent(context, NormalQuestionDetailActivity.class);
                intent.putExtra("id", faqListDTO.getId());
                startActivity(intent);
            }
        });
        return faqAdapter;
    }

    /**
     * The keyword is stored before the request so that showFaqResult can pass the same text to the
     * adapter when the response arrives. Only the text reaches the presenter.
     */
    private void doSearch(String text) {
        keyword = text;
        SearchParams searchParams = new SearchParams();
        searchParams.setKeyword(text);
        presenter.searchFaq(text);
    }


    /**
     * A null or empty list hides both the label and the tag cloud. Otherwise each call sets a new
     * TagAdapter that inflates one TextView per entry and shows its title.
     */
    private void showHotSearch(List<SearchFaqRecordEntity.HotSearchListDTO> list) {
        if (list == null || list.size() == 0) {
            tvRecommend.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
        } else {

            tvRecommend.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.VISIBLE);
            flowLayout.setAdapter(new TagAdapter<SearchFaqRecordEntity.HotSearchListDTO>(list) {


                @Override
                public View getView(FlowLayout parent, int position, SearchFaqRecordEntity.HotSearchListDTO historyCategory) {
                    TextView tv = (TextView) LayoutInflater.from(SearchQuestionActivity.this).inflate(R.layout.layout_tv_recommend_faq,
                            flowLayout, false);
                    tv.setText(historyCategory.getTitle());
                    return tv;
                }
            });
        }
    }

    /**
     * A null or empty FAQ list shows the no-content text and image and hides the result block;
     * resultEntity itself is expected to be non-null.
     */
    private void showFaqResult(SearchFaqEntity resultEntity) {
        List<SearchFaqEntity.FaqListDTO> list = resultEntity.getFaq_list();
        if (list == null || list.size() == 0) {
            tvNoContent.setVisibility(View.VISIBLE);
            imgNoContent.setVisibility(View.VISIBLE);
            llSong.setVisibility(View.GONE);
        } else {
            llSong.setVisibility(View.VISIBLE);
            tvNoContent.setVisibility(View.GONE);
            imgNoContent.setVisibility(View.GONE);
            // The first non-empty result builds the adapter and attaches it with
            // setupLinearRecyclerView. Later results replace the adapter's data in place and
            // update its keyword.
            if (faqAdapter == null) {
                setupLinearRecyclerView(rvSong, initFaqAdapter(list), null);
            } else {
                faqAdapter.getData().clear();
                faqAdapter.addData(list);
                faqAdapter.setKeyword(keyword);
            }
        }
    }

    /**
     * On failure only the message is shown; the results on screen stay as they were.
     */
    @Override
    public void onSearchFaqLoaded(boolean isSuccess, String errorMsg, SearchFaqEntity resultEntity) {
        if (isSuccess) {
            showFaqResult(resultEntity);
        } else {
            showMessage(errorMsg);
        }
    }

    @Override
    public SearchFaqPresenter createPresenter() {
        return new SearchFaqPresenter(this);
    }

    /**
     * 切换键盘状态
     */
    public void toggleKeyboard() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        if (imm.isActive()) {
            // 如果开启
            imm.hideSoftInputFromWindow(edtKey.getWindowToken(), 0);
        }
    }

    @Override
    public void onSearchFaqRecordLoaded(boolean isSuccess, String errorMsg, SearchFaqRecordEntity recordEntity) {
        if (isSuccess) {
            // An empty history hides the history section, shows the results area and empties the
            // history list. Hot searches are still shown either way.
            if (recordEntity.getSearch_list() != null && recordEntity.getSearch_list().size() > 0) {
                // On the first load, history is shown only if the input is still empty, because
                // the user may already have started typing. A refill leaves visibility as it is.
                if (historyAdapter == null) {
                    setHistoryVisible(TextUtils.isEmpty(edtKey.getText()));
                    setupLinearRecyclerView(rvHistory, initHistoryAdapter(recordEntity.getSearch_list()), null);
                } else {
                    historyAdapter.getData().clear();
                    historyAdapter.addData(recordEntity.getSearch_list());
                    historyAdapter.notifyDataSetChanged();
                }
            } else {
                setHistoryVisible(false);
                if (historyAdapter != null) {
                    historyAdapter.getData().clear();
                    historyAdapter.notifyDataSetChanged();
                }
            }
            // Hot searches are rebuilt on every successful load, whatever the history holds.
            showHotSearch(recordEntity.getHot_search_list());
        } else {
            showMessage(errorMsg);
        }
    }

    /**
     * Handles the reply to both reportSearchKeyword paths, opening a result and clearing history;
     * on success it refreshes history and hot searches.
     */
    @Override
    public void onNormalResultReceived(boolean isSuccess, String errorMsg, NormalResult result) {
        if (isSuccess) {
            presenter.loadSearchRecords(UserSession.getInstance().getMobile());
        } else {
            showMessage(errorMsg);
        }
    }

    @Override
    public void initParams() {
        // The layout must be set before ButterKnife.bind, because binding looks up the views in it
        // and fails if they are absent.
        setContentView(R.layout.activity_search_question);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        // Initial load of history and hot searches for the current mobile; the results arrive in
        // onSearchFaqRecordLoaded.
        presenter.loadSearchRecords(UserSession.getInstance().getMobile());
    }


    @Override
    public void initListener() {
        // The Send action or an Enter key only hides the keyboard, since the text watcher has
        // already searched. Returning false leaves the event to the default handling.
        edtKey.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                toggleKeyboard();
            }
            return false;
        });
        edtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This local variable shadows the keyword field; the field is set only inside
                // doSearch.
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    setHistoryVisible(true);
                    setTagsVisible(true);
                } else {
                    setHistoryVisible(false);
                    setTagsVisible(false);
                    // Every non-empty change sends its own request, so typing "abc" issues three
                    // searches: "a", "ab" and "abc".
                    doSearch(s.toString());
                }
            }
        });

        // A tag click behaves like a history click: setText triggers the watcher's search.
        // Returning true marks the click as handled.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            SearchFaqRecordEntity.HotSearchListDTO hotSearchListDTO = (SearchFaqRecordEntity.HotSearchListDTO) flowLayout.getAdapter().getItem(position);
            String text = hotSearchListDTO.getTitle();
            if (!TextUtils.isEmpty(text)) {
                edtKey.setText(text);
                edtKey.setSelection(text.length());
            }
            return true;
        });
    }
}
