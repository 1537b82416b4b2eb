/*
 * Shows a training sign-up form whose title, train id, price and prefill data arrive as routed
 * extras. On every resume with a logged-in user, it asks the presenter for the province list.
 * onProvinceLoaded then stores the list and prefills the form from verifyInfo. Every text edit,
 * gender tap, instrument toggle and wheel-dialog confirm calls updateSubmitButton, which recolours
 * the pay button. On submit, the fields become JSON for the presenter. onNormalResultReceived then
 * either closes the screen (free training) or opens the prepay page, depending on the signUpType
 * chosen from the price.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.adapter.WheelAdapter;
import app.config2.UserSession;
import app.view.ProvinceCallback;
import app.presenter.ProvincePresenter;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.contrarywind.view.WheelView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.VerifyInfo;
import com.dormetra.app.model.eventbusmsg.FinishTrainMsg;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/TrainReportActivity")
public class TrainReportActivity extends BaseMvpActivity<ProvincePresenter> implements ProvinceCallback {
    @Autowired(name = "title")
    public String title;
    @Autowired(name = "train_id")
    public int trainId;
    @Autowired(name = "price")
    public double price;
    @Autowired(name = "verify_info")
    public VerifyInfo.VerifyInfoBean verifyInfo;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.edt_name)
    public EditText edtName;
    @BindView(R.id.edt_jigou)
    public EditText edtJiGou;
    @BindView(R.id.rb_man)
    public RadioButton rbMan;
    @BindView(R.id.rb_women)
    public RadioButton rbWomen;
    @BindView(R.id.tv_xueli)
    public TextView tvXueLi;
    /**
     * -1 means no gender chosen yet, which blocks submission; the listeners store 1 for man and 0
     * for woman.
     */
    public int gender = -1;
    @BindView(R.id.edt_age)
    public EditText edtAge;
    @BindView(R.id.edt_school)
    public EditText edtSchool;
    @BindView(R.id.edt_zhuanye)
    public EditText edtZhuanYe;
    /**
     * Instrument flags toggled by the three check buttons; submitReport turns them into the
     * space-separated good_at text.
     */
    public boolean isDoubleManual;
    public boolean isPiano;
    public boolean isOtherInstrument;
    @BindView(R.id.rb_shuangpaijian)
    public RadioButton rbSPJ;
    @BindView(R.id.rb_gangqin)
    public RadioButton rbGQ;
    @BindView(R.id.rb_other)
    public RadioButton rbOther;
    @BindView(R.id.edt_jiaoling)
    public EditText edtJiaoLing;
    @BindView(R.id.edt_phone)
    public EditText edtPhone;
    @BindView(R.id.tv_province)
    public TextView tvProvince;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    public Dialog loadingDialog;
    public Dialog provinceDialog;
    public Dialog cityDialog;
    public Dialog gradeDialog;
    /**
     * Stays null until a successful province load, and the province dialog does nothing while it
     * is null.
     */
    public List<ProvinceEntity.ProvinceCityInfoBean> provinces;
    /**
     * Set only when a province is confirmed in the province dialog; while null, the city dialog
     * shows a prompt instead of opening.
     */
    public List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cities;
    /**
     * The "grade" value sent on submit is the index into this array, so reordering it changes what
     * the server receives.
     */
    public String[] educationLevels = new String[]{"高中","大专","本科","硕士","博士"};
    /**
     * Filled by the wheel dialogs or by verifyInfo; null or empty blocks submission.
     */
    public String provinceId;
    public String cityId;
    @BindView(R.id.tv_pay)
    public TextView tvPay;

    /**
     * Static accessors used by the anonymous click listeners; each setter returns the value it
     * stored.
     */
    public static boolean getDoubleManual(TrainReportActivity owner) {
        return owner.isDoubleManual;
    }

    public static boolean setDoubleManual(TrainReportActivity owner, boolean doubleManual) {
        owner.isDoubleManual = doubleManual;
        return doubleManual;
    }

    public static boolean getPiano(TrainReportActivity owner) {
        return owner.isPiano;
    }

    public static boolean setPiano(TrainReportActivity owner, boolean piano) {
        owner.isPiano = piano;
        return piano;
    }

    public static boolean getOtherInstrument(TrainReportActivity owner) {
        return owner.isOtherInstrument;
    }

    public static boolean setOtherInstrument(TrainReportActivity owner, boolean otherInstrument) {
        owner.isOtherInstrument = otherInstrument;
        return otherInstrument;
    }

    public static List getProvinces(TrainReportActivity owner) {
        return owner.provinces;
    }

    public static List getCities(TrainReportActivity owner) {
        return owner.cities;
    }

    public static String[] getEducationLevels(TrainReportActivity owner) {
        return owner.educationLevels;
    }

    /**
     * Checks every required input without stopping early, so the pay button is recoloured on every
     * call; it returns whether the form is complete. For example, if all text fields are filled
     * and a region is chosen but no instrument is toggled, it returns false and paints the button
     * grey.
     */
    public boolean updateSubmitButton() {
//      姓名，性别，年龄，机构名称，专业，学校，可以擅长的演奏种类，教龄，所在省市
        boolean canSubmit = true;
        String name = edtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            canSubmit = false;
        }
        String jigou = edtJiGou.getText().toString();
        if (TextUtils.isEmpty(jigou)) {
            canSubmit = false;
        }
        String age = edtAge.getText().toString();
        if (TextUtils.isEmpty(age)) {
            canSubmit = false;
        }
        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            canSubmit = false;
        }
        String zhuanye = edtSchool.getText().toString();
        if (TextUtils.isEmpty(zhuanye)) {
            canSubmit = false;
        }
        String school = edtZhuanYe.getText().toString();
        if (TextUtils.isEmpty(school)) {
            canSubmit = false;
        }
        String jiaoling = edtJiaoLing.getText().toString();
        if (TextUtils.isEmpty(jiaoling)) {
            canSubmit = false;
        }
        if (TextUtils.isEmpty(provinceId)) {
            canSubmit = false;
        }
        if (TextUtils.isEmpty(cityId)) {
            canSubmit = false;
        }
        // At least one of the three instruments must be selected.
        if (!(isPiano || isDoubleManual || isOtherInstrument)) {
            canSubmit = false;
        }
        if (gender == -1) {
            canSubmit = false;
        }
        // gradeIndex stays -1 until the education dialog is confirmed at least once.
        if (gradeIndex == -1) {
            canSubmit = false;
        }
        // Both a stored gender and a checked gender button are required.
        if (!rbMan.isChecked() && !rbWomen.isChecked()) {
            canSubmit = false;
        }
        // Purple when complete, grey otherwise; commit relies on the return value, not the colour.
        if (canSubmit) {
            tvPay.setBackgroundColor(Color.parseColor("#A94CE0"));
        } else {
            tvPay.setBackgroundColor(Color.parseColor("#C9C6C9"));
        }
        return canSubmit;
    }

    @Override
    public ProvincePresenter createPresenter() {
        return new ProvincePresenter(this);
    }

    @Override
    public void initParams() {
        // The layout must be set before ButterKnife.bind, because binding looks up the @BindView
        // views in it; every later use of those fields depends on this order.
        setContentView(R.layout.activity_train_report);
        ButterKnife.bind(TrainReportActivity.this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        tvTitle.setText(title);
        // Concatenation shows the double as Java prints it, e.g. 99.0 gives "99.0".
        tvPrice.setText(price + "");
        // A price of 0.0 or less gives type 2, which finishes the screen after a successful
        // sign-up. Any positive price, e.g. 99.0, gives type 1, which goes on to the prepay page.
        if (price <= 0) {
            signUpType = 2;
        } else {
            signUpType = 1;
        }
    }

    @Override
    public void initListener() {
        // These radio buttons act as independent toggles: each click flips the flag and forces the
        // checked state to match it, so a second click unchecks the button.
        rbSPJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDoubleManual(TrainReportActivity.this, !getDoubleManual(TrainReportActivity.this));
                rbSPJ.setChecked(getDoubleManual(TrainReportActivity.this));
                updateSubmitButton();
            }
        });
        rbGQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPiano(TrainReportActivity.this, !getPiano(TrainReportActivity.this));
                rbGQ.setChecked(getPiano(TrainReportActivity.this));
                updateSubmitButton();
            }
        });
        rbOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOtherInstrument(TrainReportActivity.this, !getOtherInstrument(TrainReportActivity.this));
                rbOther.setChecked(getOtherInstrument(TrainReportActivity.this));
                updateSubmitButton();
            }
        });
        // The gender buttons set a fixed value rather than toggling.
        rbMan.setOnClickListener(v -> {
            gender = 1;
            updateSubmitButton();
        });
        rbWomen.setOnClickListener(v -> {
            gender = 0;
            updateSubmitButton();
        });
        // Only afterTextChanged matters here; each edit re-runs the completeness check so the
        // button colour follows the text.
        edtJiaoLing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        edtJiGou.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        edtZhuanYe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        edtAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        edtSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
    }

    /**
     * -1 means the wheel has not been moved; the confirm handlers treat -1 as the first item.
     */
    public int provinceIndex = -1;
    public int cityIndex = -1;
    /**
     * The province dialog is built once and then reused, so reopening it keeps the wheel where it
     * was left.
     */
    @OnClick({R.id.tv_province})
    public void showProvinceDialog(View view) {
        if (provinces == null) {
            return;
        }
        if (provinceDialog != null) {
            provinceDialog.show();
        } else {
            provinceDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_choose_wheel);
            provinceDialog.show();
            provinceDialog.setCancelable(false);
            provinceDialog.setCanceledOnTouchOutside(false);
            Window window = provinceDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(windowParams);
            TextView title = provinceDialog.findViewById(R.id.tv_title);
            title.setText("省份");
            WheelView mWheelView = provinceDialog.findViewById(R.id.wv_model);
            mWheelView.setCyclic(false);
            mWheelView.setTextSize(14);
            mWheelView.setTextColorCenter(getResources().getColor(R.color.white));
            provinceDialog.findViewById(R.id.tv_cancel).setOnClickListener((t->{
                provinceDialog.dismiss();
            }));
            provinceDialog.findViewById(R.id.tv_sure).setOnClickListener((t->{
                // Confirming without scrolling picks the first province.
                if (provinceIndex == -1) {
                    provinceIndex = 0;
                }
                tvProvince.setText(provinces.get(provinceIndex).getProvince_name());
                provinceId = provinces.get(provinceIndex).getProvince_id();
                // The confirmed province's city list replaces cities, which makes the city dialog
                // usable.
                cities = provinces.get(provinceIndex).getCity_info();
                // cityNeedsReset is set whenever the province wheel moves. The city selection is
                // cleared only if the wheel moved since the last confirm, so confirming the same
                // province keeps the chosen city.
                if (cityNeedsReset) {
                    cityNeedsReset = false;
                    cityIndex = -1;
                    cityId = "";
                    tvCity.setText("-请选择-");
                }
                provinceDialog.dismiss();
                updateSubmitButton();
            }));
            // The adapter reads provinces each time it is asked, so it reflects the list held at
            // that moment.
            mWheelView.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return provinces.size();
                }

                @Override
                public String getItem(int index) {
                    return provinces.get(index).getProvince_name();
                }

                @Override
                public int indexOf(String o) {
                    return 0;
                }
            });

            mWheelView.setOnItemSelectedListener((index ->  {
                provinceIndex = index;
                cityNeedsReset = true;
            }));
            // Starts the wheel at provinceIndex, which restoreRegion may have set from verifyInfo.
            mWheelView.setCurrentItem(provinceIndex);
        }
    }
    /**
     * Set by the province wheel listener and cleared on province confirm; it decides whether the
     * city choice is wiped.
     */
    public boolean cityNeedsReset = false;

    @OnClick({R.id.tv_city})
    public void showCityDialog(View view) {
        // cities is only set by confirming a province, so prefilled data alone does not enable
        // this dialog.
        if (cities == null) {
            showMessage("请先选择省份");
            return;
        }

        //创建自定义Dialog
        final Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_choose_wheel);
        // Unlike the province dialog, a new city dialog is built on every open, so it always lists
        // the current province's cities.
        cityDialog = dialog;
        dialog.show();
        //点击外部可否掏消
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        //获得window
        final Window window = dialog.getWindow();
        //设置位置
        window.setGravity(Gravity.BOTTOM);
        //获得布局参数
        final WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = ScreenUtils.getScreenWidth(context);
        //设置布局参数
        window.setAttributes(windowParams);
        TextView title = dialog.findViewById(R.id.tv_title);
        title.setText("城市");
        WheelView mWheelView = dialog.findViewById(R.id.wv_model);
        mWheelView.setCyclic(false);
        mWheelView.setTextSize(14);
        mWheelView.setTextColorCenter(getResources().getColor(R.color.white));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener((t->{
            dialog.dismiss();
        }));
        dialog.findViewById(R.id.tv_sure).setOnClickListener((t->{
            // Confirming without scrolling picks the first city.
            if (cityIndex == -1) {
                cityIndex = 0;
            }
            tvCity.setText(cities.get(cityIndex).getCity_name());
            cityId = cities.get(cityIndex).getCity_id();
            dialog.dismiss();
            updateSubmitButton();
        }));
        mWheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return cities.size();
            }

            @Override
            public String getItem(int index) {
                return cities.get(index).getCity_name();
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });

        mWheelView.setOnItemSelectedListener((index) -> {
            cityIndex = index;
        });

        // Reopening starts at the last index the wheel reported, or the one restored from
        // verifyInfo.
        mWheelView.setCurrentItem(cityIndex);
    }

    public int gradeIndex = -1;
    @OnClick({R.id.tv_xueli})
    public void showGradeDialog(View view) {
        // A fresh dialog is built on each open, and no current item is set, unlike the province
        // and city pickers.
        final Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_choose_wheel);
        gradeDialog = dialog;
        dialog.show();
        //点击外部可否掏消
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        //获得window
        final Window window = dialog.getWindow();
        //设置位置
        window.setGravity(Gravity.BOTTOM);
        //获得布局参数
        final WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = ScreenUtils.getScreenWidth(context);
        //设置布局参数
        window.setAttributes(windowParams);
        TextView title = dialog.findViewById(R.id.tv_title);
        title.setText("学历");
        WheelView mWheelView = dialog.findViewById(R.id.wv_model);
        mWheelView.setCyclic(false);
        mWheelView.setTextSize(14);
        mWheelView.setTextColorCenter(getResources().getColor(R.color.white));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener((t->{
            dialog.dismiss();
        }));
        dialog.findViewById(R.id.tv_sure).setOnClickListener((t->{
            // Confirming without scrolling picks the first education level.
            if (gradeIndex == -1) {
                gradeIndex = 0;
            }
            tvXueLi.setText(educationLevels[gradeIndex]);
            dialog.dismiss();
            updateSubmitButton();
        }));
        mWheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return educationLevels.length;
            }

            @Override
            public String getItem(int index) {
                return educationLevels[index];
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });
        mWheelView.setOnItemSelectedListener((index) -> {
            gradeIndex = index;
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The load runs on every resume while logged in. Each load ends in onProvinceLoaded, which
        // refills the form from verifyInfo, replacing any text in fields it sets.
        if (UserSession.getInstance().isLoggedIn()) {
            loadingDialog = DialogUtils2.createLoadingDialog(this, "Loading...");
            DialogUtils2.showDialog(loadingDialog);
            presenter.loadProvinces();
        }
    }

    /**
     * EventBus subscriber: when a FinishTrainMsg is posted, this screen closes.
     */
    @Subscribe
    public void receive(FinishTrainMsg msg) {
        finish();
    }

    @OnClick({R.id.btn_back})
    public void finish(View view) {
        this.finish();
    }


    @Override
    public void onProvinceLoaded(boolean isSuccess, String message, ProvinceEntity entity) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (isSuccess && entity != null) {
            provinces = entity.getProvince_city_info();
        }
        fillFormFromVerifyInfo();
    }

    private void fillFormFromVerifyInfo() {
        if (verifyInfo == null)
            return;
        edtName.setText(verifyInfo.getNick_name());
        edtPhone.setText(verifyInfo.getMobile());
        // Any gender other than 0 checks the man button. For example, 2 checks "man" while the
        // gender field stays 2.
        gender = verifyInfo.getGender();
        if (gender == 0) {
            rbWomen.setChecked(true);
        } else {
            rbMan.setChecked(true);
        }
        edtJiGou.setText(verifyInfo.getIdentity());
        // Numbers are shown through string concatenation, so an age of 0 appears as "0".
        edtAge.setText(verifyInfo.getAge() + "");
        edtZhuanYe.setText(verifyInfo.getMajor());
        edtSchool.setText(verifyInfo.getSchool());
        edtJiaoLing.setText(verifyInfo.getTeach_year() + "");
        String good_at = verifyInfo.getGood_at();
        if (!TextUtils.isEmpty(good_at)) {
            // Splitting on a single space matches the format submitReport writes: "双排键 钢琴 " gives
            // two items, because Java drops trailing empty strings. Unrecognised words are
            // ignored.
            String[] items = good_at.split(" ");
            if (items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    String item = items[i];
                    if (item.equals("钢琴")) {
                        isPiano = true;
                        rbGQ.setChecked(true);
                    } else if (item.equals("双排键")) {
                        isDoubleManual = true;
                        rbSPJ.setChecked(true);
                    } else if (item.equals("其他")) {
                        isOtherInstrument = true;
                        rbOther.setChecked(true);
                    }
                }
            }
        }
        // The ids are taken directly from verifyInfo, so the region check in updateSubmitButton
        // can pass even if restoreRegion finds no matching province.
        provinceId = verifyInfo.getProvince();
        cityId = verifyInfo.getCity();
        restoreRegion(provinceId, cityId);
        updateSubmitButton();
    }

    public int signUpType = -1;
    @OnClick({R.id.tv_pay})
    public void commit(View view) {
        boolean success = updateSubmitButton();
        if (!success) {
            return;
        }
        submitReport();
    }

    @Override
    public void onNormalResultReceived(boolean isSuccess, String message, NormalResult result) {
        // On success, signUpType 2 (price 0 or less) shows a message and closes the screen; any
        // other type opens the prepay page. On failure, only the message is shown.
        if (isSuccess){
            if (signUpType == 2) {
                showMessage("报名成功");
                finish();
            } else {
                openPrePayPage();
            }
        } else {
            showMessage(message);
        }
    }

    /**
     * 根据上面的保存下来的进行赋值
     */
    private void restoreRegion(String provinceId, String cityId) {
        // Matches the saved ids against the loaded list to set the wheel indexes and display
        // names. Without a loaded list, or without a matching id, nothing changes.
        if (provinces==null) return;
        for (int i = 0; i < provinces.size(); i++) {
            ProvinceEntity.ProvinceCityInfoBean item = provinces.get(i);
            if (item.getProvince_id().equals(provinceId)) {
                provinceIndex = i;
                tvProvince.setText(item.getProvince_name());
                // This local list shadows the cities field, so the field is not set here and the
                // city dialog still asks for a province first.
                List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cities = item.getCity_info();
            // 如果有存储城市，赋值城市
                for (int j = 0; j < cities.size(); j++) {
                    ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityItem = cities.get(j);
                    if (cityItem.getCity_id().equals(cityId)) {
                        cityIndex = j;
                        tvCity.setText(cityItem.getCity_name());
                        break;
                    }
                }
                // Stops at the first province whose id matches.
                break;
            }
        }
    }

    /**
     * The JSON payload is built from the current form state and handed to the presenter. Gender is
     * read from the man button rather than the gender field, and grade is the index into
     * educationLevels. good_at keeps a trailing space, e.g. "双排键 钢琴 ". Age and teaching years are
     * sent as trimmed strings.
     */
    private void submitReport() {
        JSONObject jsonObject = new JSONObject();
        try {
            StringBuilder goodAt = new StringBuilder();
            if (isDoubleManual) {
                goodAt.append("双排键 ");
            }
            if (isPiano) {
                goodAt.append("钢琴 ");
            }
            if (isOtherInstrument) {
                goodAt.append("其他 ");
            }
            jsonObject.put("name", edtName.getText().toString().trim());
            jsonObject.put("institution_name", edtJiGou.getText().toString().trim());
            jsonObject.put("gender", rbMan.isChecked() ? 1 : 0);
            jsonObject.put("grade", gradeIndex);
            jsonObject.put("age", edtAge.getText().toString().trim());
            jsonObject.put("school_name", edtSchool.getText().toString().trim());
            jsonObject.put("major", edtZhuanYe.getText().toString().trim());
            jsonObject.put("good_at", goodAt.toString());
            jsonObject.put("teach_year", edtJiaoLing.getText().toString().trim());
            jsonObject.put("train_id", trainId);
            jsonObject.put("city", cityId);
            jsonObject.put("province", provinceId);
            String json = jsonObject.toString();
            presenter.uploadProvince(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the prepay page with -1 for the goods, video, score and base-level ids. The price goes
     * as its string form (99.0 becomes "99.0"), and the train id is passed through.
     */
    private void openPrePayPage() {
        ARouter.getInstance().build("/app/PrePayJYCCActivity")
                .withInt("goods_id", -1)
                .withInt("video_id", -1)
                .withInt("score_id", -1)
                .withInt("base_level_id", -1)
                .withString("title", "培训费用")
                .withString("goods_name", "")
                .withString("price", price+"")
                .withInt("train_id", trainId)
                .navigation();
    }


}
