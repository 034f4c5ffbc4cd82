/*
 * Captures the generic type ArrayList<ChooseCityEntity.City> so that Gson can build the city list;
 * the owner field plays no part in that type.
 */
package telvevex.com.tutortrain.aboutme;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import telvevex.com.tutortrain.aboutme.entity.ChooseCityEntity;

class ChooseCityListTypeToken extends TypeToken<ArrayList<ChooseCityEntity.City>> {
    final ChooseCityListCallback owner;
    ChooseCityListTypeToken(ChooseCityListCallback owner) {
        this.owner = owner;
    }
}
