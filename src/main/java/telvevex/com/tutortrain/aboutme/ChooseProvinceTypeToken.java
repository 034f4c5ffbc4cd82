/*
 * Gives ChooseProvinceCallback the ArrayList<Province> type it passes to Gson.fromJson when
 * parsing the ITEMS array of the province response.
 */
package telvevex.com.tutortrain.aboutme;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import telvevex.com.tutortrain.aboutme.entity.ChooseCityEntity;

/**
 * Subclassing keeps ArrayList<Province> available to Gson at runtime despite erasure.
 */
class ChooseProvinceTypeToken extends TypeToken<ArrayList<ChooseCityEntity.Province>> {
    final ChooseProvinceCallback owner;
    ChooseProvinceTypeToken(ChooseProvinceCallback owner) {
        this.owner = owner;
    }
}
