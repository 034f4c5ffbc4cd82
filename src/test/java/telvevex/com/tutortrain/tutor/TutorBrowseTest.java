/*
 * Checks the tutor browsing screens against the stub server. It covers the latest-tutor list in
 * MainActivity's TutorFragmentThree and avatar loading in the three tutor adapters. It also covers
 * paging and pull-to-refresh, the city filter, keyword search and industry browsing. setUp builds
 * MainActivity, finds the fragment and waits until it holds four tutors, so every test starts with
 * the list loaded. names reads the rows back through their name views, and listRequests counts
 * list calls in the server log.
 */
package telvevex.com.tutortrain.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.tap;
import static telvevex.com.tutortrain.AppTestSupport.text;
import static telvevex.com.tutortrain.AppTestSupport.texts;
import static telvevex.com.tutortrain.AppTestSupport.toast;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.main.MainActivity;
import telvevex.com.tutortrain.server.StubServer;
import telvevex.com.tutortrain.tutor.adapter.TutorRecentlyRecyclerAdapter;
import telvevex.com.tutortrain.tutor.adapter.TutorRecyclerAdapter;
import telvevex.com.tutortrain.tutor.adapter.TutorRecyclerThreeAdapter;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;
import telvevex.com.tutortrain.tutor.entity.TutorRecentlyEntity;

