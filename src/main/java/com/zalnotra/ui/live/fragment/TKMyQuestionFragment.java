/*
 * Question list fragment whose behaviour depends on the type string in its arguments: all
 * questions, published questions, or the user's own questions. It loads pages through TKLiveApi
 * and puts each page pulled down by the user at the front of qaDataList. It keeps a running count
 * that it pushes to the TKLiveQAView tab for this type. Only the my-question type shows the input
 * box and registers an ask callback; that callback appends the new question and forwards it as
 * signaling. Signaling from the base class adds, removes or annotates items in the same list,
 * filtered by type, and the inner adapter renders each item with its author line, an optional
 * image and its replies.
 */
package com.zalnotra.ui.live.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.Config;
import com.talmeno.manage.WhiteBoradConfig;
import com.bumptech.glide.Glide;
import org.apache.commons.lang3.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.ui.activity.LargeClassRoomActivity;
import com.zalnotra.ui.live.TKBaseQARecyclerViewAdapter;
import com.zalnotra.ui.live.TKLiveAnswerView;
import com.zalnotra.ui.live.TKLiveQAView;
import com.zalnotra.ui.live.TKQuestionTextView;
import com.zalnotra.ui.live.helper.TKBaseResponseCallBack;
import com.zalnotra.ui.live.helper.TKLiveApi;
import com.zalnotra.ui.live.helper.TKLiveSignalingApi;
import com.zalnotra.ui.live.model.TKLiveAnswerModel;
import com.zalnotra.ui.live.model.TKMyQuestionModel;
import com.zalnotra.ui.live.model.TKQADataModel;
import com.zalnotra.ui.live.model.TKQAModel;
import com.zalnotra.utils.DataUtil;
import com.zalnotra.utils.TKJsonUtil;
import com.zalnotra.viewutils.InputWindowPop;

import java.util.ArrayList;
import java.util.List;

@SuppressLint(value = "ValidFragment")
public class TKMyQuestionFragment extends TKBaseQAFragment {

    public SmartRefreshLayout mRefresh;
    public RecyclerView mRecyclerView;
    public TextView mInputTv;
    public String mType;
    /**
     * Starts at 1. It is incremented before each pull-to-refresh request and decremented again
     * when that request fails.
     */
    public int pageNum = 1;
    /**
     * Used only to detect the last page: a reply shorter than this ends paging. It is not sent
     * with the request.
     */
    public int pageSize = 20;
    public TKLiveQAView mTKLiveQAView;
    public List<TKQADataModel> qaDataList = new ArrayList<>();
    public LinearLayoutManager mLayoutManger;
    public MyQAdapter mQAAdapter;
    /**
     * Starts from the server's total and is then adjusted locally by asking, publishing and
     * unpublishing.
     */
    public int mCount;
    public InputWindowPop mInputWindowPop;
    public String questionContent;
    public LinearLayout mInputLl;
    /**
     * Kept so that onDestroyView clears the shared ask callback only while it is still this
     * fragment's.
     */
    public TKBaseResponseCallBack mAskCallBack;

    public TKMyQuestionFragment() {
    }

