/*
 * Collects what an invoice request needs and submits it to the presenter as a JSON string. At
 * start it reads the amount and pay record ids from the launching Intent, shows a loading dialog,
 * and asks the presenter for the province list and the address list. The default address is shown
 * only once both of those replies have succeeded, whichever arrives second. Each onResume reloads
 * the invoice header list, which keeps or picks the selected header and fills the header fields.
 * The radio group switches headerType between mode 0, which needs a chosen address, and mode 1,
 * which needs an email, and open() checks the matching input before building the request.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config2.UserSession;
import app.presenter.InvoicePresenter2;
import app.view.InvoiceCallback;
import app.dialog.LayoutDialog;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.InvoiceDetailEntity;
import com.dormetra.app.model.InvoiceListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.eventbusmsg.AddressMsg;
import com.dormetra.app.ui.adapter.InvoiceChooseAdapter;
import com.dormetra.app.utils.AddressUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Except for onInvoiceDetail, each presenter callback shows the message when result is false.
 */
public class InvoiceOpenActivity extends BaseMvpActivity<InvoicePresenter2> implements InvoiceCallback {

    @BindView(R.id.tv_address2)
    public TextView tvPeopleAddress;

    @BindView(R.id.edt_email)
    public EditText edtEmail;
    @BindView(R.id.tv)
    public TextView tv;
    @BindView(R.id.ll)
    public LinearLayout ll;
    @BindView(R.id.rb_z)
    public RadioButton rbz;
    @BindView(R.id.rb_p)
    public RadioButton rbp;
    @BindView(R.id.rg_zpxq)
    public RadioGroup rg;
    @BindView(R.id.tv_price)
    public TextView tvPrice;