/** Latest tutors on tab 0, filter by city, search by keyword, browse by industry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TutorBrowseTest {

    /**
     * The four seeded tutors in the order the list shows them, newest first.
     */
    private static final List<String> ALL = Arrays.asList("王建国", "陈思远", "刘天使", "赵雅琴");
    private StubServer server;
    private MainActivity main;
    private TutorFragmentThree fragment;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is found by type among MainActivity's fragments. If none matches, fragment
        // stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TutorFragmentThree) fragment = (TutorFragmentThree) f;
        list = fragment.getView().findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> fragment.items.size() == 4);
    }

    /** The tutor names the rows of a list show, top to bottom. */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            // Rows without a name view, such as the carousel header, are skipped.
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    private long listRequests() {
        // Counts logged requests whose path ends with the tutor list URL, whatever method prefix
        // they carry.
        return server.requests().stream().filter(r -> r.endsWith(main.getString(R.string.url_tutor_list))).count();
    }

    @Test
    public void latestTutorsNewestFirstUnderTheCarouselOpenTheirProfile() {
        // Waits for all four names and for the header's indicator to hold three dots, since both
        // arrive asynchronously.
        AppTestSupport.waitFor(() -> ALL.equals(names(list))
                && ((ViewGroup) list.getChildAt(0).findViewById(R.id.indicate)).getChildCount() == 3);
        // A row's subtitle joins the meet count and the industry with a bullet.
        assertTrue(texts(list).contains("2人见过•电子商务"));

        TutorViews.clickRow(list, R.id.name, "陈思远");
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TutorDetailActivity.class.getName(), next.intent.getComponent().getClassName());
        // The profile screen is started for a result with the tapped tutor's entity.
        assertEquals("t2002", ((TutorEntity) next.intent.getSerializableExtra("tutorEntity")).getUserID());
    }

    /** The bitmap the view shows, or null. */
    private static Bitmap bitmap(ImageView v) {
        // Returns null for placeholders and other drawable types, so callers can tell whether a
        // real bitmap has been set.
        return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap() : null;
    }

    /** Waits for the image at this path, Volley's batched replies included. */
    private void waitForImage(String path, ImageView shown) {
        // The array lets the listener hand the bitmap out of the callback.
        Bitmap[] image = new Bitmap[1];
        // Asks the shared loader for the same URL. For an uncached URL, ImageLoader first answers
        // at once with a null bitmap, so image[0] is set only once the image has really loaded.
        ApiClient.getInstance(main).getImageLoader().get(main.getString(R.string.base_address) + path, new ImageLoader.ImageListener() {
            public void onResponse(ImageLoader.ImageContainer response, boolean immediate) { image[0] = response.getBitmap(); }
            public void onErrorResponse(VolleyError error) { }
        });
        AppTestSupport.waitFor(() -> {
            // Advances the main looper by 100ms on each poll, because Volley batches image replies
            // and delivers them after a delay on the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image[0] != null && bitmap(shown) != null;
        });
    }

    /**
     * As fast scrolling does, binds a row to the tutor at shown, whose avatar is loaded, then to the tutor at
     * first, whose avatar at latePath is not, and at once back to shown: once latePath arrives the row still
     * shows the avatar of shown.
     */
    private void rebindBeforeTheAvatarArrives(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int avatarId,
                                              int first, int shown, String shownPath, String latePath) {
        // A fresh holder of shown's view type, bound directly through the adapter without the list
        // laying it out.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(shown));
        ImageView avatar = row.itemView.findViewById(avatarId);
        adapter.bindViewHolder(row, shown);
        waitForImage(shownPath, avatar);
        Bitmap own = bitmap(avatar);
        // Binding to first starts loading latePath. Rebinding to shown before that reply arrives
        // must keep the late image off this row.
        adapter.bindViewHolder(row, first);
        adapter.bindViewHolder(row, shown);
        waitForImage(latePath, avatar);
        // The very same Bitmap object, not just an equal one, so the row was never overwritten.
        assertSame(own, bitmap(avatar));
    }

    @Test
    public void aRowReboundBeforeItsAvatarArrivesKeepsTheAvatarOfTheTutorItNowShows() {
        // An extra entry whose avatar URL has not been loaded yet. The query suffix keeps each of
        // the three runs on a URL the cache doesn't hold.
        TutorRecentlyEntity.DATAEntity.ITEMSEntity late = new TutorRecentlyEntity.DATAEntity.ITEMSEntity();
        late.AVATAR_THUMBNAIL = "/imagesrv/seed/u1001-avatar.png?1";
        TutorRecentlyEntity.DATAEntity.ITEMSEntity chen = fragment.items.get(1);
        // In this adapter, positions are one past the list indexes, so late sits at 1 and chen at
        // 2.
        rebindBeforeTheAvatarArrives(new TutorRecyclerThreeAdapter(main, Arrays.asList(late, chen), null),
                R.id.avatar, 1, 2, chen.AVATAR_THUMBNAIL, late.AVATAR_THUMBNAIL);
        // A new suffix, so this adapter's late load isn't served from the cache filled by the run
        // above.
        late.AVATAR_THUMBNAIL = "/imagesrv/seed/u1001-avatar.png?2";
        rebindBeforeTheAvatarArrives(new TutorRecentlyRecyclerAdapter(main, Arrays.asList(late, chen), null),
                R.id.avatar, 0, 1, chen.AVATAR_THUMBNAIL, late.AVATAR_THUMBNAIL);
        // TutorRecyclerAdapter shows the avatar in imageView, and its positions match the list
        // indexes.
        rebindBeforeTheAvatarArrives(new TutorRecyclerAdapter(main, Arrays.asList(
                new TutorEntity("电商运营", "u1001", "张小明", "/imagesrv/seed/u1001-avatar.png?3"), TutorViews.WANG), 400, null),
                R.id.imageView, 0, 1, TutorViews.WANG.getTutorPicUrl(), "/imagesrv/seed/u1001-avatar.png?3");
    }

    @Test
    public void theTemplateItemListShowsTheCatalogItems() {
        RecyclerView items = new RecyclerView(main);
        items.setLayoutManager(new LinearLayoutManager(main));
        items.setAdapter(new MyItemRecyclerViewAdapter());
        // The list isn't attached to a window, so it is measured and laid out by hand at 300x300
        // to make its rows children.
        items.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 300, 300);
        assertEquals(Arrays.asList("1", "Item 1"), texts(items.getChildAt(0)));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void loadMoreSendsTheCursorAndPullToRefreshStartsOver() throws Exception {
        // On the short w320dp-h470dp screen the list's end is off screen. The drag scrolls to it
        // and triggers the next-page request.
        TutorViews.drag(list, 300, 0);
        AppTestSupport.waitFor(() -> listRequests() == 2 && fragment.hasMore);
        assertEquals("no tutor repeated on the next page", 5, fragment.adapter.getItemCount());

        boolean[] edited = new boolean[1];
        // Changes t2001's labels on the server, so the refresh can be seen to load fresh data
        // instead of keeping the old rows.
        ApiClient.getInstance(main).requestJson(main.getString(R.string.url_tutor_edit),
                new JSONObject("{\"USER_ID\":\"t2001\",\"TEACHER\":{\"LABELS\":\"直播带货_品牌营销\"}}"),
                new ApiClient.ResponseCallback() {
                    public void onSuccess(String body) { edited[0] = true; }
                    public void onFailure(int code, String message) { }
                }, "test");
        AppTestSupport.waitFor(() -> edited[0]);
        list.scrollToPosition(0);
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swipeRefreshLayout);
        // Waits until the header is laid out again at the top, so the pull starts from the top of
        // the list.
        AppTestSupport.waitFor(() -> list.getChildAt(0).findViewById(R.id.indicate) != null);
        TutorViews.drag(swipe, 10, 400);
        assertTrue(swipe.isRefreshing());
        // the spinner's settle animation (not run without drawing) ends by calling the registered listener
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private, so reflection has to open it first.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A third list request, with t2001's new labels in first place, shows the refresh reloaded
        // from the first page.
        AppTestSupport.waitFor(() -> listRequests() == 3 && "直播带货_品牌营销".equals(fragment.items.get(0).LABELS));
        assertFalse(swipe.isRefreshing());
        // The refresh replaces the rows instead of appending them, so the count matches the count
        // after paging.
        assertEquals(5, fragment.adapter.getItemCount());
    }

    @Test
    public void cityPickedListsOnlyTutorsServingItAndNationwideListsAll() {
        // Picking 杭州 lists only 王建国, and picking 全国 brings all four back.
        pickCity("杭州", Collections.singletonList("王建国"));
        pickCity("全国", ALL);
        assertEquals("全国", text(main, R.id.city));
    }

    /** Taps the city label, taps the city in the picker, hands its result back, waits for these tutors. */
    private void pickCity(String city, List<String> listed) {
        main.findViewById(R.id.city).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        ChooseCityActivity picker = Robolectric.buildActivity(ChooseCityActivity.class, pick.intent).setup().get();
        RecyclerView cities = picker.findViewById(R.id.recyclerView);
        // The picker fills its city list asynchronously, so the test waits until all seven rows
        // are children.
        AppTestSupport.waitFor(() -> cities.getChildCount() == 7);
        assertEquals(Arrays.asList("全国", "北京", "上海", "广州", "深圳", "南京", "杭州"), texts(cities));
        TutorViews.clickRow(cities, R.id.name, city);
        assertTrue(picker.isFinishing());
        // The picker's result and data are handed back to MainActivity by hand, using its own
        // result code and intent.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(city, text(main, R.id.city));
        AppTestSupport.waitFor(() -> listed.equals(names(list)));
    }

    @Test
    public void keywordSearchListsMatchesAndBlankOrUnmatchedKeywordsShowNone() {
        main.findViewById(R.id.layout_normal).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        TutorSearchActivity search = Robolectric.buildActivity(TutorSearchActivity.class, started).setup().get();
        search.searchInput.setText("   ");
        tap(search, "搜索");
        // A keyword made only of spaces is refused with this toast.
        assertEquals("没有输入关键字，不能查询", toast());

        long before = listRequests();
        // The keyword is trimmed, so " 投资 " matches 刘天使 and costs exactly one list request.
        search.searchInput.setText(" 投资 ");
        // The keyboard's search action starts the search just as the button does.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor(() -> Collections.singletonList("刘天使").equals(names(search.recyclerView)));
        assertEquals(before + 1, listRequests());
        TutorViews.clickRow(search.recyclerView, R.id.name, "刘天使");
        assertEquals("t2003", ((TutorEntity) shadowOf(search).getNextStartedActivityForResult().intent
                .getSerializableExtra("tutorEntity")).getUserID());

        // An unmatched keyword shows the no-result view and makes the list INVISIBLE.
        search.searchInput.setText("火星旅行");
        tap(search, "搜索");
        AppTestSupport.waitFor(() -> search.noResultView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, search.recyclerView.getVisibility());
    }

    @Test
    public void industryShortcutShowsATabPerSecondLevelAndTheHighlightFollowsThePager() {
        // The industry shortcut lives in the list's header row, which is waited for first.
        AppTestSupport.waitFor(() -> list.getChildAt(0).findViewById(R.id.industry_four) != null);
        list.getChildAt(0).findViewById(R.id.industry_four).performClick();
        TutorIndustryActivity industry = Robolectric.buildActivity(TutorIndustryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView tabs = industry.findViewById(R.id.industry_recyclerView);
        AppTestSupport.waitFor(() -> tabs.getChildCount() == 4);
        assertEquals("职场", text(industry, R.id.title));
        // 全部 comes first, then one tab for each second-level industry under 职场.
        assertEquals(Arrays.asList("全部", "求职面试", "职业规划", "团队管理"), texts(tabs));
        AppTestSupport.waitFor(() -> names(page(industry, 0)).equals(Collections.singletonList("陈思远")));

        tabs.getChildAt(3).performClick();
        // The page's fragment may have no view until the pager creates it, hence the null check
        // before reading its list.
        AppTestSupport.waitFor(() -> industry.fragments.get(3).getView() != null
                && names(page(industry, 3)).equals(Collections.singletonList("陈思远")));
        tabs.getChildAt(1).performClick();
        // Tab 1 is caught while its fragment is still loading, so its list is still empty.
        AppTestSupport.waitFor(() -> ((ItemFragment) industry.fragments.get(1)).isLoading);
        assertEquals(Collections.emptyList(), names(page(industry, 1)));

        // Moving the pager directly must move the highlight: the current tab turns #FFA347 and the
        // others go back to #666666.
        industry.viewPager.setCurrentItem(2);
        AppTestSupport.waitFor(() -> ((TextView) tabs.getChildAt(2)).getCurrentTextColor() == Color.parseColor("#FFA347"));
        assertEquals(Color.parseColor("#666666"), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
    }

    /**
     * The list inside the page fragment at position. This throws if that page has no view yet.
     */
    private static RecyclerView page(TutorIndustryActivity industry, int position) {
        return industry.fragments.get(position).getView().findViewById(R.id.list);
    }
}
