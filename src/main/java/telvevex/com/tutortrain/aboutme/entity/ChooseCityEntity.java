/*
 * Groups the province and city records used when picking a city, each pairing an ID string with a
 * name.
 */
package telvevex.com.tutortrain.aboutme.entity;

/**
 * 选择城市 bean类
 */
public class ChooseCityEntity {

    /**
     * Province and City are non-static inner classes, so every instance is tied to an enclosing
     * ChooseCityEntity.
     */
    public class Province {
        public String PROVINCE_ID;
        public String PROVINCE_NAME;
    }

    public class City {
        public String CITY_ID;
        public String CITY_NAME;
    }

}
