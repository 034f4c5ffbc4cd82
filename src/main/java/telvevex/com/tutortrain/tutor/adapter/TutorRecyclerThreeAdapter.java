/*
 * Builds a list whose position 0 is a header, and every tutor row sits one position after its list
 * index. The header holds an auto-scrolling carousel, its dot indicator and eight industry
 * shortcuts. setCarouselItems copies new carousel data and rebinds the header, and binding the
 * header rebuilds the dots and the looped carousel pages, then restarts auto scroll. The header's
 * pager, indicator and pager adapter are stored in fields when the header holder is created, so
 * binding the header depends on onCreateViewHolder having run for view type 1. stopCarousel and
 * onDetachedFromRecyclerView stop auto scrolling.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.customView.autoscrollviewpager.AutoScrollViewPager;
import telvevex.com.tutortrain.tutor.TutorIndustryActivity;
import telvevex.com.tutortrain.tutor.entity.TutorCarousel;
import telvevex.com.tutortrain.tutor.entity.TutorRecentlyEntity;

public class TutorRecyclerThreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself; tutor rows read it at position - 1.
     */
    private List<TutorRecentlyEntity.DATAEntity.ITEMSEntity> entities;
    private LayoutInflater inflater;
    private ApiClient imageManager;
    ItemClickListener itemClickListener;
    Activity activity;
    int pageIndex;
    /**
     * carouselPager, indicatorLayout and carouselAdapter stay null until the header holder is
     * created, which is why stopCarousel and onDetachedFromRecyclerView check for null.
     */
    private AutoScrollViewPager carouselPager;
    private ExhibitionPagerAdapter carouselAdapter;
    private ViewGroup indicatorLayout;

    /**
     * Page views of the carousel; this list is given to ExhibitionPagerAdapter when the header is
     * created and is refilled by buildCarousel.
     */
    private List<View> carouselViews = new ArrayList<>();
    /**
     * The adapter's own copy of the latest carousel data; its size is the number of indicator
     * dots.
     */
    List<TutorCarousel.DATAEntity.ITEMEntity> carouselItems = new ArrayList<>();

    public interface ItemClickListener {
        void onItemClick(TutorRecentlyEntity.DATAEntity.ITEMSEntity entity, ImageView avatar);
    }

    /**
     * Nothing of the carousel is set up here; that happens when the header holder is created.
     */
    public TutorRecyclerThreeAdapter(Activity activity, List<TutorRecentlyEntity.DATAEntity.ITEMSEntity> entities, ItemClickListener listener) {
        inflater = LayoutInflater.from(activity);
        this.entities = entities;
        imageManager = ApiClient.getInstance(activity);
        this.activity = activity;
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so an empty tutor list still shows one item.
        return entities.size()+1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 is the header, which getItemViewType returns only for position 0.
        if(viewType == 1){
            View view = inflater.inflate(R.layout.item_tutor_three_head,parent,false);
            holder = new TutorHeadViewHolder(view);
            // The top-level IndustryClickListener sends the INDUSTRY_ID and name TutorIndustryActivity reads.
            View.OnClickListener industryClickListener = new telvevex.com.tutortrain.tutor.adapter.IndustryClickListener(this);
            pageIndex = 0;
            ((TutorHeadViewHolder)holder).industryOneView.setOnClickListener(industryClickListener);
            ((TutorHeadViewHolder)holder).industryTwoView.setOnClickListener(industryClickListener);
            ((TutorHeadViewHolder)holder).industryThreeView.setOnClickListener(industryClickListener);
            ((TutorHeadViewHolder)holder).industryFourView.setOnClickListener(industryClickListener);
            ((TutorHeadViewHolder)holder).industryFiveView.setOnClickListener(industryClickListener);
            ((TutorHeadViewHolder)holder).industrySixView.setOnClickListener(industryClickListener);
            ((TutorHeadViewHolder)holder).industrySevenView.setOnClickListener(industryClickListener);
            ((TutorHeadViewHolder)holder).industryEightView.setOnClickListener(industryClickListener);
            // Stored in fields because the page listener, buildCarousel and header binding use
            // them outside this holder.
            carouselPager = ((TutorHeadViewHolder) holder).carouselPager;
            indicatorLayout = ((TutorHeadViewHolder) holder).indicatorLayout;
            // Pages come from carouselViews, which starts empty and is filled when the header is
            // bound with carousel data.
            carouselAdapter = new ExhibitionPagerAdapter(activity.getApplication(), carouselViews);
            ((TutorHeadViewHolder)holder).carouselPager.setAdapter(carouselAdapter);
            ((TutorHeadViewHolder)holder).carouselPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The dot count equals the number of real items. With 3 items the pages run
                    // from 0 to 5: page 0 selects dot 2, page 2 selects dot 1, and pages 4 and 5
                    // select dot 0.
                    int count = indicatorLayout.getChildCount();
                    if (count == 0) return;
                    // page 0 shows the last item, pages after the last item show the first one
                    int selected = position == 0 ? count - 1 : position > count ? 0 : position - 1;
                    for (int j = 0; j < count; j++) {
                        indicatorLayout.getChildAt(j).setSelected(j == selected);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Jumps are made only after scrolling settles, and without animation, so the
                    // loop shows no visible jump. With 3 items, resting on page 0 (a copy of the
                    // last item) moves to page 3, and resting on page 4 or 5 (copies of the first)
                    // moves to page 1.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        int count = indicatorLayout.getChildCount();
                        int current = carouselPager.getCurrentItem();
                        if (count != 0 && current == 0) {
                            carouselPager.setCurrentItem(count, false);
                        } else if (count != 0 && current > count) {
                            carouselPager.setCurrentItem(1, false);
                        }
                    }
                }
            });
        } else {
            View view = inflater.inflate(R.layout.item_main_tutor_recently, parent, false);
            holder = new TutorViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof TutorHeadViewHolder){
            // Points carouselPager at the pager of the holder being bound and attaches
            // carouselAdapter to it; buildCarousel inflates its pages against this pager.
            carouselPager = ((TutorHeadViewHolder) holder).carouselPager;
            carouselPager.setAdapter(carouselAdapter);
            // Dots are rebuilt from scratch so their count equals carouselItems.size(), which the
            // page listener treats as the item count. The padding is 15 pixels on the left.
            indicatorLayout.removeAllViews();
            for (int i = 0; i < carouselItems.size(); i++) {
                ImageView imageView = new ImageView(activity.getApplication());
                imageView.setImageResource(R.drawable.selector_dot_viewpager);
                imageView.setPadding(15, 0, 0, 0);
                indicatorLayout.addView(imageView);
            }
            // The first dot starts selected to match page 1, set below; an empty list has no dot
            // to select.
            if(carouselItems.size()!= 0)indicatorLayout.getChildAt(0).setSelected(true);
            // With an empty list, buildCarousel returns without touching the pages.
            buildCarousel(carouselItems);
            carouselAdapter.notifyDataSetChanged();
            // Keeps three pages on each side of the current one alive.
            carouselPager.setOffscreenPageLimit(3);
            // Page 1 holds the first real item; page 0 is the copy of the last one.
            carouselPager.setCurrentItem(1);
            carouselPager.startAutoScroll(2000);
            return;
        }
        final TutorViewHolder tutorHolder = (TutorViewHolder) holder;
        // The header takes position 0, so position 1 shows entities.get(0).
        final TutorRecentlyEntity.DATAEntity.ITEMSEntity entity = entities.get(position-1);
        // "A_B" fills both labels, "A_B_C" shows only A and B, and "A" or "A_" leaves the second
        // label invisible with its space kept.
        String[] attributes = entity.LABELS.split("_");
        tutorHolder.attributeOne.setText(attributes[0]);
        if (attributes.length > 1) {
            tutorHolder.attributeTwo.setVisibility(View.VISIBLE);
            tutorHolder.attributeTwo.setText(attributes[1]);
        } else {
            tutorHolder.attributeTwo.setVisibility(View.INVISIBLE);
        }
        tutorHolder.name.setText(entity.REALNAME);
        // MET_NUM 7 gives "7人见过•" followed by the industry name, with no spaces around the dot,
        // unlike the recently seen list.
        tutorHolder.info.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d人见过•%s", entity.MET_NUM, entity.INDUSTRY_NAME));
        // setBackground exists only from API 16; older devices keep the layout background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            tutorHolder.itemView.setBackground(null);
        // Replaced on each bind so a recycled row reports the entity of its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(entity, ((TutorViewHolder)holder).avatar);
            }
        });
        // A recycled row drops the avatar request of the tutor it showed before.
        if (tutorHolder.avatarRequest != null) tutorHolder.avatarRequest.cancelRequest();
        tutorHolder.avatarRequest = imageManager.getImageLoader().get(activity.getString(R.string.base_address) + entity.AVATAR_THUMBNAIL, new ImageLoader.ImageListener() {

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley may first call this with a null bitmap when the image is not cached,
                // clearing the old avatar until the new one arrives.
                tutorHolder.avatar.setImageBitmap(response.getBitmap());
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? 1:0;
    }

    /**
     * Row views are looked up once; avatarRequest holds the last image request so the next bind
     * can cancel it.
     */
    public static class TutorViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView info;
        public TextView attributeOne;
        public TextView attributeTwo;
        public ImageLoader.ImageContainer avatarRequest;

        public TutorViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.avatar);
            name = (TextView) view.findViewById(R.id.name);
            attributeOne = (TextView) view.findViewById(R.id.attribute_one);
            attributeTwo = (TextView) view.findViewById(R.id.attribute_two);
            info = (TextView) view.findViewById(R.id.info);
        }
    }
    /**
     * Header views are looked up once; onCreateViewHolder gives all eight industry views one
     * shared click listener.
     */
    public static class TutorHeadViewHolder extends RecyclerView.ViewHolder {
        public AutoScrollViewPager carouselPager;
        public LinearLayout indicatorLayout;
        public View industryOneView;
        public View industryTwoView;
        public View industryThreeView;
        public View industryFourView;
        public View industryFiveView;
        public View industrySixView;
        public View industrySevenView;
        public View industryEightView;

        public TutorHeadViewHolder(View view) {
            super(view);
            carouselPager = (AutoScrollViewPager) view.findViewById(R.id.exhibition_viewPager);
            indicatorLayout = (LinearLayout) view.findViewById(R.id.indicate);
            industryOneView = view.findViewById(R.id.industry_one);
            industryTwoView = view.findViewById(R.id.industry_two);
            industryThreeView = view.findViewById(R.id.industry_three);
            industryFourView = view.findViewById(R.id.industry_four);
            industryFiveView = view.findViewById(R.id.industry_five);
            industrySixView = view.findViewById(R.id.industry_six);
            industrySevenView = view.findViewById(R.id.industry_seven);
            industryEightView = view.findViewById(R.id.industry_eight);
        }
    }
    /**
     * Does nothing before the header holder has been created.
     */
    public void stopCarousel(){
        if(carouselPager != null)carouselPager.stopAutoScroll();
    }
    /**
     * Copies the list, so later changes by the caller are not seen, then rebinds position 0 to
     * rebuild the dots and pages from the copy.
     */
    public void setCarouselItems(List<TutorCarousel.DATAEntity.ITEMEntity> list ){
        carouselItems.clear();
        carouselItems.addAll(list);
        notifyItemChanged(0);
    }
    /**
     * Creates list.size() + 3 pages so the pager can loop. Page 0 repeats the last item, pages 1
     * to size show the items in order, and the two pages after them repeat the first item. With 3
     * items, pages 0 to 5 show items 2, 0, 1, 2, 0, 0.
     */
    private void buildCarousel(List<TutorCarousel.DATAEntity.ITEMEntity> list) {
        if (list.size() == 0)return;
        carouselViews.clear();
        int length = list.size()+3;
        for (int i = 0; i < length; i++) {
            int itemIndex;
            if (i == 0)itemIndex = list.size()-1;
            else if (i != 0 && i != list.size()+1 && i != list.size()+2) itemIndex = i-1;
            else itemIndex = 0;
            TutorCarousel.DATAEntity.ITEMEntity entity = list.get(itemIndex);
            // attachToRoot is false, so the pager supplies only layout parameters; the view goes
            // into carouselViews instead.
            final View view = inflater.inflate(R.layout.item_tutor_detail_head, carouselPager, false);
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            ((TextView) view.findViewById(R.id.tutor_name)).setText(entity.REALNAME);
            String[] attributes = entity.LABELS.split("_");
            if (attributes.length > 1) {
                ((TextView) view.findViewById(R.id.attribute_one)).setText(attributes[0]);
                ((TextView) view.findViewById(R.id.attribute_two)).setText(attributes[1]);
            } else {
                ((TextView) view.findViewById(R.id.attribute_one)).setText(attributes[0]);
                // INVISIBLE keeps the second label's space in the page layout.
                view.findViewById(R.id.attribute_two).setVisibility(View.INVISIBLE);
            }
            // This URL uses imageManager.baseUrl, while the list rows use the base_address
            // resource.
            imageManager.getImageLoader().get(imageManager.baseUrl + entity.PICTURE, new ImageLoader.ImageListener(){

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // The bitmap becomes the background. The first Volley callback can carry a
                    // null bitmap while the image is not cached; it leaves the page as it is.
                    if (response.getBitmap() != null)
                        view.findViewById(R.id.imageView).setBackgroundDrawable(new BitmapDrawable(activity.getResources(),response.getBitmap()));
                }
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });
            // Views are added in page order, so a view's index in carouselViews equals its page
            // number and its tag.
            carouselViews.add(view);
            carouselPager.setScrollDurationFactor(6d);
            carouselPager.setInterval(2000);
        }
    }
    /**
     * Opens TutorIndustryActivity for the clicked shortcut. The industry is identified by its label
     * text, and any text not listed here sends industryID 0.
     */
    class IndustryClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, TutorIndustryActivity.class);
            String industry = ((TextView)((RelativeLayout) v).getChildAt(1)).getText().toString();
            int industryID = 0;
            switch (industry){
                case "教育辅导":
                    industryID = 1;
                    break;
                case "健康":
                    industryID = 6;
                    break;
                case "理财":
                    industryID = 5;
                    break;
                case "艺术摄影":
                    industryID = 2;
                    break;
                case "时尚":
                    industryID = 4;
                    break;
                case "人生与成长":
                    industryID = 3;
                    break;
            }
            intent.putExtra("industry",industry);
            intent.putExtra("industryID",industryID);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Stops auto scroll when the adapter leaves its RecyclerView; carouselPager is null if the
        // header was never created.
        if(carouselPager != null)carouselPager.stopAutoScroll();
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
