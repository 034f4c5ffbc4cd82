/*
 * Models the recent popular tutors response, where DATA.ITEMS gives each tutor's USER_ID,
 * REALNAME, LABELS, ENTRY_TIMESTAMP, MET_NUM, picture fields and INDUSTRY_NAME.
 */
package telvevex.com.tutortrain.tutor.entity;

import java.util.List;

/**
 * cn: 近期热门实体类
 */
public class TutorRecentlyEntity {

    /**
     * RST_CDE : 00
     */

    public String RST_CDE;

    public DATAEntity DATA;

    public static class DATAEntity {
        /**
         * LABELS :
         * ENTRY_TIMESTAMP : 20160511140630
         * MET_NUM : 0
         * AVATAR :
         * INDUSTRY_NAME : 互联网
         */

        public List<ITEMSEntity> ITEMS;

        public static class ITEMSEntity {
            public String USER_ID;
            /**
             * Every field except USER_ID has an empty-string or zero default, so an item built by
             * its implicit constructor starts with null only in USER_ID.
             */
            public String REALNAME = "";
            public String LABELS = "";
            public String ENTRY_TIMESTAMP = "";
            public int MET_NUM = 0;
            public String PICTURE = "";
            public String AVATAR = "";
            public String AVATAR_THUMBNAIL = "";
            public String INDUSTRY_NAME = "";
        }
    }
}
