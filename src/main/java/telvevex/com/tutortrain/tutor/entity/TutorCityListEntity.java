/*
 * Maps the city list response, where DATA.ITEMS holds one entry per city with its province id,
 * city id and city name, each kept as a String even though the sample values are numeric.
 */
package telvevex.com.tutortrain.tutor.entity;

import java.util.List;

/**
 * cn: 城市列表
 */
public class TutorCityListEntity {

    /**
     * RST_CDE : 00
     * DATA : {"ITEMS":[{"PROVINCE_ID":"31","CITY_ID":"26","CITY_NAME":"上海"}]}
     */

    public String RST_CDE;
    /**
     * ITEMS : [{"PROVINCE_ID":"31","CITY_ID":"26","CITY_NAME":"上海"}]
     */

    public DATAEntity DATA;

    public static class DATAEntity {
        /**
         * PROVINCE_ID : 31
         * CITY_ID : 26
         * CITY_NAME : 上海
         */

        public List<ITEMSEntity> ITEMS;

        public static class ITEMSEntity {
            public String PROVINCE_ID;
            public String CITY_ID;
            public String CITY_NAME;
        }
    }
}
