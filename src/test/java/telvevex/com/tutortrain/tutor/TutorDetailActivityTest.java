/*
 * Robolectric tests of the tutor profile screen and the tutor's review list. Every test runs
 * against whatever AppTestSupport.server() prepares in setUp. The tests open screens through the
 * TutorViews helpers and then check either the texts the RecyclerView shows or the Intent that a
 * tapped row starts. The region test first writes new regions through ApiClient, and it must wait
 * for that write to succeed before it opens the profile. The tall h2000dp screen gives the list
 * room to lay out many rows at once, because a RecyclerView only creates child views for rows that
 * fit on screen.
 */
package telvevex.com.tutortrain.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.text;
import static telvevex.com.tutortrain.AppTestSupport.texts;
import static telvevex.com.tutortrain.AppTestSupport.toast;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.tutor.entity.TutorDetailEntity;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;

/** A tutor's profile and where its cards lead; the tutor's reviews. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TutorDetailActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    @Test
    public void profileShowsServicesCoursesAndLatestReviewAndItsCardsOpenTheirScreens() {
        TutorDetailActivity profile = TutorViews.profile(TutorViews.WANG);
        List<String> shown = texts(profile.recyclerView);
        // containsAll ignores order, so this only proves each text is on some row. Passing
        // shown.toString() as the message prints every shown text when one is missing.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("王建国", "上海", "上海市静安区", "杭州", "杭州市西湖区",
                "邀约导师", "300.00元/次", "9.0分", "企业内训", "2000.00元/天", "暂无评分", "电商运营实战营", "1200.00元/2天",
                "莉莉", "很实用的建议，准备马上试试。")));

        // The card type tells DetailActivity which kind of item to open: 0 for the invitation
        // card, 1 for the in-company training card and 2 for a course. The price travels as a bare
        // string, so the card's "300.00元/次" arrives as "300.00".
        Intent dating = TutorViews.openCard(profile, "邀约导师");
        assertEquals(DetailActivity.class.getName(), dating.getComponent().getClassName());
        assertEquals(0, dating.getIntExtra("type", -1));
        assertEquals("300.00", dating.getStringExtra("price"));
        assertEquals(1, TutorViews.openCard(profile, "企业内训").getIntExtra("type", -1));
        Intent course = TutorViews.openCard(profile, "电商运营实战营");
        assertEquals(2, course.getIntExtra("type", -1));
        // A course card hands over the whole course entity as a Serializable extra, not just its
        // id.
        assertEquals("c3001", ((TutorDetailEntity.DATAEntity.COURESEEntity) course.getSerializableExtra("courseEntity")).COURSE_ID);

        TutorViews.clickRow(profile.recyclerView, R.id.name, "莉莉");
        // getNextStartedActivity removes the intent it returns, so each tap here is matched to the
        // screen that this tap started.
        Intent reviews = shadowOf(profile).getNextStartedActivity();
        assertEquals(StudentCommentActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("t2001", reviews.getStringExtra("tutorUserID"));
    }

    @Test
    public void threeRegionsShowInTheirOrderWithOnesInTheFirstCityJoined() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The anonymous callback can only write to an effectively final holder, so a one-element
        // array carries the result.
        boolean[] edited = new boolean[1];
        ApiClient.getInstance(app).requestJson(app.getString(R.string.url_tutor_edit), new JSONObject(
                "{\"USER_ID\":\"t2001\",\"TEACHER\":{\"REGIONS\":[{\"CITY_ID\":\"26\",\"AREA\":\"上海市静安区\"},"
                        + "{\"CITY_ID\":\"1\",\"AREA\":\"北京市朝阳区\"},{\"CITY_ID\":\"26\",\"AREA\":\"上海市徐汇区\"}]}}"),
                new ApiClient.ResponseCallback() {
                    public void onSuccess(String body) { edited[0] = true; }
                    // A failed edit leaves the flag false, so the wait below is never satisfied.
                    public void onFailure(int code, String message) { }
                }, "test");
        // The request is asynchronous, and the profile must not load until the server holds the
        // new regions.
        AppTestSupport.waitFor(() -> edited[0]);
        TutorDetailActivity profile = TutorViews.profile(TutorViews.WANG);
        // Both regions with CITY_ID 26 fall under the first city and are joined with "、". The
        // Beijing region keeps second place. No third city exists, so the third slot is empty.
        assertEquals(Arrays.asList("上海", "上海市静安区、上海市徐汇区", "北京", "北京市朝阳区", ""), Arrays.asList(text(profile, R.id.city1),
                text(profile, R.id.district1), text(profile, R.id.city2), text(profile, R.id.district2), text(profile, R.id.city3)));
    }

    @Test
    public void closedServicesAndMissingReviewsAreLeftOutAndAnUnknownTutorIsReported() {
        // Tutor t2004 offers no in-company training, so that card is left out. The tutor has no
        // reviews, so the more-reviews text is missing too.
        List<String> shown = texts(TutorViews.profile(
                new TutorEntity("声乐_钢琴", "t2004", "赵雅琴", "/imagesrv/seed/t2004.png")).recyclerView);
        assertTrue(shown.contains("邀约导师"));
        assertFalse(shown.contains("企业内训"));
        assertFalse(shown.contains("查看更多评价"));

        Robolectric.buildActivity(TutorDetailActivity.class,
                new Intent().putExtra("tutorEntity", new TutorEntity("a", "t9999", "无此人", ""))).setup();
        // An unknown user id never fills the list, so the only sign of the error is the toast.
        AppTestSupport.waitFor(() -> "导师不存在".equals(toast()));
    }

    @Test
    public void reviewsListTheTutorsReviewsNewestFirst() {
        StudentCommentActivity reviews = Robolectric.buildActivity(StudentCommentActivity.class,
                new Intent().putExtra("tutorUserID", "t2001")).setup().get();
        AppTestSupport.waitFor(() -> reviews.recyclerView.getChildCount() == 2);
        List<String> shown = texts(reviews.recyclerView);
        // Each row yields three texts in turn, so indices 0 and 2 are the first row's name and
        // comment and 3 and 5 are the second row's. The middle text of each row is not checked.
        assertEquals(Arrays.asList("莉莉", "很实用的建议，准备马上试试。", "小明同学", "讲得很透彻，受益匪浅！"),
                Arrays.asList(shown.get(0), shown.get(2), shown.get(3), shown.get(5)));
    }
}
