/*
 * Describes the response that lists a user's courses. Each item has the course's details plus an
 * order amount, a prepaid amount and an order timestamp.
 */
package telvevex.com.tutortrain.aboutme.entity;

import java.util.List;

/**
 * 我的课程 bean类
 */
public class MyCourseEntity {

    public DATAEntity DATA;
    public String RST_CDE;

    public static class DATAEntity {
        /**
         * ITEMS starts null, not empty, so code that walks the list must handle null.
         */
        public List<ITEMSEntity> ITEMS;

        public static class ITEMSEntity {
            public String COURSE_ID;
            public String NAME;
            public String INTRODUCTION;
            /**
             * STATUS, DEL and every time field are strings, so a comparison or date calculation
             * has to parse them first.
             */
            public String STATUS;
            public double PRICE;
            public double AMOUNT; //订单
            /**
             * PREPAY_AMOUNT is set to 0.0, the same as the default, so an item with no prepayment
             * reads as zero.
             */
            public double PREPAY_AMOUNT = 0.0;//定金

            public String ADDRESS;
            public String END_TIME;
            public String DEL;
            public String START_TIME;
            public String PUBLISH_TIME;
            public String PUBLISH_TIMESTAMP;
            public String UPDATE_TIME;
            public String UPDATE_TIMESTAMP;
            public String USER_ID;
            public String ORDER_TIMESTAMP;
        }
    }
}
