/*
 * Shows a saved invoice request read-only. initView starts four loads: provinces, the default
 * address, the user's invoice headers and the invoice detail. Each load reports back through its
 * own callback, in any order. Each callback stores its result and retries the rendering step that
 * depends on it. The mailing address appears only once the detail's address id, the province data
 * and the address list are all present. The company fields appear once both the detail's header id
 * and the header list have arrived.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.view.InvoiceCallback;
import app.presenter.InvoicePresenter2;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.InvoiceDetailEntity;
import com.dormetra.app.model.InvoiceListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.utils.AddressUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

public class InvoiceDetailActivity extends BaseMvpActivity<InvoicePresenter2> implements InvoiceCallback {

    /**
     * -1 means the detail has not yet supplied an address id, and applySelectedAddress does
     * nothing until it has.
     */
    public int addressId = -1;
    /**
     * -1 means no header id from the detail yet; showSelectedInvoice waits for it.
     */
    public int userInvoiceId = -1;
    /**
     * Stays null until onInvoiceListed succeeds, which showSelectedInvoice treats as "not loaded".
     */
    public List<InvoiceListEntity.InvoiceListBean> invoiceList;
    public ProvinceEntity province;
    public AddressEntity addressEntity;
    public int invoiceId;
    public Dialog loadingDialog;
    /**
     * Set by the province and address callbacks, these two flags gate applySelectedAddress.
     */
    public boolean provinceLoaded;
    public boolean addressLoaded;
    public double price;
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
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.img_select)
    public ImageView imgSelect;
    @BindView(R.id.img_commit)
    public ImageView imgCommit;
    @BindView(R.id.img_choose_company)
    public ImageView imgChoose;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_invoice_open);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);


        // A missing "id" extra yields 0, which is still passed to loadInvoiceDetail.
        invoiceId = getIntent().getIntExtra("id", 0);

        // Creates the dialog only once per activity instance.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils2.create(context, "Loading...");
        }

        // Hides the selection and submit images and disables the radio buttons, so the screen
        // shows data but cannot be edited.
        imgSelect.setVisibility(View.GONE);
        imgCommit.setVisibility(View.GONE);
        imgChoose.setVisibility(View.GONE);
        disableRadioGroup(rg);

        // Only onInvoiceDetail dismisses this dialog, so the other three loads can still be
        // pending after it disappears.
        DialogUtils2.show(loadingDialog);
        presenter.loadProvinceList();
        // true marks this as an automatic load; onInvoiceAddress applies the address only for such
        // results.
        presenter.loadDefaultAddress(true);
        presenter.loadInvoiceList();
        presenter.loadInvoiceDetail(invoiceId);
    }

    /**
     * Builds the text as region, then other_info, a CRLF, and the recipient name and mobile
     * separated by a space. AddressUtils derives the region from the loaded province data and the
     * address's province, city and area. No separator is inserted between the region and
     * other_info.
     */
    private void setAddressText(AddressEntity.AddressListBean address) {
        StringBuilder sb = new StringBuilder();
        sb.append(address.getOther_info());
        sb.append("\r\n");
        sb.append(address.getRecipient_name());
        sb.append(" ");
        sb.append(address.getRecipient_mobile());

        StringBuilder sb2 = new StringBuilder();
        sb2.append(AddressUtils.getAddress(province, address.getProvince(), address.getCity(), address.getArea()));

        tvPeopleAddress.setText(sb2.toString() + sb.toString());
    }

    /**
     * Renders only when all three inputs exist. For example, if the detail arrives first with
     * address id 5, this returns early. The later of the province and address callbacks then finds
     * id 5 in the list and writes it. If no address matches, the field keeps its current text.
     */
    private void applySelectedAddress() {
        if (addressId == -1) {
            return;
        }

        if (!provinceLoaded) {
            return;
        }

        if (!addressLoaded) {
            return;
        }

        for (AddressEntity.AddressListBean bean : addressEntity.getAddress_list()) {
            if (bean.getAddress_id() == addressId) {
                setAddressText(bean);
                break;
            }
        }
    }

    private void showInvoiceInfo(InvoiceDetailEntity.InvoiceInfoBean invoiceInfo) {
        if (invoiceInfo == null) {
            return;
        }


        // A header_type of 1 selects the email branch: the label reads "receiving email", rbp is
        // checked, and the email fills the address view. Any other value selects the postal branch
        // with the "mailing address" label.
        if (invoiceInfo.getHeader_type() == 1) {
            tv1.setText("接收邮箱");
            rbp.setChecked(true);
            tvPeopleAddress.setText(invoiceInfo.getEmail());
        } else {
            tv1.setText("邮寄地址");
            rbz.setChecked(true);
            addressId = invoiceInfo.getAddress_id();
            applySelectedAddress();
        }

        // Prefixes the price with the yuan sign as returned, with no formatting.
        tvPrice.setText("￥" + invoiceInfo.getPrice());
        userInvoiceId = invoiceInfo.getUser_invoice_id();
        // May run before the header list arrives, in which case onInvoiceListed renders the
        // company fields later.
        showSelectedInvoice();
    }

    /**
     * Requires both the header id and the list. It scans the list for the first matching
     * user_invoice_id. If nothing matches, the company fields stay as they are.
     */
    private void showSelectedInvoice() {
        if (userInvoiceId == -1) {
            return;
        }

        if (invoiceList == null) {
            return;
        }

        InvoiceListEntity.InvoiceListBean invoice = null;
        for (InvoiceListEntity.InvoiceListBean en : invoiceList) {
            if (en.getUser_invoice_id() == userInvoiceId) {
                invoice = en;
                break;
            }
        }

        if (invoice != null) {
            tvName.setText(invoice.getCompany_name());
            tvSH.setText(invoice.getTaxpayer_id());
            tvBank.setText(invoice.getBank_name());
            tvAccount.setText(invoice.getBank_account());
            tvAddress.setText(invoice.getAddress());
            tvPhone.setText(invoice.getPhone_number());
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public InvoicePresenter2 createPresenter() {
        return new InvoicePresenter2(this);
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onInvoiceResult(boolean success, String msg, NormalResult result) {

    }

    @Override
    public void onInvoiceListed(boolean success, String msg, InvoiceListEntity entity) {
        if (success) {
            invoiceList = entity.getInvoice_list();
            showSelectedInvoice();
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onInvoiceProvince(boolean success, String msg, ProvinceEntity entity) {
        if (success) {
            provinceLoaded = true;
            province = entity;
            // The flag check mirrors the gate inside applySelectedAddress, so the address is drawn
            // whichever of the province and address loads finishes last.
            if (addressLoaded) {
                applySelectedAddress();
            }
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onInvoiceAddress(boolean success, String msg, AddressEntity entity, boolean isAuto) {
        if (success) {
            addressLoaded = true;
            addressEntity = entity;

            // Only automatic loads render here; an address result with isAuto false is stored
            // without redrawing.
            if (isAuto && provinceLoaded) {
                applySelectedAddress();
            }
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onInvoiceDetail(boolean success, String msg, InvoiceDetailEntity entity) {
        // Dismissed on both success and failure, so a failed detail load does not leave the dialog
        // showing.
        DialogUtils2.dismiss(loadingDialog);
        if (success) {
            // A successful but empty response leaves the screen blank without any message.
            if (entity == null) {
                return;
            }

            showInvoiceInfo(entity.getInvoice_info());
        } else {
            showMessage(msg);
        }
    }

    /**
     * Disables each direct child of the group. Buttons nested deeper inside a child view stay
     * enabled.
     */
    public void disableRadioGroup(RadioGroup rg) {
        for (int i = 0; i < rg.getChildCount(); i++) {
            View relRB = rg.getChildAt(i);

            relRB.setEnabled(false);
        }
    }
}
