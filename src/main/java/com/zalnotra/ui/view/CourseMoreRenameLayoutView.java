/*
 * A ConstraintLayout overlay offers actions on a shared document entry: a menu (rlyt_dialog) with
 * delete and rename, or bind in their place, and a rename panel (layout2) with an editor. Callers
 * must call setDelectRenameLisitener, then setFilecategory or setBindCourseUi, before the user can
 * click, because the click handlers read those fields. Delete and rename run role checks and then
 * hand the work to the listener, and bind sends a request through CourseRequestUtil.
 * dispatchTouchEvent closes the overlay or returns from the rename panel to the menu when a finger
 * lifts outside them. Typed names are cut to 64 weighted units by checkName, where getTextSum
 * counts characters above 255 as 2.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talmeno.Constant;
import com.talmeno.bean.ShareDoc;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.net.CourseRequestUtil;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   重命名界面
 */
public class CourseMoreRenameLayoutView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Also used as the scaling key passed to ScreenScale.scaleView for the inflated content.
     */
    private final static String TAG = "CourseMoreRenameLayoutView";
      /**
       * Which of rlyt_dialog (the action menu) and layout2 (the rename panel) is visible tells
       * which step the user is on.
       */
      public RelativeLayout rlyt_dialog;
     public LinearLayout llyt_dilog;
      public ConstraintLayout layout1,layout2;

      public ImageView ivClear;
      public TextView tvDelect,tvRename,tvCancle,tvCommit,tvBind;
      public View vLine,contentView;
      /**
       * A value of 1 blocks rename for every role, and blocks delete for roles 2 and 6.
       */
      public int filecategory;
      /**
       * Compared with the local user's peer id, so roles 2 and 6 may rename or delete only entries
       * whose id matches theirs.
       */
      public String uploadthirduserid = "";
      public EditText etRename;
      /**
       * Used by setRename to prefill the editor.
       */
      public String filename;
    public onCourseDelectRenameLisitener delectRenameLisitener;

      public Context mContext;
    /**
     * setRename runs on every rename click, so this flag keeps the TextWatcher from being attached
     * more than once.
     */
    private boolean renameWatcherAdded;

    /**
     * When isphone is false, both panels get a fixed share of the screen width and sit below the
     * toolbar.
     */
    public CourseMoreRenameLayoutView(Context context, boolean isphone) {
        this(context, null, isphone);
    }

    public CourseMoreRenameLayoutView(Context context, AttributeSet attrs, boolean isphone) {
        this(context, attrs, 0, isphone);
    }

    public CourseMoreRenameLayoutView(Context context, AttributeSet attrs, int defStyleAttr, boolean isphone) {
        super(context, attrs, defStyleAttr);
        initView(context, isphone);
    }

    private void initView(Context context, boolean isphone){
        this.mContext = context;
        // Inflating with this as root attaches the layout and returns this view, so contentView
        // refers to the overlay itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.tk_layout_course_more_rename, this);
        ScreenScale.scaleView(contentView, TAG);

        layout1 = findViewById(R.id.tk_cl_layout1);
        rlyt_dialog = findViewById(R.id.rlyt_dialog);
        layout2 = findViewById(R.id.tk_cl_layout2);
        llyt_dilog = findViewById(R.id.llyt_dilog);
        if (!isphone){
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) layout1.getLayoutParams();
            // Multiplication comes before division, so nothing is lost early: a 2048 px wide
            // screen gives 2048*442/1024 = 884 px.
            params1.width = ScreenScale.getScreenWidth() * 442 / 1024 ;
            params1.topMargin = Constant.toolBarHeight ;
            layout1.setLayoutParams(params1);

            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) layout2.getLayoutParams();
            params2.width = ScreenScale.getScreenWidth() * 442 / 1024 ;
            params2.topMargin = Constant.toolBarHeight ;
            layout2.setLayoutParams(params2);
        }

        tvDelect = findViewById(R.id.tk_tv_course_delect);
        tvRename = findViewById(R.id.tk_tv_course_rename);
        tvBind = findViewById(R.id.tk_tv_course_bind);

        ivClear = findViewById(R.id.tk_ic_clear);
        vLine = findViewById(R.id.tk_view_line);
        etRename = findViewById(R.id.tv_et_rename);
        tvCancle = findViewById(R.id.tk_tv_course_rename_cancle);
        tvCommit = findViewById(R.id.tk_tv_course_rename_commit);
        // Enter key events are reported as handled, so the editor's default action for that key is
        // skipped. IME actions that come without a KeyEvent return false and keep their default.
        etRename.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(event!=null){
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                        return true ;
                    }
                }
                return false ;
            }
        });

        // tvBind is not registered here because setBindCourseUi gives it its own listener.
        tvDelect.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvRename.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only finger-up events are checked. The menu check runs before the panel check can make
        // the menu visible, so a lift outside the rename panel returns to the menu without also
        // hiding the overlay in the same event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (rlyt_dialog.getVisibility() == VISIBLE){
                if (!Tools.isInView(event, tvDelect) && !Tools.isInView(event, tvRename))
                    CourseMoreRenameLayoutView.this.setVisibility(GONE);
            }
            if (layout2.getVisibility() == VISIBLE) {
                if (!Tools.isInView(event, layout2)) {
                    rlyt_dialog.setVisibility(VISIBLE);
                    layout2.setVisibility(GONE);
                    layout2.setBackgroundColor(Color.TRANSPARENT);
                    // true tells the listener the rename panel has closed.
                    delectRenameLisitener.onRenameUi(true);
                }
            }
        }
        // Every event still goes on to the children, whatever the checks above did.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tk_tv_course_delect)   //删除文件
        {
            // Roles 2 and 6 get a toast instead of a delete when filecategory is 1 or when they
            // did not upload the entry. Other roles go straight to the listener.
            if (((TKRoomManager.getInstance().getMySelf().getRole() == 2 ||
                    TKRoomManager.getInstance().getMySelf().getRole() == 6)) &&
                    filecategory == 1) {
                TKToast.showToast(getContext().getApplicationContext(),getResources().getString(R.string.tk_course_rename_err2));
                return;
            }
            if ((TKRoomManager.getInstance().getMySelf().getRole() == 2 ||
                    TKRoomManager.getInstance().getMySelf().getRole() == 6)
                    && !uploadthirduserid.equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                TKToast.showToast(getContext().getApplicationContext(),getResources().getString(R.string.tk_rename_course_err3));
                return;
            }

            delectRenameLisitener.onDelectCourse();

        } else if (id == R.id.tk_tv_course_rename)    //重命名
        {
            // Runs before the checks, so the editor is filled even when the rename is then
            // refused.
            setRename();
            if (filecategory == 1) {
                TKToast.showToast(getContext().getApplicationContext(),getResources().getString(R.string.tk_course_rename_err1));
                return;
            }
            if ((TKRoomManager.getInstance().getMySelf().getRole() == 2 ||
                    TKRoomManager.getInstance().getMySelf().getRole() == 6) &&
                    !uploadthirduserid.equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                TKToast.showToast(getContext().getApplicationContext(),getResources().getString(R.string.tk_rename_course_err1));
                return;
            }

            // Switches from the menu to the rename panel, and false tells the listener the panel
            // is now open.
            rlyt_dialog.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            layout2.setBackgroundResource(R.color.tk_tv_course_bg);
            delectRenameLisitener.onRenameUi(false);

        } else if (id == R.id.tk_tv_course_rename_cancle) { //重命名取消
            // Same return to the menu as a lift outside the panel in dispatchTouchEvent, except
            // that here the overlay's own background is cleared rather than layout2's.
            rlyt_dialog.setVisibility(VISIBLE);
            layout2.setVisibility(View.GONE);
            contentView.setBackgroundColor(Color.TRANSPARENT);
            delectRenameLisitener.onRenameUi(true);
        } else if (id == R.id.tk_tv_course_rename_commit) { //重命名确定
            // The text goes out as typed. checkName trims it only when it had to be shortened, and
            // the panel's visibility is left unchanged here.
            delectRenameLisitener.onRenameCommit(etRename.getText().toString());
        } else if (id == R.id.tk_ic_clear) {
            // Once setRename has attached the watcher, this also runs checkName, which leaves an
            // empty text alone.
            etRename.setText("");
        }
    }


      /**
       * Replaces delete and rename with bind and installs a new click handler each call. On click,
       * a nonzero fileid sends one {fileid, companyid} object in the file list and an empty
       * catalog list. Otherwise getId goes in as catalogid in the catalog list and the file list
       * is left empty.
       */
      public void setBindCourseUi(ShareDoc moreFile, int courseformat){
          tvDelect.setVisibility(View.GONE);
          tvRename.setVisibility(View.GONE);
          tvBind.setVisibility(View.VISIBLE);
          tvBind.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {
                  try {
                      List<JSONObject> fileid=new ArrayList<>();
                      List<JSONObject> catid=new ArrayList<>();
          if (moreFile.getFileid()!=0){
              JSONObject jsonObject=new JSONObject();
              jsonObject.put("fileid",moreFile.getFileid());
              jsonObject.put("companyid",moreFile.getCompanyid());
              fileid.add(jsonObject);
          }else {
              JSONObject jsonObject=new JSONObject();
              jsonObject.put("catalogid",moreFile.getId());
              jsonObject.put("companyid",moreFile.getCompanyid());
              catid.add(jsonObject);
          }

                      CourseRequestUtil.getmInstance().onBindCourse(fileid,catid,courseformat);
                  } catch (JSONException e) {
                      // If building the JSON fails, the stack trace is printed and no request is
                      // sent.
                      e.printStackTrace();
                  }

              }
          });
      }

      public void setDelectRenameLisitener(onCourseDelectRenameLisitener delectRenameLisitener){
        this.delectRenameLisitener = delectRenameLisitener;
      }

      /**
       * The menu is placed by right and top margins, so llyt_dilog must have
       * RelativeLayout.LayoutParams or the cast throws.
       */
      public void setDialogLayout(int rightMargin, int topMargin){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llyt_dilog.getLayoutParams();
        layoutParams.rightMargin = rightMargin;
        layoutParams.topMargin = topMargin;
        llyt_dilog.setLayoutParams(layoutParams);
      }

      public  void setDialogLayoutbind(int rightMargin, int topMargin){
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llyt_dilog.getLayoutParams();
          layoutParams.rightMargin = rightMargin;
          // Lowers the menu by half its measured height. For example, topMargin 100 and a measured
          // height of 80 give 140, and before the first measure the height reads as 0.
          layoutParams.topMargin=topMargin+llyt_dilog.getMeasuredHeight()/2;
          llyt_dilog.setLayoutParams(layoutParams);
      }
      /**
       * Also restores the delete/rename menu after setBindCourseUi has hidden it.
       */
      public void setFilecategory(String uploadthirduserid,int filecategory, String filename){
        this.filecategory = filecategory;
        this.uploadthirduserid = uploadthirduserid;
        this.filename = filename;
          tvRename.setVisibility(View.VISIBLE);
          tvDelect.setVisibility(View.VISIBLE);
          tvBind.setVisibility(View.GONE);
      }

      public void setRename(){
        // The cursor goes to the end of the prefilled name either way.
        if(!TextUtils.isEmpty(filename)){
            etRename.setText(filename);
            if(getTextSum(filename)>64){
                etRename.setSelection(filename.length());
            }else{
                etRename.setSelection(filename.length());
            }
        }
          if (renameWatcherAdded) {
              return;
          }
          renameWatcherAdded = true;
          etRename.addTextChangedListener(new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

              }

              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {

              }

              @Override
              public void afterTextChanged(Editable s) {
                  // The watcher is removed while checkName may call setText, so that change does
                  // not re-enter this callback, and it is then attached again.
                  etRename.removeTextChangedListener(this);
                  checkName(s,etRename);
                  etRename.addTextChangedListener(this);
              }
          });


    }

      /**
       * 输入限制
       */
    private void checkName(Editable editable, EditText editText){
        // The text is trimmed only for measuring and for the cut. If the sum is 64 or less, the
        // editor keeps the text exactly as typed, spaces included.
        String str = editable.toString().trim();
        int sum = getTextSum(str);
        if (sum > 64) {
            // For example, 33 wide characters sum to 66 and are cut to the first 32, a sum of 64.
            str = getStringLength(str, 64);
            TKToast.showToast(getContext().getApplicationContext(), getResources().getString(R.string.tk_rename_course_err2));
            editText.setText(str);
            editText.setSelection(editText.getText().toString().length());
        }
    }

    /**
     * Returns the shortest prefix whose weighted size reaches length, counting characters above
     * 255 as 2, or the prefix before a wide character that would pass it. If it is never
     * reached, src is returned whole. E.g. 31 wide characters plus "ab"
     * gives 33 characters, sized 64.
     */
    private String getStringLength(String src, int length){
        // Empty or null input gives "".
        if(TextUtils.isEmpty(src)){
            return "";
        }
        int size = 0;
        for (int i = 0; i < src.length(); i++){
            // 累计长度不超过 64
            if(src.charAt(i) > 255){
                if(size + 2 <= 64){
                    size += 2 ;
                }else{
                    // For example, "a" followed by 32 wide characters reaches 63 after 31 of them,
                    // and the next would make 65, so the first 32 characters are returned with a
                    // size of 63.
                    return src.substring(0, i) ;
                }
            }else{
                if(size + 1 <= 64){
                    ++size ;
                }
            }
            if(size >= length){
                return src.substring(0, i+1) ;
            }
        }
        return src ;
    }

    /**
     * 计算字符串长度， 中文*2 ，英文*1
     * 用于判断是否超过给定的 限制长度
     */
    public static int getTextSum(String text){
        // Works per UTF-16 char: "ab" plus two characters above 255 gives 2 + 4 = 6, and a
        // character stored as a surrogate pair counts 4.
        int strSize = 0;
        //自定义检测规则：中文*2；英文数字下划线*1
        for (int i = 0;i < text.length();i++){
            if (text.charAt(i) > 255){
                strSize += 2;
            }else {
                strSize++;
            }
        }
        return strSize;
    }



      /**
       * onDelectCourse fires only after the role checks pass, onRenameCommit gets the editor text,
       * and onRenameUi gets false when the rename panel opens and true when it closes through
       * cancel or a lift outside it.
       */
      public interface onCourseDelectRenameLisitener{
          void onDelectCourse();
          void onRenameCommit(String filename);
          void onRenameUi(boolean isCancle);
      }

}
