/*
 * Holds the ArrayList<TwoLevel> type that ChooseSecondIndustryCallback hands to Gson.fromJson; a
 * fresh token is created for each parsed response.
 */
package telvevex.com.tutortrain.aboutme;

import java.util.ArrayList;

import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;

/**
 * Subclassing TypeToken keeps the generic list type at runtime, so Gson builds TwoLevel elements
 * and not plain maps.
 */
class ChooseSecondIndustryTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<ChooseIndustryEntity.TwoLevel>> {
    final ChooseSecondIndustryCallback owner;

    ChooseSecondIndustryTypeToken(ChooseSecondIndustryCallback owner) {
        this.owner = owner;
    }
}
