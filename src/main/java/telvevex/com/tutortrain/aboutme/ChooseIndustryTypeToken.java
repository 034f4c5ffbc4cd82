package telvevex.com.tutortrain.aboutme;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;

/**
 * Subclass so Gson receives the generic ArrayList<OneLevel> type at runtime.
 */
class ChooseIndustryTypeToken extends TypeToken<ArrayList<ChooseIndustryEntity.OneLevel>> {

    final ChooseIndustryCallback owner;
    ChooseIndustryTypeToken(ChooseIndustryCallback owner) {
        this.owner = owner;
    }
}
