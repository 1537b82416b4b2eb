package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static com.dormetra.app.TeacherTest.click;
import static com.dormetra.app.TeacherTest.get;
import static com.dormetra.app.TeacherTest.item;
import static com.dormetra.app.TeacherTest.next;
import static com.dormetra.app.TeacherTest.session;
import static com.dormetra.app.TeacherTest.text;
import static com.dormetra.app.TeacherTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetra.app.ui.activity.BuyTeacherTaoCanActivity;
import com.dormetra.app.ui.activity.InvoiceHeaderActivity;
import com.dormetra.app.ui.activity.InvoiceHeaderAddActivity;
import com.dormetra.app.ui.activity.InvoiceHistoryActivity;
import com.dormetra.app.ui.activity.InvoiceHistoryOrderActivity;
import com.dormetra.app.ui.activity.InvoiceManagerActivity;
import com.dormetra.app.ui.activity.InvoiceOpenActivity;
import com.dormetra.app.ui.activity.PDFOpenTCActivity;
import com.dormetra.app.ui.activity.TSOrderActivity;
import com.dormetra.app.ui.activity.TSOrderDetailActivity;
import com.dormetra.app.ui.activity.TeacherStoreGoodsDetailActivity;
import com.dormetra.app.ui.fragment.CanInvoiceFragment;
import com.dormetra.app.ui.fragment.QFTeacherFragment;
import com.dormetra.app.ui.fragment.TSOrderFragment;
import com.dormetra.app.ui.fragment.TeacherStoreFragment;
import com.dormetra.app.ui.fragment.TeacherTaoCanFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** Teacher: the teacher package (stays unpaid), the teacher store and its orders, invoice headers. */
@RunWith(RobolectricTestRunner.class)
public class TeacherShopTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * 教师套餐 shows the verified teacher without a package and opens the agreement; paying then finds no
     * WeChat and the package stays closed. (The agreement's PDF is drawn by the native pdfium library, which does
     * not run here, so its last page, which lets 继续 through, cannot be reached: the pay screen is opened as 继续 does.)
     */
    @Test
    public void teacherPackageStaysUnpaid() throws Exception {
        String teacher = TeacherTest.teacher(false);
        QFTeacherFragment tab = TeacherTest.teachingTab();
        tab.viewPager.setCurrentItem(1);
        TeacherTaoCanFragment taoCan = (TeacherTaoCanFragment) tab.fragmentList.get(1);
        waitFor(() -> "未开通".equals(taoCan.tvTC.getText().toString()));
        assertEquals("已认证", taoCan.tvRZ.getText().toString());
        assertEquals(View.VISIBLE, taoCan.imgLJKT.getVisibility());
        click(taoCan.imgLJKT);
        PDFOpenTCActivity agreement = next(PDFOpenTCActivity.class);
        assertTrue(agreement.getIntent().getStringExtra("path").endsWith(".pdf"));

        BuyTeacherTaoCanActivity buy = TeacherTest.build(BuyTeacherTaoCanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyTeacherTaoCanActivity.class));
        waitFor(() -> buy.setId == 2);
        click(buy, R.id.img_pay);
        waitFor(() -> buy.outTradeNo != null);
        // back from the (absent) WeChat app: the order is asked about and is not paid
        buy.onResume();
        waitForToast("未支付");
        assertEquals(0, get("/jyqf/v1/teacher_set_info", session(teacher))
                .getAsJsonObject("teacher_set_info").get("set_id").getAsInt());
        Servers.logInAs(teacher);
    }

    /**
     * The store asks for the password, which shows the prices, shows a goods page, and the order placed there
     * (unpaid) is listed with its goods, shows its detail and can be cancelled.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void teacherStoreBehindThePassword() throws Exception {
        TeacherTest.teacher(true);
        QFTeacherFragment tab = TeacherTest.teachingTab();
        tab.viewPager.setCurrentItem(2, false); // no frame is drawn here to run a smooth scroll
        // each tab's label stands whole in one line on the screen, the bar scrolling (native graphics
        // measure the text with its font)
        String[] labels = {"我的学员", "教师套餐", "教师商城", "定制课程", "云课堂"};
        for (int i = 0; i < labels.length; i++) {
            TextView label = tab.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv);
            TeacherTest.onScreen(label);
            assertEquals(labels[i] + " 1", label.getText() + " " + label.getLineCount());
        }
        TeacherStoreFragment store = (TeacherStoreFragment) tab.fragmentList.get(2);
        Dialog password = store.pwdDialog;
        assertTrue(password.isShowing());
        ((EditText) password.findViewById(R.id.edt_pwd)).setText("wrong");
        click(password.findViewById(R.id.tv_sure));
        waitForToast("密码错误");
        RecyclerView goodsList = store.getView().findViewById(R.id.recyclerView);
        waitFor(() -> store.goodsAdapter != null && store.goodsAdapter.getData().size() > 0);
        assertEquals("--", text(item(goodsList, 0), R.id.tv_price));
        // the accepted password shows each row's price (a payload-1 rebind of the rows)
        Object[] rebind = new Object[1];
        store.goodsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                rebind[0] = payload;
            }
        });
        ((EditText) password.findViewById(R.id.edt_pwd)).setText(Servers.PASSWORD);
        click(password.findViewById(R.id.tv_sure));
        waitFor(() -> !password.isShowing() && Integer.valueOf(1).equals(rebind[0]));
        assertEquals("198", store.goodsAdapter.getItem(0).getDisplay_price());
        // the store's buttons, goods and prices are laid out within the teaching page
        goodsList.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View first = goodsList.getLayoutManager().findViewByPosition(0);
        assertEquals("198", text(first, R.id.tv_price));
        for (View v : new View[] {first.findViewById(R.id.tv_price), first.findViewById(R.id.tv_name),
                store.getView().findViewById(R.id.tv_order), store.getView().findViewById(R.id.tv_kpgl),
                store.getView().findViewById(R.id.tv_address)}) {
            Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
            ((ViewGroup) tab.getView()).offsetDescendantRectToMyCoords(v, r);
            assertTrue(r.height() > 0 && r.left >= 0 && r.top >= 0
                    && r.right <= tab.getView().getWidth() && r.bottom <= tab.getView().getHeight());
        }

        String name = store.goodsAdapter.getItem(0).getGoods_name();
        click(item(goodsList, 0));
        TeacherStoreGoodsDetailActivity goods = next(TeacherStoreGoodsDetailActivity.class);
        assertEquals(name, goods.tvName.getText().toString());
        TeacherTest.onScreen(goods.tvName, goods.findViewById(R.id.tv_pay));
        // ordering finds no WeChat; back on the page the order is asked about and is not paid
        click(goods, R.id.tv_pay);
        waitFor(() -> goods.outTradeNo != null);
        goods.onResume();
        waitForToast("未支付");

        click(store.getView().findViewById(R.id.tv_order));
        TSOrderActivity orders = next(TSOrderActivity.class);
        TSOrderFragment all = (TSOrderFragment) orders.fragments.get(0);
        waitFor(() -> all.orderAdapter != null && all.orderAdapter.getData().size() == 1);
        TeacherTest.onScreen(orders.findViewById(R.id.tv_address), TeacherTest.list(all).getChildAt(0));
        assertEquals(name, text(item(all.getView().findViewById(R.id.recyclerView), 0), R.id.tv_name));
        click(item(all.getView().findViewById(R.id.recyclerView), 0));
        TSOrderDetailActivity detail = next(TSOrderDetailActivity.class);
        waitFor(() -> detail.tvOrderNo.length() > 0);
        assertEquals(name, detail.tvName.getText().toString());
        TeacherTest.onScreen(detail.tvOrderNo, detail.tvStatus, detail.tvTotalPrice, detail.tvPayType);
        click(item(all.getView().findViewById(R.id.recyclerView), 0).findViewById(R.id.img_qxdd));
        waitFor(() -> all.orderAdapter.getData().isEmpty());
    }

    /**
     * From the store's 开票管理, a paid order is picked and an invoice asked for under the default header; the
     * order's row there and in the invoice's orders (开票历史 → 查看订单) shows its goods' picture. (The
     * order is paid by a bank transfer that the service's staff confirm on the backend; here only the test does it.)
     */
    @Test
    public void requestAnInvoiceForAPaidOrder() throws Exception {
        String teacher = TeacherTest.teacher(true);
        String[] cookie = session(teacher);
        // the order as the store's 下单 sends it (PayPresenter.createWxOrder), paid by transfer
        Servers.http("POST", "/jyqf/v2/pay/wx/unifiedorder", "{\"jgzs_goods_id\":3,\"price\":\"60\",\"num\":1,\"pay_type\":1}", cookie);
        Servers.http("POST", "/jyqf/v1/invoice_info", "{\"company_name\":\"星河琴行有限公司\",\"is_default\":1}", cookie);
        TeacherTest.serverUser(teacher).getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("pay_status", 1);
        Servers.logInAs(teacher);
        QFTeacherFragment tab = TeacherTest.teachingTab();
        tab.viewPager.setCurrentItem(2);
        click(tab.fragmentList.get(2).getView().findViewById(R.id.tv_kpgl));
        InvoiceManagerActivity manager = next(InvoiceManagerActivity.class);
        CanInvoiceFragment orders = (CanInvoiceFragment) manager.fragments.get(0);
        waitFor(() -> orders.orderAdapter != null && orders.orderAdapter.getData().size() == 1);
        TeacherTest.onScreen(TeacherTest.list(orders).getChildAt(0), orders.getView().findViewById(R.id.img_next));
        // the paid order's row shows its goods' picture on the screen
        waitFor(() -> Servers.showsPicture(TeacherTest.list(orders).getChildAt(0).findViewById(R.id.img)));
        View row = item(orders.getView().findViewById(R.id.recyclerView), 0);
        assertEquals("云课堂时长 600分钟", text(row, R.id.tv_name));
        click(row);
        click(orders.getView().findViewById(R.id.img_next));
        InvoiceOpenActivity open = next(InvoiceOpenActivity.class);
        waitFor(() -> open.selectedInvoice != null);
        TeacherTest.onScreen(open.tvPrice, open.tvName, open.findViewById(R.id.rb_p), open.findViewById(R.id.img_commit));
        click(open, R.id.rb_p);
        TeacherTest.onScreen(open.findViewById(R.id.edt_email));
        ((EditText) open.findViewById(R.id.edt_email)).setText("kp@example.com");
        click(open, R.id.img_commit);
        waitForToast("提交成功");
        assertEquals(1, get("/jyqf/v1/invoice_record_list", session(teacher)).getAsJsonArray("invoice_record_list").size());
        Servers.logInAs(teacher);
        // 开票历史 → the invoice's 查看订单: its order row shows the goods' picture on the screen
        click(manager, R.id.tv_kpls);
        InvoiceHistoryActivity history = next(InvoiceHistoryActivity.class);
        waitFor(() -> history.adapter != null && history.adapter.getData().size() == 1);
        ShadowLooper.idleMainLooper();
        click(((RecyclerView) history.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.rl));
        InvoiceHistoryOrderActivity invoice = next(InvoiceHistoryOrderActivity.class);
        waitFor(() -> invoice.adapter != null && invoice.adapter.getData().size() == 1);
        waitFor(() -> Servers.showsPicture(((RecyclerView) invoice.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.img)));
    }

    /** From the store's 开票管理, add an invoice header and see it listed. */
    @Test
    public void addAnInvoiceHeader() throws Exception {
        TeacherTest.teacher(true);
        QFTeacherFragment tab = TeacherTest.teachingTab();
        tab.viewPager.setCurrentItem(2);
        TeacherStoreFragment store = (TeacherStoreFragment) tab.fragmentList.get(2);
        click(store.getView().findViewById(R.id.tv_kpgl));
        InvoiceManagerActivity invoices = next(InvoiceManagerActivity.class);
        TeacherTest.onScreen(invoices.findViewById(R.id.tv_fptt));
        click(invoices, R.id.tv_fptt);
        InvoiceHeaderActivity headers = next(InvoiceHeaderActivity.class);
        click(headers, R.id.img_add);
        InvoiceHeaderAddActivity add = next(InvoiceHeaderAddActivity.class);
        String[][] fields = {{"edt_name", "星河琴行有限公司"}, {"edt_number", "91440101MA5XXXXX1"}, {"edt_address", "广州市天河路1号"},
                {"edt_phone", "020-88888888"}, {"edt_bank", "招商银行天河支行"}, {"edt_bank_number", "6225880000000000"}};
        for (String[] f : fields) {
            ((EditText) add.findViewById(add.getResources().getIdentifier(f[0], "id", add.getPackageName()))).setText(f[1]);
        }
        click(add, R.id.img_save);
        waitFor(add::isFinishing);
        InvoiceHeaderActivity again = TeacherTest.build(InvoiceHeaderActivity.class, headers.getIntent());
        waitFor(() -> again.adapter != null && again.adapter.getData().size() == 1);
        assertEquals("星河琴行有限公司", again.adapter.getItem(0).getCompany_name());
    }
}