    /**
     * Amount from the Intent extra "price", defaulting to 0.0; it is shown in tvPrice and sent
     * unchanged as price.
     */
    public double price;
    /**
     * Ids from the Intent extra "list"; when this is null, open() sends an empty array.
     */
    public List<Integer> payRecordIds;

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_number)
    public TextView tvSH;
    @BindView(R.id.tv_bank)
    public TextView tvBank;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    public Dialog loadingDialog;
    /**
     * The two flags are set only when a load succeeds, so whichever of the province and address
     * callbacks comes second applies the default address.
     */
    public boolean addressLoaded;
    public boolean provinceLoaded;
    /**
     * AddressUtils needs this to render region names, and chooseAddress refuses to open while it
     * is null.
     */
    public ProvinceEntity province;
    public AddressEntity addressEntity;

    /**
     * Header sent by open(), which refuses to submit while this is null.
     */
    public InvoiceListEntity.InvoiceListBean selectedInvoice;
    public List<InvoiceListEntity.InvoiceListBean> invoiceList;

    /**
     * Built lazily in chooseInvoice and discarded whenever a new header list arrives.
     */
    public Dialog chooseDialog;

    /**
     * -1 means no address is chosen, and open() rejects mode 0 while it is -1; it is set from the
     * default entry or from an AddressMsg.
     */
    public int addressId = -1;

    /**
     * Read from edtEmail only when headerType is 1; in mode 0 the last value read is sent as is.
     */
    public String email = "";

    /**
     * Set by the radio listener: 0 when rb_z is checked, 1 for any other button.
     */
    public int headerType = 0;

    @Override
    public InvoicePresenter2 createPresenter() {
        return new InvoicePresenter2(this);
    }

    /**
     * The text is the region string from AddressUtils, then other_info, a CRLF line break, and the
     * recipient name and mobile separated by a space.
     */
    private void showAddress(AddressEntity.AddressListBean addressBean) {
        String other_info = addressBean.getOther_info();
        String address = other_info + "\r\n" + addressBean.getRecipient_name() + " " + addressBean.getRecipient_mobile();
        tvPeopleAddress.setText(AddressUtils.getAddress(province, addressBean.getProvince(), addressBean.getCity(), addressBean.getArea()) + address);
    }

    /**
     * Applies the default address here only if the address list has already arrived; otherwise
     * onInvoiceAddress does it.
     */
    @Override
    public void onInvoiceProvince(boolean result, String message, ProvinceEntity mProvinceEntity) {
        if (result) {
            provinceLoaded = true;
            province = mProvinceEntity;
            if (addressLoaded) {
                applyDefaultAddress();
            }
        } else showMessage(message);
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    /**
     * Blocked until the province list has loaded, because showAddress needs it to render regions.
     */
    @OnClick(R.id.img_select)
    public void chooseAddress(View view) {
        if (province == null) {
            showMessage("正在准备数据，请稍后再试");
        } else {
            Intent intent = new Intent(context, AddressActivity.class);
            intent.putExtra("flag", 1);
            startActivity(intent);
        }
    }

    /**
     * A null list leaves the previous state as it is. The entry matching the current selection
     * stays selected; otherwise the first entry with is_default 1 becomes selected. With neither,
     * the fields are not refreshed.
     */
    private void setInvoices(List<InvoiceListEntity.InvoiceListBean> invoiceList) {
        if (invoiceList == null) return;
        this.invoiceList = invoiceList;
        // The dialog is rebuilt on next open so its adapter shows this list.
        if (chooseDialog != null) {
            chooseDialog.dismiss();
            chooseDialog = null;
        }
        // Reset because positions from the old dialog do not apply to the new list.
        selectedIndex = -1;
        // Matching by user_invoice_id keeps the user's choice across the reload in onResume and
        // swaps in the new bean object.
        if (selectedInvoice != null) {
            for (InvoiceListEntity.InvoiceListBean invoiceListBean : invoiceList) {
                if (Objects.equals(invoiceListBean.getUser_invoice_id(), selectedInvoice.getUser_invoice_id())) {
                    selectedInvoice = invoiceListBean;
                    selectedInvoice.setSelected(true);
                    showInvoice(selectedInvoice);
                    return;
                }
            }
        }
        // Reached only when there was no earlier selection or its id is no longer in the list.
        for (InvoiceListEntity.InvoiceListBean invoiceListBean : invoiceList) {
            if (invoiceListBean.getIs_default() == 1) {
                selectedInvoice = invoiceListBean;
                selectedInvoice.setSelected(true);
                break;
            }
        }
        if (selectedInvoice == null) return;
        showInvoice(selectedInvoice);
    }

    private void showInvoice(InvoiceListEntity.InvoiceListBean mInvoiceListBean) {
        tvName.setText(mInvoiceListBean.getCompany_name());
        tvSH.setText(mInvoiceListBean.getTaxpayer_id());
        tvBank.setText(mInvoiceListBean.getBank_name());
        tvAccount.setText(mInvoiceListBean.getBank_account());
        tvAddress.setText(mInvoiceListBean.getAddress());
        tvPhone.setText(mInvoiceListBean.getPhone_number());
    }

    /**
     * Uses the first entry whose statusX is 1; if no entry has it, addressId keeps its value and
     * nothing is shown.
     */
    private void applyDefaultAddress() {
        if (addressEntity == null) return;
        List<AddressEntity.AddressListBean> list = addressEntity.getAddress_list();
        for (AddressEntity.AddressListBean addressBean : list) {
            if (addressBean.getStatusX() == 1) { //默认地址 设置到控件中
                addressId = addressBean.getAddress_id();
                showAddress(addressBean);
                break;
            }
        }
    }

    @OnClick(R.id.img_choose_company)
    public void chooseInvoice() {
        if (invoiceList == null) {
            showMessage("数据正在加载，请稍后再试");
            return;
        }
        // The dialog and its adapter are built once and reused until the list is reloaded.
        if (chooseDialog == null) {
            chooseDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_choose_invoice);
            chooseDialog.show();
            chooseDialog.setCancelable(false);
            chooseDialog.setCanceledOnTouchOutside(false);
            Window window = chooseDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(params);
            // Position of the current header, or -1 when there is none; the click listener uses it
            // to clear the old tick.
            selectedIndex = invoiceList.indexOf(selectedInvoice);
            InvoiceChooseAdapter invoiceAdapter = new InvoiceChooseAdapter(invoiceList);

            invoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    InvoiceListEntity.InvoiceListBean item = invoiceAdapter.getItem(position);
                    // Tapping the ticked row does nothing. Otherwise the new row is ticked and the
                    // old one cleared, and both are refreshed with a payload so only those rows
                    // rebind.
                    if (item.isSelected()) return;
                    else {
                        item.setSelected(true);
                        invoiceAdapter.notifyItemChanged(position, 1);
                    }
                    if (selectedIndex != -1) {
                        invoiceAdapter.getItem(selectedIndex).setSelected(false);
                        invoiceAdapter.notifyItemChanged(selectedIndex, 1);
                    }
                    selectedIndex = position;
                }
            });

            // Confirm copies the ticked row into selectedInvoice; with nothing ticked, the old
            // selection stays.
            chooseDialog.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedIndex != -1) {
                        selectedInvoice = invoiceAdapter.getItem(selectedIndex);
                        showInvoice(selectedInvoice);
                    }
                    chooseDialog.dismiss();
                }
            });

            // The dialog is only dismissed here; onResume reloads the list when this screen
            // returns, and that rebuilds the dialog.
            chooseDialog.findViewById(R.id.img_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InvoiceHeaderAddActivity.class);
                    startActivity(intent);
                    chooseDialog.dismiss();
                }
            });

            RecyclerView rv = chooseDialog.findViewById(R.id.rv);
            setupLinearRecyclerView(rv, invoiceAdapter, null);
        } else {
            chooseDialog.show();
        }
    }


    /**
     * needGet is true for the first load from initData2 and false for reloads from receive(), so
     * only the first load picks the default address; the stored list is replaced either way.
     */
    @Override
    public void onInvoiceAddress(boolean result, String message, AddressEntity mAddressEntity, boolean needGet) {
        if (result) {
            addressLoaded = true;
            addressEntity = mAddressEntity;
            if (needGet && provinceLoaded) {
                applyDefaultAddress();
            }
        } else showMessage(message);
    }

    @Override
    public void onInvoiceDetail(boolean result, String message, InvoiceDetailEntity mInvoiceDetailEntity) {

    }

    /**
     * Also runs on first start, so the header list loads then and again after returning from
     * InvoiceHeaderAddActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadInvoiceList();
    }

    /**
     * Row ticked in the choose dialog, or -1 for none; it is copied into selectedInvoice only when
     * the confirm view is clicked.
     */
    public int selectedIndex = -1;

    /**
     * Checks run in order: a header is required, then an address in mode 0 or a non-blank email in
     * mode 1. The first check that fails shows a message and stops.
     */
    @OnClick(R.id.img_commit)
    public void open() {
        if (selectedInvoice == null) {
            showMessage("请选择发票抬头");
            return;
        }
        if (headerType == 0) {
            if (addressId == -1) {
                showMessage("请选择邮寄地址");
                return;
            }
        } else {
            email = edtEmail.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                showMessage("请输入邮箱");
                return;
            }
        }