    /**
     * The view reference is set on the instance, not stored in the arguments, so a fragment
     * recreated by the system through the empty constructor has a null mTKLiveQAView. The code
     * that uses it checks for null.
     */
    public static TKMyQuestionFragment newInstance(String param, TKLiveQAView tkLiveQAView) {
        TKMyQuestionFragment fragment = new TKMyQuestionFragment();
        fragment.setTKLiveQAView(tkLiveQAView);
        Bundle args = new Bundle();
        args.putString(KEY_ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    public void setTKLiveQAView(TKLiveQAView tkLiveQAView) {
        mTKLiveQAView = tkLiveQAView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // initView calls mType.equals, so the fragment must be created with this argument, as
            // newInstance does.
            mType = getArguments().getString(KEY_ARG_PARAM);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tk_layout_fragment_my_question;
    }

    @Override
    public void initView() {
        ScreenScale.scaleView(mView);
        mRefresh = (SmartRefreshLayout) mView.findViewById(R.id.refresh_my_question);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_my_question);
        mInputTv = (TextView) mView.findViewById(R.id.tv_input_question);
        mInputLl = (LinearLayout) mView.findViewById(R.id.ll_input_question);

        // type_my_question 只有我的问题存在互动模块
        if (mType.equals(TYPE_MY_QUESTION)) {
            mInputLl.setVisibility(View.VISIBLE);
            mInputWindowPop = new InputWindowPop(getActivity(),
                    RoomSession.chatList, 1);
            mInputWindowPop.setOnInputTextListener(new InputWindowPop.OnInputTextListener() {
                @Override
                public void input(String content) {
                    // Blank input is ignored. Otherwise the text is stored in questionContent,
                    // which requestAskQuestion reads.
                    if (!StringUtils.isEmpty(content)) {
                        questionContent = content;
                        requestAskQuestion();
                    }
                }
            });
        } else {
            mInputLl.setVisibility(View.GONE);
        }


        if (mType.equals(TYPE_MY_QUESTION)) {
            // TKLiveApi holds a single ask callback, so setting it replaces any earlier one. The
            // result of requestAskQuestion arrives here, not through a return value.
            TKLiveApi.getInstance().setAskQuestionCallBack(mAskCallBack = new TKBaseResponseCallBack() {
                @Override
                public void onFailure(int statusCode, String failureContent) {
                    TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.request_failed));
                }

                @Override
                public void onSuccess(String response) {
                    // On success the new question is shown locally first and then sent as
                    // signaling for other subscribers.
                    TKMyQuestionModel questionModel = TKJsonUtil.jsonToBean(response, TKMyQuestionModel.class);
                    TKMyQuestionModel.MyQuestionData dataModel = questionModel.getData();
                    setMyQuestionData(dataModel);
                    // 给订阅者发送信令
                    TKLiveSignalingApi.getInstance().sendSignalingMyQuestion(dataModel);
                }
            });
        }

