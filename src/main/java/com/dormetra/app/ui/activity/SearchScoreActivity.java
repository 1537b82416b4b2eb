/*
 * Shows a selectable list of scores and lets the user filter it, either by a letter index, by
 * typing part of a name, or through a dialog of search criteria that starts a new search through
 * SearchPresenter2. Search results arrive in the SearchResultCallback methods and are stored in
 * songs, the full result. The adapter's data holds only the subset currently visible.
 * selectedSongs records the user's picks and is sent as the "list" extra to the delete and
 * add-class-hour screens. The delete screen's changes come back through an EventBus message.
 * initListener dereferences scoreAdapter and letterAdapter, so it depends on initData2 having
 * created them first.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.view.SearchResultCallback;
import app.presenter.SearchPresenter2;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.SearchKeyListEntity;
import com.dormetra.app.model.SearchResult;
import com.dormetra.app.model.ShaiXuanEntity;
import com.dormetra.app.model.Song;
import com.dormetra.app.model.eventbusmsg.DeleteSelectScoreMsg;
import com.dormetra.app.model.requestparams.SearchParams;
import com.dormetra.app.ui.adapter.LetterSortAdapter;
import com.dormetra.app.ui.adapter.SelectScoreAdapter;
import com.dormetra.app.ui.adapter.ShaiXuanNormalAdapter;
import com.dormetra.app.utils.ChineseCharUtils;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter under this path, and the autowired fields below are filled from the
 * extras of the same names.
 */
