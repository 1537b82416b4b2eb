/*
 * Runs a group sign-up form screen. On start it asks the presenter for province data and for the
 * match's regions and groups. Its callbacks store these lists, and on a reapply they fill the form
 * with the earlier entry. The user picks a province, city and area, a group and a region from
 * bottom wheel dialogs, and keeps a member list through a child activity that reports back on
 * request code 10. Submitting checks the fields, builds a JSON object and sends it through the
 * presenter. A success reply has the handler close the screen one second later.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import app.config2.UserSession;
import app.config2.ValueHolder;
import app.view.ZJXSignUpInfoCallback;
import app.presenter.ProvincePresenter2;
import app.signup.picker.XJZSignUpHeZouCityAdapter;
import app.signup.picker.XJZSignUpHeZouAreaAdapter;
import app.signup.picker.XJZSignUpHeZouPickerListener;
import app.dialog.LayoutDialog;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.ZJXMembersEntity;
import com.dormetra.app.model.ZJXSignUpInfo;
import com.dormetra.app.ui.adapter.XJZMembersAdapter;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.OssManager;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter is created by createPresenter and reached through the base class field presenter.
 * Both presenter callbacks run after the base class has called initParams, which binds the views,
 * and initData2, which starts the loads.
 */
public class XJZSignUpHeZouActivity extends BaseMvpActivity<ProvincePresenter2> implements ZJXSignUpInfoCallback {

    /**
     * Values read from the "status" intent extra. Only STATUS_REAPPLY is compared in this class:
     * it makes onZJXSignUpInfoLoaded prefill the form from the earlier submission.
     */
    public static final int STATUS_NEW = 1;
    public static final int STATUS_REAPPLY = 2;

    public int matchCategoryId;
    /**
     * -1 means no group chosen yet, and submitSignUp refuses to send while either id is -1. The
     * ids are set by the confirm buttons of the group and region dialogs, or by selectGroup and
     * selectRegion during a prefill.
     */
    public int groupId = -1;
    public int regionId = -1;
    /**
     * Last index reported by the region wheel. It starts at 0, so confirming without scrolling
     * picks the first region. groupIndex also defaults to 0 and behaves the same way for groups.
     */
    public int regionIndex = 0;
    public int groupIndex;

    /**
     * Lists currently backing the city and area wheels. The anonymous wheel adapters read these
     * fields on every call instead of copying them, so reassigning a field and then calling
     * setAdapter makes the wheel show the new list.
     */
    public List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cityList;
    public List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areaList;
    public String provinceId;
    public String cityId;
    public String areaId;
    /**
     * Names and ids of the last province, city and area reported by the picker wheels. Only the
     * three names reach the screen, as tvCity's text. The ids stay in these fields.
     */
    public String provinceName = "";
    public String cityName = "";
    public String areaName = "";
    /**
     * Set from the chosen region in showSaiQU and selectRegion. The fee is converted to text by
     * string concatenation.
     */
    public String feeText = "0";
    public String wxPayPath;
    public String zfbPayPath = "";

    public List<ZJXSignUpInfo.MatchCategoryGroupBean> groupList;
    public List<ZJXSignUpInfo.MatchRegionBean> regionList;
    /**
     * Starts as the "status" intent extra, or -10 when it is absent. onActivityResult later writes
     * the member editor's result status into this same field (0 add, 1 replace, 2 remove).
     */
    public int status;
    public ProvinceEntity provinceData;
    /**
     * Text of the member count field, kept current by the watcher in initListener. submitSignUp
     * reads the field again and compares it with the number of members in the adapter.
     */
    public String groupNum = "0";
    /**
     * Built by submitSignUp. It is kept as a field so that handler message 1 can send the same
     * body again after an upload finishes.
     */
    public JSONObject signUpJson;
    /**
     * Set to true when any permission in request 100 is denied. Nothing in this class sets it back
     * to false.
     */
    public boolean permissionDenied;
    public String cachedValue;
    /**
     * filePath comes from the gallery result (request 2) or from photoFile's path (request 1).
     * uploadFile passes it to the OSS builder as the local file.
     */
    public File photoFile;
    public Uri imageUri;
    public String filePath;
    /**
     * -1 means no member is selected for editing. A click on a list item sets it, and a removal
     * resets it to -1.
     */
    public int editIndex = -1;
    public XJZMembersAdapter membersAdapter;
    /**
     * The member clicked in the list. An edit result replaces it, and a removal result removes it
     * and clears it to null.
     */
    public ZJXMembersEntity selectedMember;
    /**
     * Set to 0 before adding a member and to 1 before editing one, just ahead of starting
     * XJZAddMembersActivity.
     */
    public int editMode;
    /**
     * Group and region dialogs are built on first use and shown again afterwards. Their wheel
     * contents are therefore fixed at first display.
     */
    public LayoutDialog groupDialog;
    public LayoutDialog regionDialog;
    /**
     * progressDialog covers the sign-up info load and is dismissed in onZJXSignUpInfoLoaded.
     * loadingDialog covers a submission and is dismissed in onNormalResultReceived or when an
     * upload fails.
     */
    public Dialog progressDialog;
    public Dialog loadingDialog;
    /**
     * Protocol document path of the chosen region, or empty when it has none. zhangcheng hands it
     * to PDFActivity.
     */
    public String protocolPath;
    /**
     * OSS upload state used by uploadFile. objectKey is read through getObjectKey as the object
     * key of the upload.
     */
    public OssManager ossManager;
    public String pendingPath;
    public String pendingName;
    public String objectKey;
    /**
     * Backing list for the member adapter when the first member is added before any adapter
     * exists. A prefill instead builds the adapter from the server's member list.
     */
    public List<ZJXMembersEntity> memberList = new ArrayList<>();


