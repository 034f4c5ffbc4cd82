/*
 * Describes the response read by the course management screen. RST_CDE sits beside a DATA object
 * with a TRAINING record, a DATING record and a list of courses. The three inner records are
 * Serializable, but the outer wrappers are not.
 */
package telvevex.com.tutortrain.aboutme.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 管理课程 bean类
 */
public class CourseManageEntity {

    public DATAEntity DATA;
    public String RST_CDE;

    public static class DATAEntity {
        public TRAININGEntity TRAINING;
        public DATINGEntity DATING;
        /**
         * COURSES is not set to an empty list, so it stays null unless something assigns it.
         */
        public List<COURSESEntity> COURSES;

        public static class TRAININGEntity implements Serializable {
            /**
             * ENABLE and DEL are strings, not booleans, so any check on them compares text.
             */
            public String ENABLE;
            public double PRICE;
            public String INTRODUCTION;
            public String DEL;
        }

        public static class DATINGEntity implements Serializable {
            public String ENABLE;
            public double PRICE;
            public String DEL;
            public String INTRODUCTION;
        }

        public static class COURSESEntity implements Serializable {
            public String COURSE_ID;
            public String NAME;
            public String INTRODUCTION;
            public String STATUS;
            public double PRICE;
            public String ADDRESS;
            public String END_TIME;
            public String DEL;
            public String START_TIME;
            public String PUBLISH_TIME;
            public String PUBLISH_TIMESTAMP;
            public String UPDATE_TIME;
            public String UPDATE_TIMESTAMP;
            public String USER_ID;

            /**
             * ORDERED_NUM starts as the string "0", so a course reads as having zero orders unless
             * a value is assigned. The other course fields start null.
             */
            public String ORDERED_NUM = "0";
        }
    }
}
