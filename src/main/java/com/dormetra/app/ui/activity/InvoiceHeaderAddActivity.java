/*
 * Adds or edits one company invoice header. An "entity" extra switches the screen to edit mode and
 * prefills the six fields. Saving checks that each field is non-empty, builds a JSON body and
 * hands it to the presenter. A successful result closes the screen; a failure shows the returned
 * message.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.config2.UserSession;
import app.view.InvoiceListCallback;
import app.presenter.InvoicePresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.InvoiceListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.utils.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceHeaderAddActivity extends BaseMvpActivity<InvoicePresenter> implements InvoiceListCallback {

    @BindView(R.id.edt_name)
    public EditText edtName;
    @BindView(R.id.edt_number)
    public EditText edtSH;
    @BindView(R.id.edt_address)
    public EditText edtAddress;
    @BindView(R.id.edt_phone)
    public EditText edtPhone;
    @BindView(R.id.edt_bank_number)
    public EditText edtBankAccount;
    @BindView(R.id.edt_bank)
    public EditText edtBank;
    /**
     * The operation code sent as "opt": 0 for a new header, or 1 once an existing header was
     * passed in.
     */
    public int opt = 0;
    /**
     * Stays -1 when adding; in edit mode it holds the header's id, and it is sent as
     * user_invoice_id either way.
     */
    public int userInvoiceId = -1;

    public InvoiceListEntity.InvoiceListBean invoiceBean;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_invoice_header_add);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);


        // A missing extra yields null, which keeps the screen in add mode with empty fields.
        invoiceBean = getIntent().getParcelableExtra("entity");

        // An existing header was passed in: switch to edit mode
        if (invoiceBean != null) {
            opt = 1;
            userInvoiceId = invoiceBean.getUser_invoice_id();
            fillForm(invoiceBean);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public InvoicePresenter createPresenter() {
        return new InvoicePresenter(this);
    }

    @Override
    public void onInvoiceList(boolean success, String msg, InvoiceListEntity entity) {

    }

    @Override
    public void onInvoiceNormal(boolean success, String msg, NormalResult entity) {
        // Closing returns to the header list, whose onResume reloads and shows the change.
        if (success) {

            finish();
        } else {

            showMessage(msg);
        }
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.img_save)
    public void saveInvoiceHeader(View view) {
        // Fields are checked in this order, and the first empty one shows its prompt and stops the
        // save. For example, with name and taxpayer id filled but address empty, only the address
        // prompt appears and nothing is sent.
        String companyName = edtName.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            showMessage("请输入公司名称");
            return;
        }

        String companySH = edtSH.getText().toString();
        if (TextUtils.isEmpty(companySH)) {
            showMessage("请填写纳税人识别号");
            return;
        }

        String companyAddress = edtAddress.getText().toString();
        if (TextUtils.isEmpty(companyAddress)) {
            showMessage("请填写公司注册地址");
            return;
        }

        String companyPhone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(companyPhone)) {
            showMessage("请填写公司注册电话");
            return;

        }
        String companyBank = edtBank.getText().toString();
        if (TextUtils.isEmpty(companyBank)) {
            showMessage("请填写公司开户银行");
            return;
        }
        String companyBankAccount = edtBankAccount.getText().toString();
        if (TextUtils.isEmpty(companyBankAccount)) {
            showMessage("请填写银行账号");
            return;
        }

        JSONObject josn = new JSONObject();
        try {
            // The mobile number comes from the current UserSession, not from the form.
            josn.put("mobile", UserSession.getInstance().getMobile());
            josn.put("opt", opt);
            josn.put("user_invoice_id", userInvoiceId);
            josn.put("company_name", companyName);
            josn.put("taxpayer_id", companySH);
            josn.put("address", companyAddress);
            josn.put("phone_number", companyPhone);
            josn.put("bank_name", companyBank);
            josn.put("bank_account", companyBankAccount);
            // Every header saved from this screen is sent with header_type 0 and is_default 0.
            josn.put("header_type", 0);
            josn.put("is_default", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = josn.toString();
        presenter.submitInvoice(jsonStr);
    }

    /**
     * Copies the passed header's six values into the matching fields.
     */
    private void fillForm(InvoiceListEntity.InvoiceListBean bean) {
        edtName.setText(bean.getCompany_name());
        edtSH.setText(bean.getTaxpayer_id());
        edtAddress.setText(bean.getAddress());
        edtPhone.setText(bean.getPhone_number());
        edtBankAccount.setText(bean.getBank_account());
        edtBank.setText(bean.getBank_name());
    }
}
