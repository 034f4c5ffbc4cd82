/*
 * Describes an earnings response: DATA holds three total amounts and a list of individual items,
 * each with an amount, TYPE, STATUS and TIMESTAMP.
 */
package telvevex.com.tutortrain.aboutme.entity;

import java.util.List;

/**
 * 收益 描述信息 bean类
 */
public class EarningDetailEntity {

    public DATAEntity DATA;
    public String RST_CDE;

    public static class DATAEntity {
        /**
         * The totals start at 0.0, which is also a double's default value, so an unset total reads
         * as zero.
         */
        public double DATING_TOTAL_AMOUNT = 0.0;
        public double TRAING_TOTAL_AMOUNT = 0.0;
        public double COURSE_TOTAL_AMOUNT = 0.0;
        /**
         * ITEMS has no initial list and stays null unless assigned.
         */
        public List<ITEMSEntity> ITEMS;

        public static class ITEMSEntity {
            public double AMOUNT;
            public String TYPE;
            public String STATUS;
            public String TIMESTAMP;
        }
    }
}
