/*
 * Lets Gson read a JSON array as an ArrayList of TwoLevel; the subclass keeps that generic type
 * available at runtime through getType.
 */
package telvevex.com.tutortrain.tutor;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;

class TwoLevelListToken extends TypeToken<ArrayList<ChooseIndustryEntity.TwoLevel>> {

    final IndustryLoadCallback callback;

    TwoLevelListToken(IndustryLoadCallback callback) {
        this.callback = callback;
    }
}
