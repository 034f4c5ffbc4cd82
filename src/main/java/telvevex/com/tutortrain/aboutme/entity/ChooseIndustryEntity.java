/*
 * Holds two levels of industry records for picking an industry. Second-level entries also carry a
 * oneLevelID and an isChecked selection flag.
 */
package telvevex.com.tutortrain.aboutme.entity;

public class ChooseIndustryEntity {

    public class OneLevel {
        public String INDUSTRY_ID;
        public String NAME;
    }

    public class TwoLevel {
        /**
         * INDUSTRY_ID and oneLevelID start as empty strings rather than null.
         */
        public String INDUSTRY_ID = "";
        public String NAME;
        public String oneLevelID = "";

        public boolean isChecked;
    }

}
