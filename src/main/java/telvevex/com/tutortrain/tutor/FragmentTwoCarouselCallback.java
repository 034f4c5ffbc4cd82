/*
 * Fills the carousel at the top of TutorFragmentTwo's list from the server response. The parsed
 * DATA.ITEM list is stored on the fragment and handed to the adapter.
 */
package telvevex.com.tutortrain.tutor;

import com.google.gson.Gson;

import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.tutor.entity.TutorCarousel;

class FragmentTwoCarouselCallback implements ApiClient.ResponseCallback {
    final TutorFragmentTwo fragment;

    FragmentTwoCarouselCallback(TutorFragmentTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody) {
        //填充到成员変数里
        Gson gson = new Gson();
        TutorCarousel carousel = gson.fromJson(responseBody, TutorCarousel.class);
        fragment.carousels = carousel.DATA.ITEM;
        fragment.adapter.setCarouselItems(fragment.carousels);
        // The carousel is adapter position 0, so only that row is redrawn.
        fragment.adapter.notifyItemChanged(0);
    }

    /**
     * A failed request leaves the previous carousel in place.
     */
    @Override
    public void onFailure(int responseCode, String msg) {

    }
}
