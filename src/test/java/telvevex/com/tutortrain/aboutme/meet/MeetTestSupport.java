package telvevex.com.tutortrain.aboutme.meet;

import static telvevex.com.tutortrain.AppTestSupport.text;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.server.StubServer;

/**
 * Meeting tests: the other party's steps on an order, taken through the stand-in server's own endpoints
 * (and its Alipay notice), and the rows of the meetings lists.
 */
public final class MeetTestSupport {
    /**
     * Both ids come from StubServer, so every order built here is between the same two users the
     * server knows.
     */
    public static final String STUDENT = StubServer.STUDENT_ID, TUTOR = StubServer.TUTOR_ID;
    /** 2100-01-01 00:00 UTC in ms: a time the forms accept as future. */
    public static final long FUTURE = 4102444800000L;

    private MeetTestSupport() {
    }

    /** POSTs a JSON body of key/value pairs; returns the reply (its RST_CDE must be "00"). */
    public static JSONObject post(String path, String... keyValues) {
        try {
            JSONObject body = new JSONObject();
            // keyValues is read in pairs, key then value; an odd count throws
            // ArrayIndexOutOfBoundsException, which the catch below turns into an AssertionError.
            for (int i = 0; i < keyValues.length; i += 2) body.put(keyValues[i], keyValues[i + 1]);
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.BASE_URL + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The \\A delimiter makes next() return the whole reply body as one token.
            JSONObject reply = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            // AssertionError is an Error, not an Exception, so it passes the catch below unchanged
            // and keeps the path and the full reply in its message.
            if (!"00".equals(reply.getString("RST_CDE"))) throw new AssertionError(path + ": " + reply);
            return reply;
        } catch (Exception e) {
            // Network, JSON and I/O failures all become test failures instead of checked
            // exceptions, so callers can chain post without try blocks.
            throw new AssertionError(e);
        }
    }

    /** The student asks the tutor for a meeting (DT) or a training (TR): status I. */
    public static String applied(String type) {
        // post already fails on a bad result code; this catch covers only a reply that lacks DATA
        // or ORDER_ID.
        try {
            return post("/a/order/apply.act", "APPLY_TYPE", type, "SELF_USER_ID", STUDENT, "TEACHER_USER_ID", TUTOR,
                    "QUESTION", "新店如何引流？", "SELF_INTRODUCTION", "刚开网店的大学生", "ADDRESS", "上海市徐汇区公司会议室",
                    "MAXIMUM_DAYS", "3", "TIME1", String.valueOf(FUTURE))
                    .getJSONObject("DATA").getString("ORDER_ID");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The tutor accepted: status A; DT offers two times and two addresses for an hour, TR two days from FUTURE. */
    public static String accepted(String type) {
        String id = applied(type);
        // DAYS carries a length in ms for DT (3600000 is one hour) but a day count for TR. TIME2
        // is FUTURE plus 86400000 ms, one day later, so the two offered times differ.
        post("/a/order/tchconfirm.act", "ORDER_ID", id, "SELF_USER_ID", TUTOR, "DAYS", type.equals("DT") ? "3600000" : "2",
                "TIME", String.valueOf(FUTURE), "TIME1", String.valueOf(FUTURE), "TIME2", String.valueOf(FUTURE + 86400000L),
                "ADDRESS1", "静安寺咖啡馆", "ADDRESS2", "西湖边茶馆");
        return id;
    }

    /** The student confirmed and Alipay's notice came: status P. */
    public static String paid(String type) {
        String id = accepted(type);
        // The student's confirmation alone does not reach status P; confirmPayment then acts as
        // the payment notice for this order.
        post("/a/order/stuconfirm.act", "ORDER_ID", id, "SELF_USER_ID", STUDENT, "TIME", String.valueOf(FUTURE));
        StubServer.shared().confirmPayment(id);
        return id;
    }

    /** The tutor confirmed that they met: status S. */
    public static String met(String type) {
        String id = paid(type);
        post("/a/order/metconfirm.act", "ORDER_ID", id, "SELF_USER_ID", TUTOR);
        return id;
    }

    /** The order as the student's lists give it to the screens. */
    public static GoingOnMeetingEntity.DATAEntity.ITEMSEntity item(String orderId) {
        // Posts the three student list endpoints in the order shown and parses each reply with
        // Gson into GoingOnMeetingEntity. The first row whose ORDER_ID matches is returned, so at
        // most three requests are made.
        for (String list : new String[]{"/a/order/studoing.act", "/a/order/stuestimate.act", "/a/order/stufinish.act"})
            for (GoingOnMeetingEntity.DATAEntity.ITEMSEntity i : new Gson().fromJson(post(list, "SELF_USER_ID", STUDENT)
                    .toString(), GoingOnMeetingEntity.class).DATA.ITEMS)
                if (i.ORDER_ID.equals(orderId)) return i;
        // Reached only when none of the three lists holds the id, for example an order of another
        // student.
        throw new AssertionError("no order " + orderId);
    }

    /** An intent for a screen of this package showing the order. */
    public static Intent intent(Class<?> screen, String orderId) {
        // The screen gets the whole list row under the key ITEMSEntity, in the same shape the
        // lists hand over, instead of an id to look up.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ITEMSEntity", item(orderId));
    }

    public static String status(String orderId) {
        // Reads the order stored on the server without going through the app, so it reflects the
        // state after the app's own requests.
        return (String) StubServer.shared().order(orderId).get("ORDER_STATUS");
    }

    /** The list of the tab (of a meetings screen) showing this fragment class, once it holds n laid-out rows. */
    public static RecyclerView list(FragmentActivity activity, int tab, Class<? extends Fragment> type, int n) {
        // Passing n twice expects every row to be laid out, which holds only when all n rows fit
        // on screen.
        return list(activity, tab, type, n, n);
    }

    /** The same, once it holds n rows of which the screen has room to lay out shown. */
    public static RecyclerView list(FragmentActivity activity, int tab, Class<? extends Fragment> type, int n, int shown) {
        ((ViewGroup) activity.findViewById(R.id.tabs_custom)).getChildAt(tab).performClick();
        // The tab strip's children are tapped by position. The one-element array lets the lambda
        // below hand back the RecyclerView it found.
        RecyclerView[] rv = new RecyclerView[1];
        AppTestSupport.waitFor(() -> {
            // Every poll rescans the fragments; if more than one fragment of the type has a view,
            // the last one listed wins.
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) rv[0] = (RecyclerView) f.getView().findViewById(R.id.recyclerView);
            // Both counts must match: the item count shows the data arrived, and the child count
            // shows layout ran. For example, n=5 with shown=3 means only three rows fit.
            return rv[0] != null && rv[0].getAdapter().getItemCount() == n && rv[0].getChildCount() == shown;
        });
        return rv[0];
    }

    /** Taps the first row's cancel and, before the reply comes, scrolls to the end so its view is reused; waits for a row to go. */
    public static void cancelFirstRowAndScrollAway(RecyclerView rv) {
        // Counted before the tap, because the wait below needs the count to drop by exactly one.
        int rows = rv.getAdapter().getItemCount();
        rv.getChildAt(0).findViewById(R.id.cancel).performClick();
        // Scrolling 10000 px moves the first row's view off screen while the cancel request is
        // still pending.
        rv.scrollBy(0, 10000);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == rows - 1);
    }

    /**
     * row is a position among laid-out child views, not an adapter position, so after a scroll it
     * counts from the first visible row.
     */
    public static String rowText(RecyclerView rv, int row, int id) {
        return text(rv.getChildAt(row), id);
    }
}
