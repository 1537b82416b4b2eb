/*
 * Robolectric tests of the VIP code, the pay screen, points-for-beans exchange, the points store,
 * the bean shop with its orders and tracking, and the online courses, run against the local API
 * server. user() registers a fresh account through the raw API, hands its own session to a Prepare
 * callback that seeds points, beans or an address, and only then logs the app in. earnPoints and
 * saveDefaultAddress are such seeds. Before each test routeHere points ARouter at the current
 * application; routed() clicks a view and returns the Intent it started. rowText lays out a list
 * at phone size so its rows exist to read and tap.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetra.apiserver.ApiServer;
import com.aliyun.player.StandInAliPlayer;
import com.aliyun.player.source.VidAuth;
import com.dormetra.app.model.VCVideoInfoEntity;
import com.dormetra.app.ui.activity.AccountBalancesActivity;
import com.dormetra.app.ui.activity.AnswerVCVideoHomeworkQuestionActivity;
import com.dormetra.app.ui.activity.CourseOnLineActivity;
import com.dormetra.app.ui.activity.CourseOnLineIntroActivity;
import com.dormetra.app.ui.activity.CourseOnlineCollectionActivity;
import com.dormetra.app.ui.activity.ExchangeActivity;
import com.dormetra.app.ui.activity.ExchangeRecordActivity;
import com.dormetra.app.ui.activity.GoodsDetailActivity;
import com.dormetra.app.ui.activity.JYStoreActivity;
import com.dormetra.app.ui.activity.JiHuoVipActivity;
import com.dormetra.app.ui.activity.LogisticsActivity;
import com.dormetra.app.ui.activity.MainActivity;
import com.dormetra.app.ui.activity.MyOrderActivity;
import com.dormetra.app.ui.activity.MyVipActivity;
import com.dormetra.app.ui.activity.PointHelpActivity;
import com.dormetra.app.ui.activity.PointStoreActivity;
import com.dormetra.app.ui.activity.PointStoreGoodsDetailActivity;
import com.dormetra.app.ui.activity.PrePayActivity;
import com.dormetra.app.ui.activity.UseBeanRecordActivity;
import com.dormetra.app.ui.activity.VCVideoInfoActivity;
import com.dormetra.app.ui.activity.VideoCoursePlayerActivity;
import com.dormetra.app.ui.fragment.CourseOnLinePageFragment;
import com.dormetra.app.ui.fragment.CourseOnLineTypeFragment;
import com.dormetra.app.ui.fragment.JYStoreFragment;
import com.dormetra.app.ui.fragment.MyOrderFragment;
import com.dormetra.app.ui.fragment.VCVideoHomeworkFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;


/** VIP code, the pay step, music beans, the points store, the shop and the online courses. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
        // Must follow each new application, since every test gets a fresh one.
        routeHere();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Points ARouter at this test's application: a navigation without a context goes through the
     * application of ARouter's first init, which an earlier test of the class made.
     */
    static void routeHere() throws Exception {
        // The context field is static, so it is read from the class by reflection and set with a
        // null receiver; a missing class or field throws and fails the test.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Clicks button and returns the screen its ARouter navigation started. */
    static Intent routed(View button) throws Exception {
        button.performClick();
        // A one-slot array because the lambda cannot assign a local; getNextStartedActivity takes
        // the Intent off the queue, and waitFor polls until one appears.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** A new user whose data prepare sets up with its own session before the app logs in (a later login ends the earlier session). */
    static String user(Prepare prepare) throws Exception {
        String mobile = Servers.newMobile();
        // The SMS code must be requested first, because register sends the code the server last
        // issued for this mobile.
        Servers.http("GET", "/jyqf/v1/smscode?mobile=" + mobile, null, null);
        Servers.http("POST", "/jyqf/v1/register", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + Servers.PASSWORD
                + "\",\"code\":\"" + ApiServer.lastSmsCode(mobile) + "\"}", null);
        prepare.run(SdkJobsTest.session(mobile));
        Servers.logInAs(mobile);
        return mobile;
    }


    /**
     * A callback of its own so that seeding lambdas can throw checked exceptions, which Runnable
     * does not allow.
     */
    interface Prepare {
        void run(String[] cookie) throws Exception;
    }

    /** The texts of row position of a list, laid out as on a phone. */
    static String rowText(RecyclerView rv, int position) {
        // The list is measured 1080 pixels wide and at most 4000 tall, then laid out so that it
        // binds view holders; a row below that height has no holder, and the next line then
        // throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        StartTest.texts(rv.findViewHolderForAdapterPosition(position).itemView, out);
        return out.toString();
    }

    /** Practice records of 3 stars give the user 3 points each. */
    static void earnPoints(String[] cookie, int points) throws Exception {
        // Integer division: 30 points gives 10 records; 201 gives 67 records, which is 201 points;
        // 31 would give 10 records, so only 30 points.
        for (int k = 0; k < points / 3; k++) {
            Servers.http("POST", "/jyqf/v3/practice/record", "{\"score_id\":1,\"point\":95}", cookie);
        }
    }

    /** A default delivery address, saved as the address screen does. */
    static void saveDefaultAddress(String[] cookie) throws Exception {
        Servers.http("POST", "/jyqf/v1/useraddress", "{\"recipient_name\":\"张三\",\"recipient_mobile\":\"13800000000\","
                + "\"province\":\"1\",\"city\":\"101\",\"area\":\"10101\",\"other_info\":\"人民路1号\",\"statusX\":1}", cookie);
    }

    /** Activating VIP with a code no teacher handed out is refused, and the code stays for a retry. */
    @Test
    public void aWrongVipCodeIsRefused() throws Exception {
        String mobile = Servers.logIn();
        MyVipActivity vip = Robolectric.buildActivity(MyVipActivity.class).setup().get();
        JiHuoVipActivity code = Robolectric.buildActivity(JiHuoVipActivity.class, routed(vip.findViewById(R.id.tv_jhm))).setup().get();

        // An empty code is refused at once with a toast; the looper is idled before the next
        // toast.
        code.findViewById(R.id.tv_jihuo).performClick();
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // The spaces around the code are kept, and after the refusal the field must still hold the
        // text exactly as typed.
        code.edt.setText(" NOSUCHCODE ");
        code.findViewById(R.id.tv_jihuo).performClick();
        waitFor(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(code.isFinishing());
        assertEquals(" NOSUCHCODE ", code.edt.getText().toString());
        JsonObject user = SdkJobsTest.get("/jyqf/v1/profile", SdkJobsTest.session(mobile)).getAsJsonObject("user_info");
        // member_type stays 0 on the server, so no VIP was granted.
        assertEquals(0, user.get("member_type").getAsInt());
    }

    /** Recharging beans reaches the pay screen; with no WeChat app the pay step stops there and nothing is paid. */
    @Test
    public void rechargeReachesThePayStepAndStaysUnpaid() throws Exception {
        String mobile = Servers.logIn();
        ActivityController<AccountBalancesActivity> controller = Robolectric.buildActivity(AccountBalancesActivity.class).setup();
        AccountBalancesActivity balance = controller.get();
        // The recharge options load from the server; rowText is then called only for its layout,
        // so that row 0 has a holder to tap.
        waitFor(() -> balance.rechargeAdapter != null);
        RecyclerView options = balance.findViewById(R.id.recyclerView);
        rowText(options, 0);
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        PrePayActivity pay = Robolectric.buildActivity(PrePayActivity.class, routed(balance.findViewById(R.id.img_recharge))).setup().get();
        // The pay screen receives the picked option's bean id and price from the balance screen.
        assertEquals(balance.beanId, pay.beanId);
        assertEquals("立即支付￥" + balance.price, pay.tvPay.getText().toString());
        pay.tvPay.performClick();
        // With no pay method checked it asks for one; WeChat is then checked, but the app is not
        // installed.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        pay.cbVX.setChecked(true);
        pay.tvPay.performClick();
        assertEquals("请先下载安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // back on the balance it reloads and no option is picked: 立即充值 asks for one and opens no pay screen
        Object picked = balance.rechargeAdapter.getItem(0);
        controller.pause().resume();
        waitFor(() -> balance.rechargeAdapter.getItem(0) != picked);
        ShadowLooper.idleMainLooper();
        balance.findViewById(R.id.img_recharge).performClick();
        assertEquals("请选择充值类型", ShadowToast.getTextOfLatestToast());
        // No activity was started, and the server still shows no beans.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        JsonObject beans = SdkJobsTest.get("/jyqf/v1/bean_list", SdkJobsTest.session(mobile));
        assertEquals(0, beans.getAsJsonObject("user_bean_info").get("bean_left").getAsDouble(), 0);
    }

    /** Exchange points for music beans; the balance and the bean record show them. */
    @Test
    public void exchangePointsForBeansAndSeeTheRecord() throws Exception {
        // 30 points, that is 10 practice records, and no beans yet.
        user(cookie -> earnPoints(cookie, 30));
        ActivityController<AccountBalancesActivity> controller = Robolectric.buildActivity(AccountBalancesActivity.class).setup();
        AccountBalancesActivity balance = controller.get();
        waitFor(() -> "0.0".equals(balance.tvLeft.getText().toString()));
        balance.findViewById(R.id.tv_change).performClick();

        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();
        waitFor(() -> "30".equals(exchange.tvPoint.getText().toString()));
        exchange.findViewById(R.id.img_exchange).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt)).setText("20");
        dialog.findViewById(R.id.img_sure).performClick();
        waitFor(() -> "10".equals(exchange.tvPoint.getText().toString()));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());

        controller.pause().resume();
        // The balance reloads on resume: 20 points became 2.0 beans, one bean for every 10 points.
        waitFor(() -> "2.0".equals(balance.tvLeft.getText().toString()));
        ShadowLooper.idleMainLooper();
        balance.findViewById(R.id.tv_record).performClick();
        UseBeanRecordActivity record = Robolectric.buildActivity(UseBeanRecordActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();
        RecyclerView rows = record.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null);
        String row = rowText(rows, 0);
        assertTrue(row, row.contains("积分兑换") && row.contains("+2.0"));
    }

    /** Read the points guide, exchange a points-store good to the default address and find it in the records. */
    @Test
    public void exchangeAPointGoodAndSeeTheRecord() throws Exception {
        String mobile = user(cookie -> {
            earnPoints(cookie, 120);
            saveDefaultAddress(cookie);
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.vp.setCurrentItem(3, false); // 我的, with no smooth scroll: no frame is drawn here to run one
        // Index 3 of the main pager is the 我的 tab, which holds the points-store entry.
        View storeEntry = main.fragments.get(3).getView().findViewById(R.id.ll_store);
        waitFor(() -> Servers.onScreen(storeEntry));
        storeEntry.performClick();

        PointStoreActivity store = Robolectric.buildActivity(PointStoreActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // 120 and what the home tab's daily check-in gave
        waitFor(() -> store.tvPoint.length() > 0);
        int points = Integer.parseInt(store.tvPoint.getText().toString());
        assertTrue(points >= 120);
        RecyclerView goods = store.findViewById(R.id.recyclerView);
        // the goods' first picture, not the store's fallback
        ImageView[] picture = new ImageView[1];
        // Row 1 is the good under test; the wait lasts until its picture is set to something other
        // than the store's fallback resource.
        waitFor(() -> goods.findViewHolderForAdapterPosition(1) != null
                && (picture[0] = goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img)).getDrawable() != null
                && shadowOf(picture[0].getDrawable()).getCreatedFromResId() != R.mipmap.ic_point_store_moren);
        assertTrue(Servers.onScreen(picture[0]));
        assertTrue(rowText(goods, 1).contains("乐谱夹"));
        // The points guide is opened from the store, and the store's list is still used afterwards
        // to open the good.
        store.findViewById(R.id.img_jggl).performClick();
        PointHelpActivity guide = Robolectric.buildActivity(PointHelpActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        RecyclerView help = guide.findViewById(R.id.recyclerView);
        waitFor(() -> help.getAdapter() != null && help.getAdapter().getItemCount() > 0);
        assertTrue(rowText(help, 0), rowText(help, 0).contains("每日签到"));
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();

        PointStoreGoodsDetailActivity detail = Robolectric.buildActivity(PointStoreGoodsDetailActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        // addressId stays -1 until the default address loads, and goodsInfo stays null until the
        // good loads.
        waitFor(() -> detail.addressId != -1 && detail.goodsInfo != null);
        // the banner shows the goods' first picture of its two
        RecyclerView pages = (RecyclerView) detail.mBanner.getViewPager2().getChildAt(0);
        ImageView[] shown = new ImageView[1];
        waitFor(() -> {
            RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(detail.mBanner.getViewPager2().getCurrentItem());
            return page != null && (shown[0] = (ImageView) page.itemView).getDrawable() != null;
        });
        assertTrue(Servers.onScreen(shown[0]));
        // The first of the good's two pictures.
        assertEquals("1/2", detail.tvBanner.getText().toString());
        for (int id : new int[] {R.id.img_dh, R.id.tv_address, R.id.tv_point, R.id.tv_goods_name}) {
            assertTrue(Servers.onScreen(detail.findViewById(id)));
        }
        // img_dh opens a confirm dialog; img_sure confirms; a second dialog's view1 leads to the
        // exchange records.
        detail.findViewById(R.id.img_dh).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.img_sure) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.img_sure).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.view1) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.view1).performClick();

        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // the record's picture: the goods' first
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null
                && Servers.showsPicture(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img)));
        assertTrue(rowText(rows, 0), rowText(rows, 0).contains("乐谱夹"));
        // The available points drop by exactly 120, the price of the good, counted from the total
        // read before the exchange.
        assertEquals(points - 120, SdkJobsTest.get("/jyqf/v1/pointshop", SdkJobsTest.session(mobile)).get("point_available").getAsInt());
    }

    /** Buy a shop good with beans to the default address, ask for delivery, track it and confirm receipt. */
    @Test
    public void buyAShopGoodTrackAndConfirmIt() throws Exception {
        user(cookie -> {
            earnPoints(cookie, 120);
            // All 120 points are exchanged, which gives 12.0 beans to buy with.
            Servers.http("POST", "/jyqf/v1/point_exchange_bean", "{\"point\":120}", cookie);
            saveDefaultAddress(cookie);
        });

        ActivityController<JYStoreActivity> shop = Robolectric.buildActivity(JYStoreActivity.class).setup();
        waitFor(() -> "12.0".equals(shop.get().tvLeftNumber.getText().toString()));
        // The shop's first tab, whose beanLeft must also reach 12 before its list is used.
        JYStoreFragment things = (JYStoreFragment) shop.get().fragments.get(0);
        RecyclerView goods = things.getView().findViewById(R.id.recyclerView);
        waitFor(() -> goods.getAdapter() != null && things.beanLeft == 12);
        assertTrue(rowText(goods, 0).contains("琴键清洁套装"));
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();

        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                shadowOf(shop.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.addressId != -1);
        assertTrue(detail.tvAddress.getText().toString().endsWith("人民路1号"));
        // The pay dialog's img_recharge confirms payment with beans, and the detail screen
        // finishes on success.
        detail.findViewById(R.id.tv_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_recharge).performClick();
        waitFor(detail::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper();
        shop.get().findViewById(R.id.iv_order).performClick();
        ActivityController<MyOrderActivity> orders = Robolectric.buildActivity(MyOrderActivity.class,
                shadowOf(shop.get()).getNextStartedActivity()).setup();
        RecyclerView list = allOrders(orders.get());
        String row = rowText(list, 0);
        assertTrue(row, row.contains("琴键清洁套装") && row.contains("待发货"));
        // Asks for delivery of the order, which is still waiting to ship.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_txfh).performClick();
        waitFor(() -> "提醒已发送".equals(ShadowToast.getTextOfLatestToast()));

        // shipped after the reminder: track it, then confirm receipt
        orders = Robolectric.buildActivity(MyOrderActivity.class).setup();
        RecyclerView shipped = allOrders(orders.get());
        assertTrue(rowText(shipped, 0).contains("已发货"));
        shipped.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_ckwl).performClick();
        LogisticsActivity track = Robolectric.buildActivity(LogisticsActivity.class,
                shadowOf(orders.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> track.tvNo.getText().toString().startsWith("运单号：SF"));
        assertEquals("承运方：顺丰速运", track.tvPeople.getText().toString());
        RecyclerView traces = track.findViewById(R.id.recyclerView);
        assertTrue(rowText(traces, 0).contains("已揽收"));

        ShadowLooper.idleMainLooper();
        // the list refreshed on coming back: its rows are laid out again before the tap
        assertTrue(rowText(shipped, 0).contains("已发货"));
        // Confirms receipt, then waits until the row reads as completed.
        shipped.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_qrsh).performClick();
        waitFor(() -> shipped.getAdapter() != null && rowText(shipped, 0).contains("已完成"));
    }

    /** An unpaid order's 立即支付 opens the pay step for its goods and price; with no WeChat app it stays unpaid. */
    @Test
    public void payAnUnpaidOrder() throws Exception {
        // Places an unpaid order for good 1 at price 198 directly through the API, so the order
        // list has a 待支付 row.
        user(cookie -> Servers.http("POST", "/jyqf/v2/pay/wx/unifiedorder", "{\"goods_id\":1,\"price\":\"198\",\"num\":1}", cookie));
        ActivityController<JYStoreActivity> shop = Robolectric.buildActivity(JYStoreActivity.class).setup();
        shop.get().findViewById(R.id.iv_order).performClick();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(shop.get()).getNextStartedActivity()).setup().get();
        RecyclerView list = allOrders(orders);
        assertTrue(rowText(list, 0).contains("待支付"));
        PrePayActivity pay = Robolectric.buildActivity(PrePayActivity.class,
                routed(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_ljzf))).setup().get();
        assertEquals(1, pay.goodsId);
        // The string price 198 is shown as 198.0.
        assertEquals("立即支付￥198.0", pay.tvPay.getText().toString());
        pay.cbVX.setChecked(true);
        pay.tvPay.performClick();
        assertEquals("请先下载安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** A score book from the shop's 曲谱教材 is bought with beans by a user who has no address (only goods sent by post need one). */
    @Test
    public void buyAScoreBookWithoutAnAddress() throws Exception {
        user(cookie -> {
            // 201 points are earned and 200 exchanged, which gives 20.0 beans and leaves 1 point.
            earnPoints(cookie, 201);
            Servers.http("POST", "/jyqf/v1/point_exchange_bean", "{\"point\":200}", cookie);
        });

        ActivityController<JYStoreActivity> shop = Robolectric.buildActivity(JYStoreActivity.class).setup();
        waitFor(() -> "20.0".equals(shop.get().tvLeftNumber.getText().toString()));
        // The 曲谱教材 tab is found by its text, and its fragment sits at index 2 of the shop's
        // fragments.
        EventsTest.withText(shop.get().findViewById(R.id.tableLayout), "曲谱教材").performClick();
        JYStoreFragment books = (JYStoreFragment) shop.get().fragments.get(2);
        waitFor(() -> books.getView() != null && books.beanLeft == 20);
        RecyclerView goods = books.getView().findViewById(R.id.recyclerView);
        // That tab must list exactly one good.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        assertTrue(rowText(goods, 0).contains("钢琴入门曲集"));
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();

        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                shadowOf(shop.get()).getNextStartedActivity()).setup().get();
        // No default address was saved, and no wait for an address is made before paying.
        detail.findViewById(R.id.tv_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_recharge).performClick();
        waitFor(detail::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /** The course list's first course, opened from the online courses screen (which nothing in the app opens). */
    static CourseOnLineIntroActivity firstCourse(CourseOnLineActivity courses) throws Exception {
        // The first tab of the courses screen holds the course list.
        CourseOnLineTypeFragment chosen = (CourseOnLineTypeFragment) courses.fragments.get(0);
        waitFor(() -> chosen.getView() != null);
        RecyclerView rows = chosen.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertTrue(rowText(rows, 0).contains("零基础钢琴课"));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        CourseOnLineIntroActivity intro = Robolectric.buildActivity(CourseOnLineIntroActivity.class,
                shadowOf(courses).getNextStartedActivity()).setup().get();
        // The introduction loads its course from the server before it is returned.
        waitFor(() -> intro.course != null);
        return intro;
    }

    /** The first lesson of the course's catalogue tab. */
    static VCVideoInfoActivity firstLesson(CourseOnLineIntroActivity intro) throws Exception {
        // Index 1 of the introduction's fragments is the catalogue tab.
        CourseOnLinePageFragment catalogue = (CourseOnLinePageFragment) intro.fragments.get(1);
        waitFor(() -> catalogue.adapter != null && catalogue.adapter.getItemCount() > 0);
        RecyclerView rows = catalogue.getView().findViewById(R.id.recyclerView);
        assertTrue(rowText(rows, 0).contains("认识键盘"));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        VCVideoInfoActivity lesson = Robolectric.buildActivity(VCVideoInfoActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        waitFor(() -> lesson.videoInfo != null);
        return lesson;
    }

    /** Browse the online courses, open one's introduction, make it a favourite and find it among the favourites. */
    @Test
    public void browseACourseAndMakeItAFavourite() throws Exception {
        Servers.logIn();
        CourseOnLineActivity courses = Robolectric.buildActivity(CourseOnLineActivity.class).setup().get();
        CourseOnLineIntroActivity intro = firstCourse(courses);
        assertEquals("零基础钢琴课", intro.tvTitle.getText().toString());
        // favoriteState is 0 before the tap and must become 1 once the server confirms.
        assertEquals(0, intro.favoriteState);
        intro.findViewById(R.id.img_collection).performClick();
        waitFor(() -> intro.favoriteState == 1);

        ShadowLooper.idleMainLooper();
        courses.findViewById(R.id.tv_all_collection).performClick();
        // The started Intent must target the favourites screen before that screen is built from
        // it.
        Intent open = shadowOf(courses).getNextStartedActivity();
        assertEquals(CourseOnlineCollectionActivity.class.getName(), open.getComponent().getClassName());
        CourseOnlineCollectionActivity favourites = Robolectric.buildActivity(CourseOnlineCollectionActivity.class, open).setup().get();
        // Exactly one favourite, the course just added.
        waitFor(() -> favourites.adapter != null && favourites.adapter.getData().size() == 1);
        assertTrue(rowText(favourites.findViewById(R.id.recyclerView), 0).contains("零基础钢琴课"));
    }

    /** A lesson of the course opens the video player with its title and the lesson's VOD video. */
    @Test
    public void aLessonOpensThePlayerWithItsVideo() throws Exception {
        Servers.logIn();
        VCVideoInfoActivity lesson = firstLesson(firstCourse(Robolectric.buildActivity(CourseOnLineActivity.class).setup().get()));
        assertEquals("认识键盘", lesson.tvTitle.getText().toString());
        Intent play = routed(lesson.findViewById(R.id.img_play));
        // The lesson's VOD id reaches the player in the video_vod_id extra.
        assertEquals("vod-lesson-1", play.getStringExtra("video_vod_id"));
        ActivityController<VideoCoursePlayerActivity> player = Robolectric.buildActivity(VideoCoursePlayerActivity.class, play).setup();
        assertEquals("认识键盘", player.get().tvVideoName.getText().toString());
        // the play auth from the server goes to the player as the lesson's VOD source
        waitFor(() -> StandInAliPlayer.sources().stream().anyMatch(
                source -> source instanceof VidAuth && "vod-lesson-1".equals(((VidAuth) source).getVid())));
        // The player activity is taken down through pause, stop and destroy.
        player.pause().stop().destroy();
    }

    /** The lesson's homework quiz: answer both questions, see the result, and the lesson shows it done. */
    @Test
    public void doTheLessonQuiz() throws Exception {
        Servers.logIn();
        // the right / wrong sounds
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
        // Opens lesson 1 directly by its id extra, and index 1 of its fragments is the homework
        // tab.
        ActivityController<VCVideoInfoActivity> lessonController = Robolectric.buildActivity(VCVideoInfoActivity.class,
                new Intent().putExtra("id", 1)).setup();
        VCVideoInfoActivity lesson = lessonController.get();
        waitFor(() -> lesson.videoInfo != null);
        VCVideoHomeworkFragment homework = (VCVideoHomeworkFragment) lesson.fragments.get(1);
        waitFor(() -> homework.getView() != null && homework.rlTest.getVisibility() == View.VISIBLE);
        assertEquals("作业要求：2题，100分", homework.tvYaoQiu.getText().toString());
        homework.rlTest.performClick();

        AnswerVCVideoHomeworkQuestionActivity quiz = Robolectric.buildActivity(AnswerVCVideoHomeworkQuestionActivity.class,
                shadowOf(lesson).getNextStartedActivity()).setup().get();
        // The right options are at positions 0 and 2, one for each question, and each question
        // shows 4 options.
        for (int right : new int[]{0, 2}) {
            waitFor(() -> quiz.adapter != null && quiz.adapter.getItemCount() == 4);
            rowText(quiz.rv, right);
            quiz.rv.findViewHolderForAdapterPosition(right).itemView.performClick();
            // One second of the main looper is run so that the answer's handling and its sound
            // finish before the next question.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_num) != null);
        assertEquals("正确2道 错误0道",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_num)).getText().toString());

        // back on the lesson: it reloads and its homework tab shows the quiz done
        lessonController.pause().resume();
        // On resume the lesson rebuilds its fragments, so a new homework fragment must show the
        // done mark.
        waitFor(() -> lesson.fragments.get(1) != homework && lesson.fragments.get(1).getView() != null
                && ((VCVideoHomeworkFragment) lesson.fragments.get(1)).imgFinish.getVisibility() == View.VISIBLE);
    }

    /** A lesson quiz's performance question (type 4), as the homework tab passes it: no loading dialog stays over the quiz. */
    @Test
    public void lessonQuizPerformanceQuestionLeavesTheScreenFree() throws Exception {
        // Gson builds a single type-4 test item in the shape the homework tab passes it in the
        // list extra.
        VCVideoInfoEntity.VcvideoInfoDTO.TestHomeworkListDTO.TestListDTO test = new com.google.gson.Gson().fromJson(
                "{\"id\":3,\"test_info\":{\"id\":3,\"test_desc\":\"演奏小星星\",\"type\":4}}",
                VCVideoInfoEntity.VcvideoInfoDTO.TestHomeworkListDTO.TestListDTO.class);
        AnswerVCVideoHomeworkQuestionActivity quiz = Robolectric.buildActivity(AnswerVCVideoHomeworkQuestionActivity.class,
                new Intent().putParcelableArrayListExtra("list", new java.util.ArrayList<>(java.util.List.of(test)))).setup().get();
        ShadowLooper.idleMainLooper();
        // The performance panel is shown, and the loading dialog is not left open.
        assertEquals(View.VISIBLE, quiz.llYanZou.getVisibility());
        assertFalse(quiz.progressDialog.isShowing());
    }

    /** The list of the "all" tab of my orders, once loaded. */
    static RecyclerView allOrders(MyOrderActivity orders) throws Exception {
        // The tabs' fragments are added asynchronously, so the wait lasts until at least one
        // exists.
        waitFor(() -> !orders.getSupportFragmentManager().getFragments().isEmpty());
        MyOrderFragment all = null;
        // orderType -1 marks the all tab; if more than one matched, the last one would be kept.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyOrderFragment && ((MyOrderFragment) f).orderType == -1) {
                all = (MyOrderFragment) f;
            }
        }
        assertNotNull(all);
        // An effectively final copy so the lambda can use it.
        MyOrderFragment tab = all;
        // Returns only once the tab has exactly one order, which is all the order tests create.
        waitFor(() -> tab.orderAdapter != null && tab.orderAdapter.getData().size() == 1);
        return tab.getView().findViewById(R.id.recyclerView);
    }
}
