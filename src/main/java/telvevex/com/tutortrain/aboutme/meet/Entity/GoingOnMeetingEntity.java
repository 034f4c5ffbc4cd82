/*
 * Holds a reply made of a result code and a DATA object whose ITEMS list carries one record per
 * order. Each record has its ID, type, status and unit price, and the applicant's and teacher's
 * names, phone numbers, user IDs and avatar thumbnail paths. The adapters read these records by
 * position to fill each row.
 */
package telvevex.com.tutortrain.aboutme.meet.Entity;

import java.io.Serializable;
import java.util.List;

public class GoingOnMeetingEntity {

    public DATAEntity DATA;
    public String RST_CDE;

    public static class DATAEntity {

        public List<ITEMSEntity> ITEMS;

        /**
         * Implements Serializable, and its fields are all String or double.
         */
        public static class ITEMSEntity implements Serializable{
            /**
             * The only numeric field; the adapters format it with %s, so a price of 150 shows as
             * 150.0.
             */
            public double ACTUAL_UNIT_PRICE;
            public String ADDRESS;
            public String APPLICANT_AVATAR_THUMBNAIL;
            public String APPLICANT_MSISDN;
            public String APPLICANT_NICKNAME;
            public String APPLICANT_REALNAME;
            public String APPLICANT_USER_ID;
            public String APPLY_STATUS;
            public String ORDER_ID;
            public String ORDER_STATUS;
            public String ORDER_TIMESTAMP;
            public String ORDER_TYPE;
            public String TEACHER_AVATAR_THUMBNAIL;
            public String TEACHER_MSISDN;
            public String TEACHER_REALNAME;
            public String TEACHER_USER_ID;
        }
    }
}
