/*
 * Subclasses Gson's TypeToken so that getType yields ArrayList<TutorEntity> for TutorListCallback;
 * the callback is only stored.
 */
package telvevex.com.tutortrain.tutor;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import telvevex.com.tutortrain.tutor.entity.TutorEntity;

class TutorListTypeToken extends TypeToken<ArrayList<TutorEntity>> {
    final TutorListCallback callback;

    TutorListTypeToken(TutorListCallback callback) {
        this.callback = callback;
    }
}
