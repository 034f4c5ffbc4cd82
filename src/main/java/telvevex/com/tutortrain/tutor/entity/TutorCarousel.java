/*
 * Models the tutor carousel response, where DATA.ITEM lists the entries. The tap handler copies
 * LABELS, USER_ID, REALNAME and PICTURE into a TutorEntity and passes on neither NICKNAME nor
 * SEQUENCE.
 */
package telvevex.com.tutortrain.tutor.entity;

import java.util.List;

/**
 * cn: 导师轮播一对一信息
 */
public class TutorCarousel {

    /**
     * RST_CDE : 00
     */

    public String RST_CDE;

    public DATAEntity DATA;

    public static class DATAEntity {
        /**
         * LABELS : 特拉普征稿范围史蒂夫
         * SEQUENCE : 6
         */

        public List<ITEMEntity> ITEM;

        public static class ITEMEntity {
            public String LABELS;
            public String NICKNAME;
            public String USER_ID;
            public String REALNAME;
            public String PICTURE;
            public int SEQUENCE;
        }
    }
}