@Route(path = "/app/SearchScoreActivity")
public class SearchScoreActivity extends BaseMvpActivity<SearchPresenter2> implements
        SearchResultCallback {
    @BindView(R.id.recyclerView_content)
    public RecyclerView rvContent;
    @BindView(R.id.recyclerView_sort)
    public RecyclerView rvSort;
    @BindView(R.id.tv_select_num)
    public TextView tvSelectNum;
    /**
     * Shows the visible subset of songs; updateSongList and filterSongList clear its data and
     * refill it in place rather than replacing the adapter.
     */
    public SelectScoreAdapter scoreAdapter;
    public LetterSortAdapter letterAdapter;
    /**
     * Full list from the latest search; stays null until the first successful load, and both
     * list-updating methods return early while it is null.
     */
    public List<Song> songs;
    /**
     * Initial, empty data for scoreAdapter before any search result arrives.
     */
    public List<Song> allSongs=new ArrayList<>();
    /**
     * The user's picks in tap order, created lazily on the first tap; it must stay in step with
     * each Song's selected flag.
     */
    public List<Song> selectedSongs;
    /**
     * Entries of the side index; a tapped entry is compared for equality with each Song's
     * firstLetter as computed in updateSongList.
     */
    public String[] letters={"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","#"};
    @BindView(R.id.tv_noContent)
    public TextView tvNoContent;
    @BindView(R.id.edt_key)
    public EditText edtKey;
    @Autowired(name="category_id")
    public int categoryId;
    @Autowired(name="num")
    public int num;
    /**
     * Filter groups for the criteria dialog; null until loaded, and the dialog only uses the first
     * four by position.
     */
    public List<SearchKeyListEntity.SearchKeyListBean> searchKeys;
    /**
     * Message the dialog shows while searchKeys is missing; a failed key load replaces it with
     * that load's error.
     */
    public String errorMsg="数据准备出错，请稍后再试";
    /**
     * Chosen criteria of the dialog's four groups, in tap order; each is created on the first tap,
     * set back to null by the dialog's clear button, and read by its confirm button.
     */
    public List<ShaiXuanEntity> ratioList,genreList,styleList,teachTypeList;

    @Override
    public SearchPresenter2 createPresenter() {
        return new SearchPresenter2(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_search_score);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    /**
     * Both adapters are created before the requests start, because updateSongList writes to
     * scoreAdapter and letterAdapter when results come back.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColor(R.color.colorPrimary);
        initRecyclerView(rvContent, createScoreAdapter(), null);
        initRecyclerView(rvSort,createLetterAdapter(),null);
        presenter.search(0,categoryId,num);
        presenter.loadSearchKeys();
    }

    @Override
    public void onSearchKeyListLoaded(boolean isSuccessful, String error, SearchKeyListEntity model) {
        // A successful load with a null model leaves searchKeys as it was; a failed load only
        // stores the error for the dialog to show later.
        if(isSuccessful){
            if(model!=null){
                searchKeys=model.getSearch_key_list();
            }
        }else{
            errorMsg=error;
            LogUtils.e(tag,error);
        }
    }

    @Override
    public void initListener() {
        scoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping flips the song's flag and adds it to or removes it from selectedSongs to
            // match; removal relies on Song equality.
            Song bean = scoreAdapter.getData().get(position);
            bean.setSelected(!bean.isSelected());
            scoreAdapter.notifyItemChanged(position);
            if(selectedSongs==null)
                selectedSongs=new ArrayList<>();
            if(bean.isSelected())
                selectedSongs.add(bean);
            else
                selectedSongs.remove(bean);
            // The label shows the current pick count, for example three picks gives a count of 3
            // in the brackets.
            tvSelectNum.setText("已选（"+selectedSongs.size()+"）");

        });
        letterAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Highlights the tapped letter and narrows the list to songs whose first letter equals
            // it exactly; the search text is left as it is.
            letterAdapter.setSelectedPosition(position);
            String key=letterAdapter.getData().get(position);
            filterSongList(key,false);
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
                // Empty text restores the full list, and updateSongList also clears the letter
                // highlight; non-empty text clears the highlight itself and filters by name.
                if(TextUtils.isEmpty(s.toString())){
                    //显示全部
                    updateSongList();
                }else{
                    //按照歌曲名称过滤
                    letterAdapter.setSelectedPosition(-1);
                    filterSongList(s.toString(),true);
                }
            }
        });
    }

    /**
     * 按歌曲名称或首字母过滤歌谱列表
     */
    private void filterSongList(String key,boolean byName){
        // With byName the key must appear anywhere in the name (String.contains, case-sensitive);
        // otherwise it must equal firstLetter exactly, so "A" matches only songs whose computed
        // letter is "A".
        if(songs==null)
            return;
        // Stays null when nothing matches, and that null is what switches on the no-content view
        // below.
        List<Song> tempSongs=null;
        for (Song song : songs) {
            if(byName){
                if(song.getName().contains(key)){
                    if(tempSongs==null)
                        tempSongs=new ArrayList<>();
                    tempSongs.add(song);
                }
            }else{
                if(key.equals(song.getFirstLetter())){
                    if(tempSongs==null)
                        tempSongs=new ArrayList<>();
                    tempSongs.add(song);
                }
            }
        }
        // Only the adapter's data is replaced; songs is kept whole, so every later filter searches
        // the full result again rather than the previous subset.
        scoreAdapter.getData().clear();
        if(tempSongs==null){
            tvNoContent.setVisibility(View.VISIBLE);
        }else{
            tvNoContent.setVisibility(View.GONE);
            scoreAdapter.addData(tempSongs);
        }
        scoreAdapter.notifyDataSetChanged();
    }
    @Override
    public void onSearchResultLoaded(boolean isSuccessful, String error, SearchResult model) {
        if(isSuccessful){
            if(model!=null){
                songs=model.getScore_list();
                updateSongList();
            }
        }else{
            showToast(error);
        }
    }

    @Override
    public void onSearchResultUpdated(Boolean isSuccessful, String error, SearchResult model) {
        if(isSuccessful){
            if(model!=null){
                songs=model.getScore_list();
                updateSongList();
            }
        }else{
            showToast(error);
        }
    }
    private BaseQuickAdapter createScoreAdapter(){
        // The boolean passed here is handed to SelectScoreAdapter unchanged.
        scoreAdapter=new SelectScoreAdapter(allSongs,false);
        return scoreAdapter;
    }
    private BaseQuickAdapter createLetterAdapter(){
        // The array view from Arrays.asList has a fixed size, so it is copied into an ArrayList
        // before being given to the adapter.
        List<String> list = Arrays.asList(letters);
        ArrayList<String> list1 = new ArrayList<>(list);
        letterAdapter=new LetterSortAdapter(list1);
        return letterAdapter;
    }

    @OnClick(R.id.img_back)
    public void finish(View view){
        // Click target for the back button; it forwards to Activity.finish().
        finish();
    }

    @OnClick(R.id.img_shaixuan)
    public void shaixuan(View view){
        showShaiXuanDialog();
    }

    /**
     * 进入已选歌谱页面
     * @param view
     */
    @OnClick(R.id.tv_select_num)
    public void goDeleteSelectScoreActivity(View view){
        // The current picks travel as the "list" extra; the delete screen is started with request
        // code 100.
        Intent intent=new Intent(this,DeleteSelectScoreActivity.class);
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) selectedSongs);
        startActivityForResult(intent,100);
    }
    private void updateSongList(){
        // Each song's name must be non-empty, since its first character is taken with
        // substring(0,1). That character is passed to ChineseCharUtils.getLetter and upper-cased,
        // giving the key that letter filtering compares against. The full list is then shown, and
        // the letter highlight is reset.
        if(songs==null)
            return;
        letterAdapter.setSelectedPosition(-1);
        for (Song song : songs) {
            String s=song.getName().substring(0,1);
            String name= ChineseCharUtils.getLetter(s).toUpperCase();
            song.setFirstLetter(name);
        }
        scoreAdapter.getData().clear();
        scoreAdapter.addData(songs);
        scoreAdapter.notifyDataSetChanged();
        // Unlike filterSongList, emptiness is judged on the full list, so a search that returns
        // zero scores shows the no-content view.
        if(songs.size()==0){
            tvNoContent.setVisibility(View.VISIBLE);
        }else{
            tvNoContent.setVisibility(View.GONE);
        }
    }
    /**
     * Opens a dialog with up to four groups of choices taken from searchKeys. Taps are collected
     * into the group fields, and confirm joins the choices into SearchParams for a new search. The
     * selection lists are fields, so choices made in one opening remain when the dialog is
     * reopened, until the clear button empties them.
     */
    private void showShaiXuanDialog() {
        //筛选条件尚未加载时提示
        if(searchKeys==null||searchKeys.isEmpty()){
            showToast(errorMsg);
            return;
        }
        // The dialog is shown before its window is adjusted; the window is then centred and
        // widened to the full screen width.
        LayoutDialog dialog = new LayoutDialog(SearchScoreActivity.this, R.style.customDialog, R.layout.dialog_shaixuan);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(this);
        window.setAttributes(attributes);
        ImageView imgClear=(ImageView) dialog.findViewById(R.id.img_clear);
        ImageView imgSure=(ImageView)dialog.findViewById(R.id.img_sure);
        RecyclerView rvNandu=(RecyclerView)dialog.findViewById(R.id.rv_nandu);
        RecyclerView rvLiupai=(RecyclerView)dialog.findViewById(R.id.rv_liupai);
        RecyclerView rvFengge=(RecyclerView)dialog.findViewById(R.id.rv_fengge);
        RecyclerView rvLeibie=(RecyclerView)dialog.findViewById(R.id.rv_leibie);

        TextView tv1=(TextView)dialog.findViewById(R.id.tv1);
        TextView tv2=(TextView)dialog.findViewById(R.id.tv2);
        TextView tv3=(TextView)dialog.findViewById(R.id.tv3);
        TextView tv4=(TextView)dialog.findViewById(R.id.tv4);
        // Groups past the end of searchKeys get a blank title; for example, two keys leave the
        // third and fourth titles empty.
        tv1.setText(searchKeys.size()>0?searchKeys.get(0).getTitle():"");
        tv2.setText(searchKeys.size()>1?searchKeys.get(1).getTitle():"");
        tv3.setText(searchKeys.size()>2?searchKeys.get(2).getTitle():"");
        tv4.setText(searchKeys.size()>3?searchKeys.get(3).getTitle():"");
        // Index 0 always exists here, because the method returned earlier when searchKeys was null
        // or empty.
        List<ShaiXuanEntity> list = searchKeys.get(0).getChoice_list();
        ShaiXuanNormalAdapter choiceAdapter = new ShaiXuanNormalAdapter(list, false);
        // Each group is laid out as a grid of 5 columns.
        initGridRecyclerView(rvNandu,choiceAdapter,null,5);
        choiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ShaiXuanEntity data = choiceAdapter.getData().get(position);
                data.setSelected(!data.isSelected());
                choiceAdapter.notifyItemChanged(position);
                // ratioList mirrors the selected flags of the first group's choices, and the other
                // three groups follow the same pattern with their own lists.
                if(ratioList==null)
                    ratioList=new ArrayList<>();
                if(data.isSelected()){
                    ratioList.add(data);
                }else{
                    ratioList.remove(data);
                }
            }
        });
        // Groups without a matching key get an empty list, so the clear loop below can iterate all
        // four without null checks.
        List<ShaiXuanEntity> list2=searchKeys.size()>1?searchKeys.get(1).getChoice_list():new ArrayList<>();
        ShaiXuanNormalAdapter liupAdapter = new ShaiXuanNormalAdapter(list2, false);
        initGridRecyclerView(rvLiupai,liupAdapter,null,5);
        liupAdapter.setOnItemClickListener((adapter, liupView, position) -> {
            ShaiXuanEntity data = liupAdapter.getData().get(position);
            data.setSelected(!data.isSelected());
            liupAdapter.notifyItemChanged(position);
            if(genreList==null)
                genreList=new ArrayList<>();
            if(data.isSelected()){
                genreList.add(data);
            }else{
                genreList.remove(data);
            }
        });
        List<ShaiXuanEntity> list3=searchKeys.size()>2?searchKeys.get(2).getChoice_list():new ArrayList<>();
        ShaiXuanNormalAdapter fengAdapter = new ShaiXuanNormalAdapter(list3, false);
        initGridRecyclerView(rvFengge,fengAdapter,null,5);
        fengAdapter.setOnItemClickListener((adapter, fengView, position) -> {
            ShaiXuanEntity data = fengAdapter.getData().get(position);
            data.setSelected(!data.isSelected());
            fengAdapter.notifyItemChanged(position);
            if(styleList==null)
                styleList=new ArrayList<>();
            if(data.isSelected()){
                styleList.add(data);
            }else{
                styleList.remove(data);
            }
        });
        List<ShaiXuanEntity> list4=searchKeys.size()>3?searchKeys.get(3).getChoice_list():new ArrayList<>();
        ShaiXuanNormalAdapter leibAdapter = new ShaiXuanNormalAdapter(list4, false);
        initGridRecyclerView(rvLeibie,leibAdapter,null,5);
        leibAdapter.setOnItemClickListener((adapter, leibView, position) -> {
            ShaiXuanEntity data = leibAdapter.getData().get(position);
            data.setSelected(!data.isSelected());
            leibAdapter.notifyItemChanged(position);
            if(teachTypeList==null)
                teachTypeList=new ArrayList<>();
            if(data.isSelected()){
                teachTypeList.add(data);
            }else{
                teachTypeList.remove(data);
            }
        });

        // Clears every flag, redraws the four grids, and sets the four lists to null so a later
        // confirm sees no criteria.
        imgClear.setOnClickListener(view -> {
            //点击清除所有已选筛选条件
            for (ShaiXuanEntity shaiXuanEntity : list) {
                shaiXuanEntity.setSelected(false);
            }
            for (ShaiXuanEntity entity : list2) {
                entity.setSelected(false);
            }
            for (ShaiXuanEntity entity : list3) {
                entity.setSelected(false);
            }
            for (ShaiXuanEntity entity : list4) {
                entity.setSelected(false);
            }

            choiceAdapter.notifyDataSetChanged();
            liupAdapter.notifyDataSetChanged();
            fengAdapter.notifyDataSetChanged();
            leibAdapter.notifyDataSetChanged();

            if(ratioList!=null){//清空并置空已选集合
                ratioList.clear();
                ratioList=null;
            }
            if(genreList!=null){
                genreList.clear();
                genreList=null;
            }
            if(styleList!=null){
                styleList.clear();
                styleList=null;
            }
            if(teachTypeList!=null){
                teachTypeList.clear();
                teachTypeList=null;
            }
        });

        imgSure.setOnClickListener(view -> {
            // Each group's values are joined with "-" in tap order, for example values 2 then 5
            // give "2-5". A group with nothing chosen keeps a null builder.
            StringBuilder ratio=null,music_genre=null,music_style=null,teach_type=null;
            if(ratioList!=null&&ratioList.size()>0){
                for (ShaiXuanEntity nanduBean : ratioList) {
                    if(ratio==null){
                        ratio=new StringBuilder();
                        ratio.append(nanduBean.getValue());
                    }else
                        ratio.append("-"+nanduBean.getValue());
                }
            }
            if(genreList!=null&&genreList.size()>0){
                for (ShaiXuanEntity beanShaiXuanEntity : genreList) {
                    if(music_genre==null){
                        music_genre=new StringBuilder();
                        music_genre.append(beanShaiXuanEntity.getValue());
                    }else
                        music_genre.append("-"+beanShaiXuanEntity.getValue());
                }
            }
            if(styleList!=null&&styleList.size()>0){
                for (ShaiXuanEntity bean : styleList) {
                    if(music_style==null){
                        music_style=new StringBuilder();
                        music_style.append(bean.getValue());
                    }else
                        music_style.append("-"+bean.getValue());
                }
            }
            if(teachTypeList!=null&&teachTypeList.size()>0){
                for (ShaiXuanEntity bean : teachTypeList) {
                    if(teach_type==null){
                        teach_type=new StringBuilder();
                        teach_type.append(bean.getValue());
                    }else
                        teach_type.append("-"+bean.getValue());
                }
            }
            // With no criteria in any group, the dialog just closes; the current list and picks
            // are kept.
            if(ratio==null&&music_genre==null&&music_style==null&&teach_type==null){
                dialog.cancel();
                return;
            }
            //更新已选数量，清空已选的
            if(selectedSongs==null)
                selectedSongs=new ArrayList<>();
            // A criteria search replaces the list, so earlier picks are dropped and the label is
            // reset to 0.
            selectedSongs.clear();
            tvSelectNum.setText("已选（"+selectedSongs.size()+"）");
            //按筛选条件重新搜索
            SearchParams searchParams=new SearchParams();
            // Groups with no choices are sent as empty strings rather than omitted.
            searchParams.setRatio(ratio==null?"":ratio.toString());
            searchParams.setMusic_genre(music_genre==null?"":music_genre.toString());
            searchParams.setMusic_style(music_style==null?"":music_style.toString());
            searchParams.setTeach_type(teach_type==null?"":teach_type.toString());
            presenter.searchWithParams(searchParams);
            dialog.cancel();
        });



    }

    /**
     * 携带已选歌谱进入添加课时页面
     * @param view
     */
    @OnClick(R.id.tv_sure)
    public void addScore(View view){
        // Passes the current picks to the add-class-hour screen as the "list" extra.
        Intent intent=new Intent(this,AddClassHourActivity.class);
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) selectedSongs);
        startActivity(intent);
    }
    @Subscribe
    public void receive(DeleteSelectScoreMsg deleteMsg){
        for (Song song : songs) {
            if(song.getScore_id()==deleteMsg.score_id){
                song.setSelected(false);
            }
        }
        if(scoreAdapter!=null){
            scoreAdapter.notifyDataSetChanged();
        }
        selectedSongs.remove(deleteMsg.position);
        tvSelectNum.setText("已选（"+selectedSongs.size()+"）");
    }
}