//            mobile	手机号
//            price	总价
//            user_invoice_id	选择的发票抬头
//            email	邮箱
//            address_id	选择的地址
//            jgzs_pay_record_list
//            header_type
        JSONObject params = new JSONObject();

        // address_id and email are always sent. Example: with price 99.5, ids [3, 7] and mode 1
        // with no address picked, the body holds price 99.5, header_type 1, address_id -1 and
        // jgzs_pay_record_list [3,7].
        try {
            params.put("mobile", UserSession.getInstance().getMobile());
            params.put("price", price);
            params.put("user_invoice_id", selectedInvoice.getUser_invoice_id());
            params.put("email", email);
            params.put("address_id", addressId);
            params.put("header_type", headerType);

            JSONArray array = new JSONArray();
            if (payRecordIds != null) {
                for (Integer id : payRecordIds) {
                    array.put(id);
                }
            }
            params.put("jgzs_pay_record_list", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put threw a JSONException, the partly filled object is still sent.
        String tempStr = params.toString();
        presenter.submitInvoiceInfo(tempStr);
    }

    @Override
    public void onInvoiceListed(boolean result, String message, InvoiceListEntity mInvoiceListEntity) {
        // The loading dialog from initData2 stays up until the first header list reply, not the
        // province or address replies.
        DialogUtils2.closeDialog(loadingDialog);
        if (result) {
            if (mInvoiceListEntity == null) return;
            setInvoices(mInvoiceListEntity.getInvoice_list());
        } else
            showMessage(message);
    }

    @Override
    public void onInvoiceResult(boolean result, String message, NormalResult mNormalResult) {
        if (result) {
            // Result code 110 is set at once, and the activity finishes 1.5 seconds after the
            // success message.
            setResult(110, new Intent());
            showMessage("提交成功");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1500);
        } else showMessage(message);
    }


    @Subscribe
    public void receive(AddressMsg addressState) {

        // An id of -1 asks for a fresh address list without applying its default. Any other id is
        // selected at once, but its text changes only if that id is in the list already held.
        int ids = addressState.address_id;
        if (ids == -1) {  //执行点击操作 获得最新 的地址
            presenter.loadDefaultAddress(false);
        } else {
            addressId = ids;
            if (addressEntity == null) return;
            List<AddressEntity.AddressListBean> list = addressEntity.getAddress_list();
            for (AddressEntity.AddressListBean addressBean : list) {
                if (addressBean.getAddress_id() == addressId) {
                    showAddress(addressBean);
                    break;
                }
            }
        }
    }


    @Override
    public void initParams() {
        setContentView(R.layout.activity_invoice_open);
        // Fills the @BindView fields that every other method reads.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Each switch also shows the views for one mode and hides those of the other.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_z == checkedId) {
                    ll.setVisibility(View.VISIBLE);
                    tvPeopleAddress.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.GONE);
                    edtEmail.setVisibility(View.GONE);
                    headerType = 0;
                } else {
                    ll.setVisibility(View.GONE);
                    tvPeopleAddress.setVisibility(View.GONE);
                    tv.setVisibility(View.VISIBLE);
                    edtEmail.setVisibility(View.VISIBLE);
                    headerType = 1;
                }
            }
        });
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);


        payRecordIds = getIntent().getIntegerArrayListExtra("list");
        // The amount defaults to 0.0 when the extra is absent.
        price = getIntent().getDoubleExtra("price", 0.0);

        // Uses default double formatting, so an amount of 12 shows as ￥12.0.
        tvPrice.setText("￥" + price);

        loadingDialog = DialogUtils2.createLoadingDialog(this, "Loading...");
        DialogUtils2.showDialog(loadingDialog);
        // The province and address loads run in parallel; onInvoiceProvince and onInvoiceAddress
        // handle either order of replies.
        presenter.loadProvinceList();
        presenter.loadDefaultAddress(true);
    }
}
