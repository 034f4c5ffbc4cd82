/*
 * Supplies ChooseFirstIndustryCallback with the parameterized ArrayList<OneLevel> type that
 * Gson.fromJson needs to build OneLevel objects from the ITEMS array.
 */
package telvevex.com.tutortrain.aboutme;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;

/**
 * Subclass so Gson receives the generic ArrayList<OneLevel> type at runtime.
 */
class ChooseFirstIndustryTypeToken extends TypeToken<ArrayList<ChooseIndustryEntity.OneLevel>> {

    final ChooseFirstIndustryCallback owner;
    ChooseFirstIndustryTypeToken(ChooseFirstIndustryCallback owner) {
        this.owner = owner;
    }
}
