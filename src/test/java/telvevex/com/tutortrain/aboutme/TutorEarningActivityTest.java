/*
 * Drives the earning and withdrawal screens against the stub server, checking both what the
 * screens show and what the server has stored. Each test gets a fresh server in setUp. It stores a
 * user whose withdrawal account is copied from that server's record, builds the activity and waits
 * for the first reply before asserting. A screen started by a tap is read back from the Intent it
 * was started with and built by hand. Its result is handed back with receiveResult, because
 * Robolectric records started activities but does not run them.
 */
package telvevex.com.tutortrain.aboutme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.dialogMessage;
import static telvevex.com.tutortrain.AppTestSupport.started;
import static telvevex.com.tutortrain.AppTestSupport.tap;
import static telvevex.com.tutortrain.AppTestSupport.text;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.meet.MeetTestSupport;
import telvevex.com.tutortrain.server.StubServer;

/** My purchased courses, earnings and their detail, withdrawing the balance (at least 100). */
@RunWith(RobolectricTestRunner.class)
public class TutorEarningActivityTest {

    /**
     * Replaced before every test, so orders, payments and balance changes made by one test never
     * reach the next.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    private TutorEarningActivity earnings(String userId) {
        // The stored user's ALIPAY field is set in place from the server record, so the withdrawal
        // screen shows the same account that the server holds for this user.
        AppTestSupport.storeUser(userId, "T").ALIPAY = (String) server.user(userId).get("ALIPAY");
        TutorEarningActivity a = Robolectric.buildActivity(TutorEarningActivity.class).setup().get();
        // An empty balance means the first reply has not arrived yet; asserting before it would
        // read the layout's blank text.
        AppTestSupport.waitFor(() -> !text(a, R.id.balance).isEmpty());
        return a;
    }

    @Test
    public void onlyPaidCoursesAreListedUnderMyCourses() throws Exception {
        // c3001 is applied for as the student and its payment is confirmed, so that order counts
        // as paid. The c3002 application below is never confirmed.
        String paid = MeetTestSupport.post("/a/crs/apply.act", "USER_ID", StubServer.STUDENT_ID, "COURSE_ID", "c3001")
                .getJSONObject("DATA").getString("ORDER_ID");
        server.confirmPayment(paid);
        MeetTestSupport.post("/a/crs/apply.act", "USER_ID", StubServer.STUDENT_ID, "COURSE_ID", "c3002");   // payment failed

        AppTestSupport.storeUser(StubServer.STUDENT_ID, "S");
        MyCoursesActivity a = Robolectric.buildActivity(MyCoursesActivity.class).setup().get();
        // Only row 0 is read, because the unconfirmed c3002 order must not produce a row; the item
        // count of 1 below checks that.
        assertEquals("电商运营实战营", Ui.rowText(a, R.id.recyclerView, 0, R.id.title));
        assertEquals("已缴纳1200.0元", Ui.rowText(a, R.id.recyclerView, 0, R.id.payedMoney));
        assertEquals("1200.0元/1天", Ui.rowText(a, R.id.recyclerView, 0, R.id.subhead));
        assertEquals("2030年07月01日~2030年07月02日", Ui.rowText(a, R.id.recyclerView, 0, R.id.time));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void balanceAndEarningDetailsAreShown() {
        TutorEarningActivity a = earnings(StubServer.TUTOR_ID);
        assertEquals("600.0", text(a, R.id.balance));
        assertEquals("600.0", text(a, R.id.history));
        // The tap only records a start Intent; the detail screen is built from that Intent on the
        // next line.
        tap(a, "收入明细");
        EarningDetailActivity detail = Robolectric.buildActivity(EarningDetailActivity.class, started(a)).setup().get();
        // Waiting on the invitation total covers the whole detail reply, so the training total and
        // the rows read after it are loaded too.
        AppTestSupport.waitFor(() -> "600.00".equals(text(detail, R.id.invitation)));
        assertEquals("0.00", text(detail, R.id.training));
        // Row 1 is the one expected to carry 300.0 and a description ending in the
        // completed-invitation text.
        assertEquals("300.0", Ui.rowText(detail, R.id.recyclerView, 1, R.id.money));
        assertTrue(Ui.rowText(detail, R.id.recyclerView, 1, R.id.describing).endsWith(" 完成邀约"));
    }

    @Test
    public void wholeBalanceIsWithdrawnAndEarningsClose() {
        // No amount is typed, so the withdrawal screen is expected to prefill t2002's whole
        // balance of 1500.0.
        TutorEarningActivity a = earnings("t2002");
        tap(a, "提现");
        Intent request = started(a);
        CashWithdrawalActivity cash = Robolectric.buildActivity(CashWithdrawalActivity.class, request).setup().get();
        assertEquals("1500.0", text(cash, R.id.money));
        assertEquals("13900000002@alipay.example", text(cash, R.id.account_apiPay));
        tap(cash, "确认提现");
        // The withdrawal request runs asynchronously; the screen finishing marks that the reply
        // has come back.
        AppTestSupport.waitFor(cash::isFinishing);

        // Withdrawing everything leaves the server balance at 0.0 and appends a WD record for the
        // full amount as the last earning.
        assertEquals(0.0, server.user("t2002").get("BALANCE"));
        List<Map<String, Object>> records = server.earnings("t2002");
        assertEquals("WD", records.get(records.size() - 1).get("TYPE"));
        assertEquals(1500.0, records.get(records.size() - 1).get("AMOUNT"));
        // The withdrawal screen's result code is handed back to the earnings screen, which is then
        // expected to finish as well.
        shadowOf(a).receiveResult(request, shadowOf(cash).getResultCode(), null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void balanceUnder100IsNotSent() {
        // For t2004, confirming runs into the client-side check that a withdrawal must be at least
        // 100.
        TutorEarningActivity a = earnings("t2004");
        tap(a, "提现");
        CashWithdrawalActivity cash = Robolectric.buildActivity(CashWithdrawalActivity.class, started(a)).setup().get();
        tap(cash, "确认提现");
        assertEquals("提现金额最少要100元。", dialogMessage());
        assertFalse(cash.isFinishing());
        // The request log must hold no POST to the withdrawal URL, which proves the check stops
        // before any request. The result stays RESULT_CANCELED because nothing set it.
        assertFalse(server.requests().contains("POST " + cash.getString(R.string.url_widthdraw_alipay)));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cash).getResultCode());
    }
}