        mLayoutManger = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManger);
        mQAAdapter = new MyQAdapter(mContext);
        mRecyclerView.setAdapter(mQAAdapter);
        // The adapter receives the same qaDataList object that the methods below change before
        // they refresh the adapter.
        mQAAdapter.setData(qaDataList);
    }

    @Override
    public void initData() {
        requestQAData();
    }

    @Override
    public void onDestroyView() {
        // Clears the shared callback only if it is still this fragment's, so a callback registered
        // by another instance stays in place.
        if (TKLiveApi.getInstance().askQuestionCallBack == mAskCallBack) {
            TKLiveApi.getInstance().setAskQuestionCallBack(null);
        }
        super.onDestroyView();
    }

    @Override
    public void initListener() {
        // Pulling down loads the next, older page. For example, after the first load of page 1, a
        // pull requests page 2; if that request fails, finishRefresh(false) sets pageNum back to
        // 1.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                requestQAData();
            }
        });

        mInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputWindowPop.showInputPopupWindow(ScreenScale.getScreenWidth() * 6 / 10,
                        ScreenScale.getScreenHeight(), mView, mInputTv, 0, false, (LargeClassRoomActivity) getActivity());
            }
        });
    }

    private void setQAData(List<TKQADataModel> qaDataModels) {

        // An empty page disables further pulls. The "nothing more" toast appears only for pages
        // after the first.
        if (qaDataModels == null || qaDataModels.isEmpty()) {
            mRefresh.setEnableRefresh(false);
            if (pageNum != 1) {
                TKToast.showToast(mContext, R.string.footer_nothing);
            }
            return;
        }

        // A short page, for example 7 items when pageSize is 20, is treated as the last: pulling
        // is disabled, but its items are still added.
        if (qaDataModels.size() < pageSize) {
            mRefresh.setEnableRefresh(false);
            if (pageNum != 1) {
                TKToast.showToast(mContext, R.string.footer_nothing);
            }
        }
        // Loaded pages go in front of items already shown, and questions added live go at the end,
        // so the list reads oldest to newest from the top.
        qaDataList.addAll(0, qaDataModels);
        mQAAdapter.setData(qaDataList);
        // Only the first page scrolls to the bottom, showing the newest question.
        if (pageNum == 1) {
            mLayoutManger.scrollToPositionWithOffset(mQAAdapter.getItemCount() - 1, 0);
        }

    }


    //==================================请求问答列表接口===========================================//
    public void requestQAData() {
        // The request carries the list type and page number; the server decides the page size.
        TKLiveApi.getInstance().requestQAData(mType, pageNum, new TKBaseResponseCallBack() {
            @Override
            public void onFailure(int statusCode, String failureContent) {
                TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.request_failed));
                finishRefresh(false);
            }

            @Override
            public void onSuccess(String response) {
                TKQAModel qaModel = TKJsonUtil.jsonToBean(response.toString(), TKQAModel.class);
                List<TKQADataModel> qaDataList = qaModel.getData();
                // Items are added before the count and before the refresh ends, so the refresh
                // layout's enabled state reflects this page.
                setQAData(qaDataList);
                setQACountData(qaModel.getCount());
                finishRefresh(true);
            }
        });
    }

    private void finishRefresh(boolean success) {
        // Ends the pull animation. On failure pageNum is decremented to undo the increment made
        // before the request.
        mRefresh.finishRefresh(success);
        if (!success) {
            pageNum--;
        }
    }

    //=======================设置数量==============================//
    private void setQACountData(int count) {
        // Caching the count lets later local increments and decrements start from the server's
        // figure.
        mCount = count;
        if (mTKLiveQAView != null) {
            mTKLiveQAView.setTabPositionCount(mType, count);
        }
    }

    //================================请求提问接口=========================================//
    public void requestAskQuestion() {
        // Sends the stored questionContent. The result is handled by mAskCallBack, which exists
        // only for the my-question type.
        TKLiveApi.getInstance().requestAskQuestion(questionContent, 1);
    }

    private void setMyQuestionData(TKMyQuestionModel.MyQuestionData dataModel) {
        // The ask response is converted into a list item and added at the end, the newest
        // position. The count is raised by one and the list scrolls to the new item.
        TKQADataModel qaDataModel = TKQADataModel.clone(dataModel);
        qaDataList.add(qaDataModel);
        mQAAdapter.setData(qaDataList);
        setQACountData(++mCount);
        mLayoutManger.scrollToPositionWithOffset(mQAAdapter.getItemCount() - 1, 0);
    }

    //==================================================== 对外接口 ===========================================================//
    /**
     * 所有问题列表
     *
     * @param tkqaDataModel
     */
    @Override
    public void setAllData(TKQADataModel tkqaDataModel) {
        // Only the all-questions list accepts new questions. The base class calls this only for
        // role 4, and a broadcast with a fixed action is sent after the item is shown.
        if (TYPE_ALL_QUESTION.equals(mType)) {  // type_all_question 只有全部问题列表接收新增问题
            qaDataList.add(tkqaDataModel);
            if (mQAAdapter != null) {
                mQAAdapter.notifyDataSetChanged();
            }
            if (null != mLayoutManger) {
                // Scrolls to the newly added last item.
                mLayoutManger.scrollToPositionWithOffset(mQAAdapter.getItemCount() - 1, 0);
            }
            Intent intent = new Intent("com.velmeren.plus.live.dot.show");
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * 发布问题列表
     *
     * @param questionId    发布的问题Id
     * @param tkqaDataModel
     */
    @Override
    public void setPublishData(String questionId, TKQADataModel tkqaDataModel) {
        if (TYPE_PUBLISHED_QUESTION.equals(mType)) { // type_published_question 只有已发布问题列表里面才存在删除再新增
            // Duplicate check uses TKQADataModel's equals, so an item already present by that
            // definition is not added twice and the count stays unchanged.
            if (qaDataList.contains(tkqaDataModel)) {
                return;
            }
            qaDataList.add(tkqaDataModel);
            if (mQAAdapter != null) {
                mQAAdapter.notifyDataSetChanged();
            }
            if (null != mLayoutManger) {
                mLayoutManger.scrollToPositionWithOffset(mQAAdapter.getItemCount() - 1, 0);
            }
            if (mTKLiveQAView != null) {
                // Publishing raises the tab count by one and marks the tab with a dot.
                mTKLiveQAView.setTabPositionCount(mType, ++mCount);
                mTKLiveQAView.setTabPositionDot(mType);
            }
        }
    }


    /**
     * 取消发布问题列表
     *
     * @param questionId    发布的问题Id
     * @param tkqaDataModel
     */
    @Override
    public void setUnPublishData(String questionId, TKQADataModel tkqaDataModel) {
        if (TYPE_PUBLISHED_QUESTION.equals(mType)) { // type_published_question 只有已发布问题列表里面才存在删除
            // Only an item already in the list, by equals, is removed, and then the tab count
            // drops by one.
            if (!qaDataList.contains(tkqaDataModel)) {
                return;
            }
            qaDataList.remove(tkqaDataModel);
            if (mQAAdapter != null) {
                mQAAdapter.notifyDataSetChanged();
            }

            if (mTKLiveQAView != null) {
                mTKLiveQAView.setTabPositionCount(mType, --mCount);
            }
        }
    }

    /**
     * 收到问题的回答
     *
     * @param questionId  回答的问题Id
     * @param answerModel
     */
    @Override
    public void setAnswerData(String questionId, TKLiveAnswerModel answerModel) {
        // Finds the first item whose id equals questionId, appends the reply to it and stops. If
        // no id matches, nothing changes.
        for (TKQADataModel dataModel : qaDataList) {
            if (!dataModel.getId().equals(questionId)) {
                continue;
            }
            List<TKLiveAnswerModel> replyLists = dataModel.getReplyList();
            // Creates the reply list on the first answer so that the adapter finds the reply on
            // the model.
            if (replyLists == null) {
                replyLists = new ArrayList<>();
                dataModel.setReplyList(replyLists);
            }
            replyLists.add(answerModel);
            if (mQAAdapter != null) {
                mQAAdapter.notifyDataSetChanged();
            }

            // Only the my-question list shows a toast about a new reply; every list type marks its
            // tab.
            if (mType.equals(TYPE_MY_QUESTION)) {
                TKToast.showToast(mContext, R.string.remind_reply_content);
            }

            if (mTKLiveQAView != null) {
                mTKLiveQAView.setTabPositionDot(mType);
            }
            break;
        }
    }

    /**
     * 禁用问题
     *
     * @param disableQuestion
     */
    @Override
    public void setDisableQuestion(boolean disableQuestion) {
        // Switches the input prompt between the forbidden and normal texts and blocks or allows
        // taps on it.
        if (disableQuestion) {
            mInputTv.setText(mContext.getString(R.string.forbidden_ask_questions));
            mInputTv.setEnabled(false);
        } else {
            mInputTv.setText(mContext.getString(R.string.enter_your_question));
            mInputTv.setEnabled(true);
        }
    }

    /**
     * Binds each TKQADataModel from dataList to a row. Rows are recycled, so each bind resets
     * every view it may have changed before.
     */
    public class MyQAdapter extends TKBaseQARecyclerViewAdapter<TKQADataModel, MyQAdapter.MyQuestionViewHolder> {
        public LayoutInflater inflater;
        public Context mContext;

        public MyQAdapter(Context context) {
            this.mContext = context;
            this.inflater = LayoutInflater.from(context);
        }


        @Override
        public void onBindViewHolder(@NonNull MyQuestionViewHolder holder, int position) {
            TKQADataModel dataModel = dataList.get(position);
            String label = dataModel.getContent();
            // The my-question list shows only the date, because every item there is the user's
            // own.
            if (mType.equals(TKMyQuestionFragment.TYPE_MY_QUESTION)) { //我的问题，只显示日期
                holder.nameTv.setVisibility(View.GONE);
                holder.dateTv.setVisibility(View.VISIBLE);
                holder.dateTv.setText(DataUtil.formatDate(dataModel.getCreateTime()));
            } else {
                holder.nameTv.setVisibility(View.GONE);//不单独显示问题提出人的名字
                holder.dateTv.setVisibility(View.VISIBLE);

                SpannableStringBuilder spanStr = new SpannableStringBuilder(dataModel.getUserName());
                //参数分别是:大小，是否使用dip
                spanStr.setSpan(new AbsoluteSizeSpan(12, true), 0, dataModel.getUserName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                spanStr.append(" " + DataUtil.formatDate(dataModel.getCreateTime()));
                spanStr.setSpan(new AbsoluteSizeSpan(10, true), dataModel.getUserName().length(), spanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.dateTv.setText(spanStr);
            }

            holder.labelTv.setVisibility(View.VISIBLE);
            holder.contentTv.setQuestionText(dataModel.getUserRoleId(), label);

            // Type 2 items are images whose content is a file path. The path must contain exactly
            // one dot: for example, "a/b.png" becomes "a/b-1.png", which is prefixed with
            // Config.REQUEST_HEADERS and the whiteboard file server URL before Glide loads it.
            if (dataModel.getType() == 2) {
                holder.contentTv.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.qaIamge.setVisibility(View.VISIBLE);
                String[] qstr = dataModel.getContent().split("\\.");
                if (qstr.length == 2) {
                    String imagePath = qstr[0] + "-1." + qstr[1];
                    Glide.with(mContext).load(Config.REQUEST_HEADERS + WhiteBoradConfig.getsInstance().getFileServierUrl() + imagePath).into(holder.qaIamge);
                } else {
                    // Any other path shape clears Glide's load, so a recycled row does not keep
                    // the previous item's image.
                    Glide.with(mContext).clear(holder.qaIamge);
                }
            } else {
                holder.qaIamge.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.contentTv.setVisibility(View.VISIBLE);
            }

            List<TKLiveAnswerModel> answerModelList = dataModel.getReplyList();
            // The answer container is emptied first, because a recycled row may still hold views
            // from another item.
            holder.answerContainerLl.removeAllViews();
            if (answerModelList != null && !answerModelList.isEmpty()) {
                holder.answerContainerLl.setVisibility(View.VISIBLE);
                TKLiveAnswerModel answerModel;
                for (int i = 0; i < answerModelList.size(); i++) {
                    answerModel = answerModelList.get(i);
                    // Replies whose questionId differs from this item's id are skipped.
                    if (!answerModel.getQuestionId().equals(dataModel.getId())) {
                        continue;
                    }
                    TKLiveAnswerView tkLiveAnswerView = new TKLiveAnswerView(mContext);
                    tkLiveAnswerView.setLiveAnswerData(answerModel);
                    holder.answerContainerLl.addView(tkLiveAnswerView);

                    // 除了最后一条问答数据，每条答案底下都要添加一条分割线
                    if (i != answerModelList.size() - 1) {
                        LayoutInflater.from(mContext).inflate(R.layout.tk_layout_live_answer_line, holder.answerContainerLl);
                    }
                }
            } else {
                holder.answerContainerLl.setVisibility(View.GONE);
            }

            // The bottom line is hidden on every row.
            holder.bottomLineView.setVisibility(View.GONE);
        }

        @NonNull
        @Override
        public MyQuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View view = inflater.inflate(R.layout.tk_layout_live_question_rv_item, parent, false);
            return new MyQuestionViewHolder(view);
        }

        /**
         * Caches the row's child views once per holder, so binds avoid repeated findViewById
         * calls.
         */
        public class MyQuestionViewHolder extends RecyclerView.ViewHolder {
            public TextView nameTv;//名字
            public TextView dateTv;//日期
            public TKQuestionTextView contentTv;//问题内容
            public TextView labelTv; // 标签
            public ImageView qaIamge;
            public ProgressBar progressBar;
            public View bottomLineView; // 底部线
            public LinearLayout answerContainerLl; // 答案容器

            public MyQuestionViewHolder(View itemView) {
                super(itemView);
                labelTv = (TextView) itemView.findViewById(R.id.tv_question_item_label);
                contentTv = (TKQuestionTextView) itemView.findViewById(R.id.tv_question_item_content);
                nameTv = (TextView) itemView.findViewById(R.id.tv_question_item_name);
                qaIamge = (ImageView) itemView.findViewById(R.id.tv_question_item_image);
                dateTv = (TextView) itemView.findViewById(R.id.tv_question_item_date);
                progressBar = (ProgressBar) itemView.findViewById(R.id.tv_question_item_pro);
                bottomLineView = (View) itemView.findViewById(R.id.view_bottom_line_question);
                answerContainerLl = (LinearLayout) itemView.findViewById(R.id.ll_answer_container);
            }
        }
    }

}
