/*
 * Describes the response returned after a tutor application. It has the same user fields as
 * PersonalDataEntity and a TEACHER record with description, labels, picture, industry and regions.
 * None of these classes is Serializable, and only the industry NAME has a default.
 */
package telvevex.com.tutortrain.aboutme.entity;

import java.util.List;

/**
 * 申请老师后返回信息 bean类
 */
public class TutorInfoEntity {

    public DATAEntity DATA;
    public String RST_CDE;

    public static class DATAEntity {

        public String USER_ID;
        public String USERNAME;
        public String NICKNAME;
        public String STATUS;
        public String MSISDN;
        public String TYPE;
        public String LAST_LOGIN_TIME;
        public String LAST_LOGIN_TIMESTAMP;
        public String REGISTER_TIME;
        public String REGISTER_TIMESTAMP;
        public String COMPANY_NAME;
        public String COMPANY_INTRODUCTION;
        public String AVATAR;
        public String AVATAR_THUMBNAIL;
        public String ALIPAY;
        /**
         * BALANCE is a double here but an int in PersonalDataEntity, so copying it across needs a
         * cast that drops any fraction.
         */
        public double BALANCE;
        public String POST;
        public String GENDER;
        public String REALNAME;

        public TEACHEREntity TEACHER;
        public String PASSWORD;

        /**
         * Unlike PersonalDataEntity's teacher record, this one has no STATUS field.
         */
        public static class TEACHEREntity {
            public String DESCRIPTION;
            public String LABELS;
            public String INDUSTRY_ID;
            public String PICTURE;

            public INDUSTRYEntity INDUSTRY;

            /**
             * REGIONS has no default and stays null unless it is assigned.
             */
            public List<REGIONSEntity> REGIONS;

            public static class INDUSTRYEntity {
                /**
                 * NAME starts as an empty string, so an industry whose name is never set reads as
                 * "" rather than null.
                 */
                public String NAME = "";
                public String INDUSTRY_ID;
            }

            public static class REGIONSEntity {
                public String CITY_NAME;
                public String CITY_ID;
                public String AREA;
            }
        }
    }
}
