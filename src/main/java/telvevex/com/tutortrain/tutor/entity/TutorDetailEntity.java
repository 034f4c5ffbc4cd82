/*
 * Models a tutor detail response. DATA carries training and dating settings (enable flags, prices,
 * star ratings and introductions), a single REVIEW object, and lists of courses and regions. Only
 * COURESEEntity is Serializable, so a course can be serialized apart from the rest of the detail.
 */
package telvevex.com.tutortrain.tutor.entity;

import java.io.Serializable;
import java.util.List;

/**
 * cn: 导师详情
 */
public class TutorDetailEntity {

    /**
     * RST_CDE : 00
     */

    public String RST_CDE;

    public DATAEntity DATA;

    public static class DATAEntity {
        /**
         * The enable flags are kept as Strings rather than booleans, so they hold whatever text
         * the response sends.
         */
        public String TRAINING_ENABLE;
        public String DATING_INTRODUCTION;
        /**
         * Stars and prices are doubles, so an unset rating or price reads as 0.0, whereas an unset
         * String field is null.
         */
        public double TRAINING_STAR = 0.0d;
        public double TRAINING_PRICE;
        public String DESCRIPTION;
        public String TRAINING_DEL;
        public String TRAINING_INTRODUCTION;
        public String DATING_ENABLE;
        public double DATING_PRICE;
        public double DATING_STAR = 0.0d;
        /**
         * REVIEW is one object, while COURESE and REGION are lists.
         */
        public REVIEWEntity REVIEW;
        /**
         * COMMODITY_ID : 1
         * NAME : 绘画的奥秘
         * INTRODUCTION : 因为因为因为因为
         * PUBLISH_TIME : 2016-06-09 20:09:26
         * START_DATE : 2016-06-10
         * END_DATE : 2016-06-11
         * DEL : 无
         * PUBLISH_TIMESTAMP : sdf
         * UPDATE_TIME : 2016-06-09 20:09:26
         * UPDATE_TIMESTAMP : fsd
         * COURSE_ID : 5fbc0b00-2e8e-11e6-8578-98fa9b2bbb32
         * PRICE : 330.0
         * START_TIME : 15:30
         * END_TIME : 14:30
         * LESSON_COUNT :
         * MAXIMUM_PEOPLE : 12
         * STATUS : 报名中
         * DESCRIPTION :
         * ENROLL_NUM : 1.0
         */

        public List<COURESEEntity> COURESE;
        /**
         * CITY_NAME : 上海
         * AREA : 上海市静安区
         */

        public List<REGIONEntity> REGION;

        public static class REVIEWEntity {
            public String NICKNAME;
            public String USER_ID;
            public String REVIEW;
            public String REVIEW_TIME;
            public String REVIEW_TIMESTAMP;
            public String AVATAR_THUMBNAIL;
        }

        /**
         * Because this class implements Serializable, a course object can be Java-serialized on
         * its own. As a static nested class, it holds no reference to the outer DATAEntity.
         */
        public static class COURESEEntity implements Serializable{
            public String ADDRESS;
            public String COMMODITY_ID;
            public String NAME;
            public String USER_ID;
            public String INTRODUCTION;
            public String PUBLISH_TIME;
            public String START_DATE;
            public String END_DATE;
            public String DEL;
            public String PUBLISH_TIMESTAMP;
            public String UPDATE_TIME;
            public String UPDATE_TIMESTAMP;
            public String COURSE_ID;
            /**
             * PRICE and ENROLL_NUM are doubles, while MAXIMUM_PEOPLE and LESSON_COUNT are Strings,
             * which matches the sample where ENROLL_NUM is 1.0 and LESSON_COUNT is empty.
             */
            public double PRICE;
            public String START_TIME;
            public String END_TIME;
            public String LESSON_COUNT;
            public String MAXIMUM_PEOPLE;
            public String STATUS;
            public String DESCRIPTION;
            public double ENROLL_NUM;
        }

        public static class REGIONEntity {
            public String CITY_NAME;
            public String AREA;
        }
    }
}