    /**
     * Rows that showRegionInfo shows or hides, depending on whether the chosen region carries a
     * value for each of them.
     */
    @BindView(R.id.rl_contain_city)
    public RelativeLayout rlSHCS;


    /**
     * The reason row is made visible only by fillUserInfo, which shows the reason returned with an
     * earlier submission.
     */
    @BindView(R.id.rl_reason)
    public RelativeLayout rlReason;

    @BindView(R.id.rl_sqzc)
    public RelativeLayout rlSQZC;

    @BindView(R.id.rl_bssj)
    public RelativeLayout rlBSSJ;

    @BindView(R.id.rl_bsdd)
    public RelativeLayout rlBSDD;

    @BindView(R.id.rl_bmlxdh)
    public RelativeLayout rlBMLXDH;

    @BindView(R.id.tv_reason)
    public TextView tvReason;

    @BindView(R.id.tv_bmlxdh)
    public TextView tvBMLXDH;

    @BindView(R.id.tv_bsdd)
    public TextView tvBSDD;

    @BindView(R.id.tv_contain_city)
    public TextView tvSHCS;

    @BindView(R.id.tv_bssj)
    public TextView tvBSSJ;

    @BindView(R.id.tv_sqzc)
    public TextView tvSQZC;

    /**
     * Submit button. fillUserInfo changes its label when the form is prefilled for a reapply.
     */
    @BindView(R.id.tv_identify)
    public TextView tvCommit;

    @BindView(R.id.edt_zuhemingcheng)
    public EditText edtZHMC;

    @BindView(R.id.edt_zuhe_num)
    public EditText edtZHNum;

    @BindView(R.id.tv_saiqu)
    public TextView tvSaiQu;

    @BindView(R.id.tv_cszb)
    public TextView tvGroup;

    @BindView(R.id.edt_name)
    public EditText edtName;

    /**
     * Holds the picked province, city and area names separated by tabs. submitSignUp compares its
     * text with a fixed prompt string to detect that nothing was picked.
     */
    @BindView(R.id.tv_city)
    public TextView tvCity;

    @BindView(R.id.edt_qumu)
    public EditText edtQuMu;

    @BindView(R.id.edt_zuoqu)
    public EditText edtZuoQu;

    @BindView(R.id.edt_bianqu)
    public EditText edtBianQu;

    @BindView(R.id.edt_time)
    public EditText edtQMTime;

    @BindView(R.id.edt_zdls)
    public EditText edtTeacher;

    @BindView(R.id.edt_szjg)
    public EditText edtJG;

    @BindView(R.id.tv_lxdh)
    public TextView tvMobile;


    /**
     * The no-argument Handler binds to the thread that builds the activity. Both the close message
     * and the resubmit message therefore run on that thread, even when they are sent from another
     * one.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Sent one second after a successful submission so the server's message stays
                // visible before the screen closes.
                case 100:
                    finish();
                    return;
                // Sent after a successful upload. It sends the JSON built by the last submitSignUp
                // call through the presenter, reached with a cast.
                case 1:
                    if (signUpJson != null) {
                        ((ProvincePresenter2) getSignUpPresenter(XJZSignUpHeZouActivity.this)).submitForm(signUpJson.toString());
                        return;
                    } else {
                        showToast(XJZSignUpHeZouActivity.this, "数据异常");
                        DialogUtils2.dismiss(loadingDialog);
                        return;
                    }
                default:
                    return;
            }
        }
    };

    /**
     * Left empty. The layout is set and views are bound in initParams.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initParams() {
        // setContentView must come first, because ButterKnife.bind looks up the annotated views in
        // the inflated layout.
        setContentView(R.layout.activity_xjz_baoming_hezou);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Starts both presenter loads. The sign-up info request uses the session mobile and the
        // "match_category_id" extra, which is -1 when absent. The progress dialog stays up until
        // onZJXSignUpInfoLoaded dismisses it, whether or not that load succeeds.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(XJZSignUpHeZouActivity.this, true);
        tvMobile.setText(UserSession.getInstance().getMobile());
        presenter.loadProvinces();
        status = getIntent().getIntExtra("status", -10);
        matchCategoryId = getIntent().getIntExtra("match_category_id", -1);

        presenter.loadSignUpInfo(UserSession.getInstance().getMobile(), matchCategoryId);
        progressDialog = DialogUtils2.create(context, "Loading...");
        DialogUtils2.show(progressDialog);
    }

    @Override
    public void initListener() {
        // Only afterTextChanged does work: it copies the field's full text into groupNum on every
        // edit, including edits made by setText during a prefill.
        edtZHNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                groupNum = s.toString();
            }
        });
    }

    @Override
    public ProvincePresenter2 createPresenter() {
        return new ProvincePresenter2(this);
    }

    /**
     * A successful reply with null data leaves provinceData null. The city picker then keeps
     * showing its wait message instead of opening.
     */
    @Override
    public void onProvinceLoaded(boolean succeed, String msg, ProvinceEntity data) {
        if (succeed) {
            if (data == null) {
                return;
            }
            this.provinceData = data;
        } else {
            showMessage(msg);
        }
    }

