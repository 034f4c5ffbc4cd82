/*
 * Holds a student review list response: a result code plus DATA.ITEMS, with one entry per review
 * giving the reviewer's nickname, user id, review text, time, timestamp and avatar thumbnail.
 */
package telvevex.com.tutortrain.tutor.entity;

import java.util.List;

/**
 * cn: 学生评论列表
 */
public class StudentCommentEntity {

    /**
     * RST_CDE : 00
     */

    public String RST_CDE;

    /**
     * DATA is an object reference, so it can be null and should be checked before ITEMS is read.
     */
    public DATAEntity DATA;

    public static class DATAEntity {
        /**
         * REVIEW : 靠谱哦
         * REVIEW_TIME : 2016-05-10 17:22:02
         * REVIEW_TIMESTAMP : 20160510172202
         * AVATAR_THUMBNAIL :
         */

        public List<ITEMSEntity> ITEMS;

        public static class ITEMSEntity {
            public String NICKNAME;
            public String USER_ID;
            public String REVIEW;
            public String REVIEW_TIME;
            public String REVIEW_TIMESTAMP;
            public String AVATAR_THUMBNAIL;
        }
    }
}
