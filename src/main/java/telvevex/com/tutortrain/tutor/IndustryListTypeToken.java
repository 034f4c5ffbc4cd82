/*
 * Subclasses Gson's TypeToken so that getType yields ArrayList<ChooseIndustryEntity.TwoLevel> at
 * runtime; the callback reference is only stored.
 */
package telvevex.com.tutortrain.tutor;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;

class IndustryListTypeToken extends TypeToken<ArrayList<ChooseIndustryEntity.TwoLevel>> {
    final IndustryListCallback callback;

    IndustryListTypeToken(IndustryListCallback callback) {
        this.callback = callback;
    }
}