    /**
     * Dispatches the back button, city picker, submit button and add-member row. The city picker
     * opens only after onProvinceLoaded has stored data.
     */
    @OnClick({R.id.img_back, R.id.tv_city, R.id.tv_identify, R.id.ll_add})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_city:
                if (provinceData == null) {
                    showMessage("正在准备数据，请稍后再试");
                    return;
                }
                showProvincePicker();
                break;
            case R.id.tv_identify:
                submitSignUp();
                break;
            case R.id.ll_add:
                startAddMember();
                break;
            default:
                break;
        }
    }

    /**
     * Request code 10 sends the editor's result to onActivityResult. No entity extra is passed,
     * which sets this call apart from editing an existing member.
     */
    private void startAddMember() {

        editMode = 0;
        Intent intent = new Intent(context, XJZAddMembersActivity.class);
        startActivityForResult(intent, 10);
    }

    /**
     * Builds a new three-wheel dialog on every call, unlike the group and region dialogs, which
     * are reused. It needs provinceData to hold at least one province whose first city has at
     * least one area, because the first entries are read with get(0).
     */
    protected void showProvincePicker() {

        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_province);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(attributes);
        WheelView pv = (WheelView) dialog.findViewById(R.id.wv_province);
        WheelView cv = (WheelView) dialog.findViewById(R.id.wv_city);
        WheelView av = (WheelView) dialog.findViewById(R.id.wv_area);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView sure = (TextView) dialog.findViewById(R.id.tv_sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // The fields are preset to the first province, city and area so that confirming without
        // scrolling returns those entries. These presets overwrite any earlier selection as soon
        // as the dialog opens.
        List<ProvinceEntity.ProvinceCityInfoBean> provinceCityInfo = provinceData.getProvince_city_info();

        ProvinceEntity.ProvinceCityInfoBean provinceInfoBean = provinceCityInfo.get(0);

        cityList = provinceInfoBean.getCity_info();

        ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean = cityList.get(0);

        areaList = cityInfoBean.getArea_info();

        provinceName = provinceInfoBean.getProvince_name();
        provinceId = provinceInfoBean.getProvince_id();

        cityName = cityList.get(0).getCity_name();
        cityId = cityList.get(0).getCity_id();

        areaName = areaList.get(0).getName();
        areaId = areaList.get(0).getArea_id();

        // indexOf always returns 0 in these adapters, so the wheel cannot map a value back to its
        // position. Selections are tracked only through the listeners below.
        av.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return areaList.size();
            }

            @Override
            public String getItem(int index) {
                return areaList.get(index).getName();
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });
        cv.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return cityList.size();
            }

            @Override
            public String getItem(int index) {
                return cityList.get(index).getCity_name();
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });

        pv.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return provinceCityInfo.size();
            }

            @Override
            public String getItem(int index) {
                return provinceCityInfo.get(index).getProvince_name();
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });


        // A new province resets the city and area wheels and the matching fields to that
        // province's first city and that city's first area. It then installs the XJZSignUpHeZou
        // adapter and listener classes, and from then on the city wheel uses
        // XJZSignUpHeZouPickerListener instead of the listener set below.
        pv.setOnItemSelectedListener(index -> {

            ProvinceEntity.ProvinceCityInfoBean provinceCityInfoBean = provinceCityInfo.get(index);
            provinceId = provinceCityInfoBean.getProvince_id();
            provinceName = provinceCityInfoBean.getProvince_name();

            cityList = provinceCityInfoBean.getCity_info();
            cv.setAdapter(new XJZSignUpHeZouCityAdapter(this));
            cv.setCurrentItem(0);

            // For example, picking province 2 sets cityList to that province's cities, records
            // city 0, and then loads city 0's areas and records area 0.
            ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean1 = cityList.get(0);
            cityId = cityInfoBean1.getCity_id();
            cityName = cityInfoBean1.getCity_name();

            areaList = cityInfoBean1.getArea_info();
            areaId = areaList.get(0).getArea_id();
            areaName = areaList.get(0).getName();
            av.setAdapter(new XJZSignUpHeZouAreaAdapter(this));
            av.setCurrentItem(0);
            cv.setOnItemSelectedListener(new XJZSignUpHeZouPickerListener(this, av));
        });


        // Copies the chosen area's id and name. The name reaches the screen only when the user
        // confirms.
        av.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean = areaList.get(index);
                areaId = areaInfoBean.getArea_id();
                areaName = areaInfoBean.getName();
            }
        });

        // Initial city listener. It swaps in the new city's areas, moves the area wheel back to 0
        // and records the first area, so the area fields never point into another city's list.
        cv.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean = cityList.get(index);
                cityId = cityInfoBean.getCity_id();
                cityName = cityInfoBean.getCity_name();
                areaList = cityInfoBean.getArea_info();
                areaId = areaList.get(0).getArea_id();
                areaName = areaList.get(0).getName();
                av.setAdapter(new WheelAdapter<String>() {
                    @Override
                    public int getItemsCount() {
                        return areaList.size();
                    }

                    @Override
                    public String getItem(int index) {
                        return areaList.get(index).getName();
                    }

                    @Override
                    public int indexOf(String o) {
                        return 0;
                    }
                });
                av.setCurrentItem(0);
                // The area listener is reinstalled after the adapter change and reads areaList at
                // call time, so its indexes refer to the new city's areas.
                av.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean = areaList.get(index);
                        areaId = areaInfoBean.getArea_id();
                        areaName = areaInfoBean.getName();
                    }
                });
            }
        });

        // Only the names reach tvCity, as "province\tcity\tarea". Cancelling leaves tvCity
        // unchanged, but the name and id fields keep whatever the wheels last reported.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCity.setText(provinceName + "\t" + cityName + "\t" + areaName);
                dialog.cancel();
            }
        });
        // Wheels start at their first entries and do not wrap around, matching the presets above.
        pv.setCurrentItem(0);
        cv.setCurrentItem(0);
        av.setCurrentItem(0);
        pv.setCyclic(false);
        cv.setCyclic(false);
        av.setCyclic(false);

    }

    /**
     * Request 2 is a gallery pick, request 1 is a camera shot and request 10 with result 10 is the
     * member editor. Request 100 with result 3 is accepted and does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 3) {

        } else if (requestCode == 2) {
            // Looks up the picked image's file path in the MediaStore DATA column of the returned
            // URI and reads the first row.
            Uri uri = data.getData();
            String[] arr = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, arr, null, null, null);
            cursor.moveToFirst();
            filePath = cursor.getString(cursor.getColumnIndex(arr[0]));
            cursor.close();

        } else if (requestCode == 1) {
            filePath = photoFile.getPath();

        } else if (requestCode == 10 && resultCode == 10) {
            // This writes the editor's status into the activity's status field, replacing the
            // value taken from the intent. It chooses between add (0), replace (1) and remove (2).
            status = data.getIntExtra("status", 0);
            if (status == 0) {
                ZJXMembersEntity adderEntity = data.getParcelableExtra("entity");
                // createMembersAdapter assigns membersAdapter as a side effect, so the addData
                // call below works even for the very first member.
                if (membersAdapter == null) {
                    BaseQuickAdapter baseQuickAdapter = createMembersAdapter(memberList);
                    initDefaultLinearRecyclerView(baseQuickAdapter, null);
                }
                membersAdapter.addData(adderEntity);
                membersAdapter.notifyDataSetChanged();
            } else if (status == 1) {
                if (membersAdapter != null) {
                    ZJXMembersEntity editorEntity = data.getParcelableExtra("entity");
                    // Removing the old object and inserting at editIndex keeps the member's
                    // position. For example, [A,B,C] with B at index 1 becomes [A,C] and then
                    // [A,B',C].
                    if (editIndex != -1) {
                        membersAdapter.remove(selectedMember);
                        membersAdapter.addData(editIndex, editorEntity);
                    }
                    membersAdapter.notifyDataSetChanged();
                }
            } else if (status == 2) {
                if (membersAdapter != null) {
                    // Removes the clicked member and clears the selection, so a later result
                    // cannot act on a stale index.
                    ZJXMembersEntity selectMember = null;
                    membersAdapter.remove(selectedMember);
                    selectedMember = selectMember;
                    editIndex = -1;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as delivered when the request is interrupted, is ignored and
        // leaves the flag unchanged.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case 100:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        permissionDenied = true;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a message when the info load returned no groups. Otherwise it builds the dialog once,
     * taking the names from groupList at that moment, and reuses it afterwards.
     */
    @OnClick({R.id.rl_cszb})
    public void showCSZB(View v) {
        if (groupList == null || groupList.size() == 0) {
            showMessage("暂无参赛组别信息");
            return;
        } else {
            if (groupDialog == null) {
                groupDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_model);
                groupDialog.show();
                groupDialog.setCanceledOnTouchOutside(false);
                groupDialog.setCancelable(false);

                Window window = groupDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = ScreenUtils.getScreenWidth(context);
                window.setAttributes(attributes);
                List<String> names = new ArrayList<>();
                for (ZJXSignUpInfo.MatchCategoryGroupBean matchCategoryGroupBean : groupList) {
                    names.add(matchCategoryGroupBean.getName());
                }
                WheelView pickerView = (WheelView) groupDialog.findViewById(R.id.wv_model);
                TextView title = (TextView) groupDialog.findViewById(R.id.tv_title);
                title.setText("组别");
                pickerView.setCyclic(false);
                pickerView.setTextSize(14);
                pickerView.setTextColorCenter(getResources().getColor(R.color.white));
                pickerView.setAdapter(new WheelAdapter<String>() {
                    @Override
                    public int getItemsCount() {
                        return names.size();
                    }

                    @Override
                    public String getItem(int index) {
                        return names.get(index);
                    }

                    @Override
                    public int indexOf(String o) {
                        return 0;
                    }
                });
                // groupIndex keeps its value across reopenings, so the confirm button always uses
                // the wheel's last reported position.
                pickerView.setOnItemSelectedListener(index -> groupIndex = index);

                groupDialog.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> groupDialog.dismiss());
                // Confirming sets both the label and groupId from the same index, so what the user
                // sees and the id that gets sent always match.
                groupDialog.findViewById(R.id.tv_sure).setOnClickListener(v1 -> {
                    tvGroup.setText(names.get(groupIndex));
                    groupId = groupList.get(groupIndex).getMatch_category_group_id();
                    groupDialog.dismiss();
                });
            } else {
                groupDialog.show();
            }
        }
    }

    /**
     * Works like showCSZB. Confirming also copies the region's fee, payment paths and detail rows
     * into the form.
     */
    @OnClick({R.id.rl_saiqu})
    public void showSaiQU(View v) {
        if (regionList == null || regionList.size() == 0) {
            showMessage("暂无赛区信息");
            return;
        } else {
            if (regionDialog == null) {
                regionDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_model);
                regionDialog.show();
                regionDialog.setCanceledOnTouchOutside(false);
                regionDialog.setCancelable(false);

                Window window = regionDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = ScreenUtils.getScreenWidth(context);
                window.setAttributes(attributes);
                List<String> names = new ArrayList<>();
                for (ZJXSignUpInfo.MatchRegionBean matchRegionBean : regionList) {
                    names.add(matchRegionBean.getRegion_name());
                }
                WheelView pickerView = (WheelView) regionDialog.findViewById(R.id.wv_model);
                TextView title = (TextView) regionDialog.findViewById(R.id.tv_title);
                title.setText("赛区");
                pickerView.setCyclic(false);
                pickerView.setTextSize(14);
                pickerView.setTextColorCenter(getResources().getColor(R.color.white));
                pickerView.setAdapter(new WheelAdapter<String>() {
                    @Override
                    public int getItemsCount() {
                        return names.size();
                    }

                    @Override
                    public String getItem(int index) {
                        return names.get(index);
                    }

                    @Override
                    public int indexOf(String o) {
                        return 0;
                    }
                });
                pickerView.setOnItemSelectedListener(index -> regionIndex = index);

                regionDialog.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> regionDialog.dismiss());
                regionDialog.findViewById(R.id.tv_sure).setOnClickListener(v1 -> {
                    tvSaiQu.setText(names.get(regionIndex));
                    regionId = regionList.get(regionIndex).getMatch_region_id();
                    // The fee is turned into text by string concatenation, and the two payment
                    // paths are copied unchanged. showRegionInfo then shows or hides the detail
                    // rows for this region.
                    feeText = regionList.get(regionIndex).getFee() + "";
                    wxPayPath = regionList.get(regionIndex).getWx_path();
                    zfbPayPath = regionList.get(regionIndex).getZfb_path();
                    showRegionInfo(regionList.get(regionIndex));
                    regionDialog.dismiss();
                });
            } else {
                regionDialog.show();
            }
        }
    }

    /**
     * Opens PDFActivity with protocolPath in the "path" extra. showRegionInfo makes this row
     * visible only when the region has a protocol path.
     */
    @OnClick({R.id.rl_sqzc})
    public void zhangcheng(View v) {
        Intent intent = new Intent(context, PDFActivity.class);
        intent.putExtra("path", protocolPath);
        startActivity(intent);

    }

    /**
     * The lists must be stored before fillUserInfo runs, because selectGroup and selectRegion
     * return early while their list is null.
     */
    @Override
    public void onZJXSignUpInfoLoaded(boolean succeed, String msg, ZJXSignUpInfo data) {
        DialogUtils2.dismiss(progressDialog);
        if (succeed) {
            regionList = data.getMatch_region();
            groupList = data.getMatch_category_group();

            if (status == STATUS_REAPPLY) {
                fillUserInfo(data.getUser_match_info());
            }
        } else {
            showMessage(msg);
        }
    }

    /**
     * Each of the five rows is shown only when its value is non-empty. protocolPath is reset to
     * empty when the region has no protocol, so the previous region's document cannot be opened.
     */
    private void showRegionInfo(ZJXSignUpInfo.MatchRegionBean regionBean) {
        if (!TextUtils.isEmpty(regionBean.getMatch_protocal_path())) {
            rlSQZC.setVisibility(View.VISIBLE);
            protocolPath = regionBean.getMatch_protocal_path();
        } else {
            protocolPath = "";
            rlSQZC.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(regionBean.getCity_name())) {
            rlSHCS.setVisibility(View.VISIBLE);
            tvSHCS.setText(regionBean.getCity_name());
        } else {
            rlSHCS.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(regionBean.getMatch_time())) {
            rlBSSJ.setVisibility(View.VISIBLE);
            tvBSSJ.setText(regionBean.getMatch_time());
        } else {
            rlBSSJ.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(regionBean.getMatch_place())) {
            rlBSDD.setVisibility(View.VISIBLE);
            tvBSDD.setText(regionBean.getMatch_place());
        } else {
            rlBSDD.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(regionBean.getContact_mobile())) {
            rlBMLXDH.setVisibility(View.VISIBLE);
            tvBMLXDH.setText(regionBean.getContact_mobile());
        } else {
            rlBMLXDH.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the earlier submission into the form. The group and region are then matched against
     * the freshly loaded lists, and matchCategoryId is replaced with the server's value. Finally a
     * new member adapter is built from the returned member list, replacing any existing one.
     */
    private void fillUserInfo(ZJXSignUpInfo.UserMatchInfoBean userMatchInfo) {
        if (userMatchInfo == null) {
            return;
        }
        tvCommit.setText("重新提交");
        rlReason.setVisibility(View.VISIBLE);
        tvReason.setText(userMatchInfo.getReason());
        edtZHMC.setText(userMatchInfo.getGroup_name());
        edtZHNum.setText(userMatchInfo.getGroup_num() + "");
        edtName.setText(userMatchInfo.getName());
        groupNum = userMatchInfo.getGroup_num() + "";
        tvCity.setText(userMatchInfo.getCity_name());
        edtQuMu.setText(userMatchInfo.getScore_name());
        edtZuoQu.setText(userMatchInfo.getComposer());
        edtBianQu.setText(userMatchInfo.getArranger());
        edtQMTime.setText(userMatchInfo.getScore_time());
        edtTeacher.setText(userMatchInfo.getTeacher_name());
        edtJG.setText(userMatchInfo.getInstitution_name());

        selectGroup(userMatchInfo.getMatch_category_group_id());
        selectRegion(userMatchInfo.getMatch_region_id(), userMatchInfo.getGroup_num());
        matchCategoryId = userMatchInfo.getMatch_category_id();

        BaseQuickAdapter baseQuickAdapter = createMembersAdapter(userMatchInfo.getGroup_info());
        initDefaultLinearRecyclerView(baseQuickAdapter, null);
    }

    /**
     * Assigns the membersAdapter field as well as returning it, and callers rely on this. A click
     * on an item records edit mode 1, the index and the member, then opens the editor with that
     * member as the "entity" extra on request 10.
     */
    private BaseQuickAdapter createMembersAdapter(List<ZJXMembersEntity> memberList) {
        membersAdapter = new XJZMembersAdapter(memberList);
        membersAdapter.setOnItemClickListener((adapter, view, index) -> {
            editMode = 1;
            editIndex = index;
            selectedMember = getMembersAdapter(XJZSignUpHeZouActivity.this).getItem(index);
            Intent intent = new Intent(getAppContext(XJZSignUpHeZouActivity.this), XJZAddMembersActivity.class);
            intent.putExtra("entity", selectedMember);
            startActivityForResult(intent, 10);
        });
        return membersAdapter;
    }

    /**
     * The id is stored even when no group matches. In that case the label keeps its previous text
     * and the unmatched id is still sent on submit.
     */
    protected void selectGroup(int groupId) {
        if (groupList == null) {
            return;
        }
        this.groupId = groupId;
        for (ZJXSignUpInfo.MatchCategoryGroupBean matchCategoryGroupBean : groupList) {
            if (matchCategoryGroupBean.getMatch_category_group_id() == groupId) {
                tvGroup.setText(matchCategoryGroupBean.getName());
                break;
            }
        }
    }

    /**
     * Stores the id, then on the first matching region fills its label, fee text, payment paths
     * and detail rows. An id with no match changes only regionId.
     */
    protected void selectRegion(int regionId, int groupNum) {
        if (regionList == null) {
            return;
        }
        this.regionId = regionId;
        for (ZJXSignUpInfo.MatchRegionBean matchRegionBean : regionList) {
            if (matchRegionBean.getMatch_region_id() == regionId) {
                tvSaiQu.setText(matchRegionBean.getRegion_name());
                feeText = matchRegionBean.getFee() * groupNum + "";
                feeText = matchRegionBean.getFee() + "";
                zfbPayPath = matchRegionBean.getZfb_path();
                wxPayPath = matchRegionBean.getWx_path();
                showRegionInfo(matchRegionBean);
                break;
            }
        }
    }

    /**
     * On success the server's message is shown, and a finish is scheduled 1000 ms later through
     * message 100.
     */
    @Override
    public void onNormalResultReceived(boolean succeed, String msg, NormalResult data) {
        DialogUtils2.dismiss(loadingDialog);
        if (succeed) {
            showMessage(data.message);
            handler.sendEmptyMessageDelayed(100, 1000);
        } else {
            showMessage(msg);
        }
    }

    /**
     * 提交报名到服务器
     */
    private void submitSignUp() {
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time.
        String name = edtZHMC.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMessage("请输入组合名称");
            return;
        }
        // groupNum is read again from the field here, so the count check below always uses the
        // current text.
        groupNum = edtZHNum.getText().toString().trim();
        if (TextUtils.isEmpty(groupNum)) {
            showMessage("请输入组合人数");
            return;
        }

        String scoreName = edtQuMu.getText().toString().trim();
        if (TextUtils.isEmpty(scoreName)) {
            showMessage("请输入曲目名称");
            return;
        }

        String composer = edtZuoQu.getText().toString().trim();
        if (TextUtils.isEmpty(composer)) {
            showMessage("请输入作曲姓名");
            return;
        }

        String arranger = edtBianQu.getText().toString().trim();
        if (TextUtils.isEmpty(arranger)) {
            showMessage("请输入编曲姓名");
            return;
        }

        String scoreTime = edtQMTime.getText().toString().trim();
        if (TextUtils.isEmpty(scoreTime)) {
            showMessage("请输入曲目时长");
            return;
        }

        String trueName = edtName.getText().toString().trim();

        if (TextUtils.isEmpty(trueName)) {
            showMessage("请输入您的真实姓名");
            return;
        }

        String city = tvCity.getText().toString().trim();
        // The city is treated as unpicked while tvCity still holds exactly this prompt string. Any
        // other text passes.
        if (city.equals("请选择您的省市")) {
            showMessage("请选择您的省市");
            return;
        }

        if (regionId == -1) {
            showMessage("请选择赛区");
            return;
        }

        if (groupId == -1) {
            showMessage("请选择参赛组别");
            return;
        }
        // Teacher and institution are sent as entered, even when empty.
        String teacher = edtTeacher.getText().toString().trim();


        String institutionName = edtJG.getText().toString().trim();
        // The member count must equal the entered count. For example, a count of "3" with two
        // members in the list shows a mismatch message and stops.
        if (membersAdapter == null || membersAdapter.getData().size() == 0) {
            showMessage("请添加成员");
            return;
        }

        if (membersAdapter.getData().size() != Integer.valueOf(groupNum))
        {
            showMessage("成员数量不对");
            return;
        }

        // A new object replaces any earlier one, so a resend through handler message 1 always
        // carries the latest form.
        signUpJson = new JSONObject();
        try {
            signUpJson.put("mobile", UserSession.getInstance().getMobile());
            signUpJson.put("name", trueName);
            signUpJson.put("match_region_id", regionId);
            signUpJson.put("match_category_id", matchCategoryId);
            signUpJson.put("match_category_group_id", groupId);
            // The pedal flag is fixed at 0, and the video, payment and picture fields are sent
            // empty.
            signUpJson.put("need_pedal", 0);
            signUpJson.put("teacher_name", teacher);
            signUpJson.put("score_name", scoreName);
            signUpJson.put("score_time", scoreTime);
            signUpJson.put("video_path", "");
            signUpJson.put("video_name", "");
            signUpJson.put("institution_name", institutionName);
            signUpJson.put("group_name", name);
            signUpJson.put("group_num", groupNum);
            // Seconds since the epoch. For example, 1234567890123 ms becomes 1234567890.
            signUpJson.put("create_time", System.currentTimeMillis() / 1000);
            signUpJson.put("composer", composer);
            signUpJson.put("city_name", city);
            signUpJson.put("arranger", arranger);
            signUpJson.put("pay_name", "");
            signUpJson.put("pay_path", "");
            JSONArray jsonArray = new JSONArray();
            Gson gson = new Gson();
            // Each member is written to JSON text by Gson and parsed back into a JSONObject, so it
            // is nested as an object rather than as a quoted string.
            for (ZJXMembersEntity memberEntity : membersAdapter.getData()) {
                String json = gson.toJson(memberEntity);
                JSONObject jsonObject = new JSONObject(json);
                jsonArray.put(jsonObject);
            }

            signUpJson.put("group_info", jsonArray);
            signUpJson.put("pic_path", "");
            // The loading dialog is shown only after every put succeeds. A JSONException therefore
            // leaves no dialog open and is only printed.
            loadingDialog = DialogUtils2.create(XJZSignUpHeZouActivity.this, "正在处理");
            DialogUtils2.show(loadingDialog);
            String json = signUpJson.toString();
            presenter.submitForm(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds and starts the OSS upload on a new thread, using filePath and objectKey read through
     * the static accessors. A successful upload posts message 1 to the handler, which sends
     * signUpJson on the handler's thread.
     */
    private void uploadFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The builder receives the endpoint, bucket and access values together with the
                // local file and the object key.
                ossManager = new OssManager.Builder(XJZSignUpHeZouActivity.this)
                        .accessKeyId("YOUR_ACCESS_KEY_ID")
                        .accessKeySecret("YOUR_ACCESS_KEY_SECRET")
                        .endPoint("https://oss-cn-beijing.aliyuncs.com")
                        .bucketName("YOUR_BUCKET_NAME")
                        .localFilePath(getLocalFilePath(XJZSignUpHeZouActivity.this))
                        .objectKey(getObjectKey(XJZSignUpHeZouActivity.this))
                        .build();

                //上传
                ossManager.push();
                ossManager.setPushStateListener(new OssManager.OnPushStateListener() {
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException localError, ServiceException serviceError) {
                        DialogUtils2.dismiss(loadingDialog);
                        if (localError != null) {
                            showLocalError(XJZSignUpHeZouActivity.this, localError.getMessage());
                            LogUtils.e("localError", localError.getMessage());
                        }
                        if (serviceError != null) {
                            LogUtils.e("ErrorCode", serviceError.getErrorCode());
                            LogUtils.e("RequestId", serviceError.getRequestId());
                            LogUtils.e("HostId", serviceError.getHostId());
                            LogUtils.e("RawMessage", serviceError.getRawMessage());
                            showServiceError(XJZSignUpHeZouActivity.this, serviceError.getRawMessage());
                        }
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Message.obtain takes a message from the system pool. what = 1 selects
                        // the resubmit branch of the handler.
                        Message message = Message.obtain();
                        message.what = 1;
                        getHandler(XJZSignUpHeZouActivity.this).sendMessage(message);
                    }
                });


                // Progress reports are received and ignored.
                ossManager.setPushProgressListener(new OssManager.OnPushProgressListener() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    }
                });
            }
        }).start();
    }

    /**
     * Static helpers that take the activity explicitly and read or write its fields. Anonymous
     * classes in this file use several of them.
     */
    public static void showServiceError(XJZSignUpHeZouActivity activity, String serviceError) {
        activity.showMessage(serviceError);
    }

    public static void showLocalError(XJZSignUpHeZouActivity activity, String message) {
        activity.showMessage(message);
    }

    public static Handler getHandler(XJZSignUpHeZouActivity activity) {
        return activity.handler;
    }

    public static String getLocalFilePath(XJZSignUpHeZouActivity activity) {
        return activity.filePath;
    }

    public static String getObjectKey(XJZSignUpHeZouActivity activity) {
        return activity.objectKey;
    }

    public static Context getAppContext(XJZSignUpHeZouActivity activity) {
        return activity.context;
    }

    public static XJZMembersAdapter getMembersAdapter(XJZSignUpHeZouActivity activity) {
        return activity.membersAdapter;
    }

    /**
     * The setters return the value they store, so a caller can use the call inside an expression.
     */
    public static String setCityId(XJZSignUpHeZouActivity activity, String cityId) {
        activity.cityId = cityId;
        return cityId;
    }

    public static String setAreaId(XJZSignUpHeZouActivity activity, String areaId) {
        activity.areaId = areaId;
        return areaId;
    }

    public static int setEditIndex(XJZSignUpHeZouActivity activity, int index) {
        activity.editIndex = index;
        return index;
    }

    public static void showToast(XJZSignUpHeZouActivity activity, String message) {
        activity.showMessage(message);
    }

    public static int setEditMode(XJZSignUpHeZouActivity activity, int mode) {
        activity.editMode = mode;
        return mode;
    }

    /**
     * Returns the presenter under the ValueHolder type. The handler casts it back to
     * ProvincePresenter2, which works because createPresenter always builds that class.
     */
    public static ValueHolder getSignUpPresenter(XJZSignUpHeZouActivity activity) {
        return activity.presenter;
    }

}
