/*
 * Describes a user's profile response. It holds account and login fields, phone, Alipay and
 * gender, company details, avatar links, a balance and an optional TEACHER record with industry,
 * labels, picture and regions. DATA and every record nested in it are Serializable, so the whole
 * profile can be serialized apart from the outer wrapper.
 */
package telvevex.com.tutortrain.aboutme.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 个人资料 bean类
 */
public class PersonalDataEntity {

    public DATAEntity DATA;
    public String RST_CDE;

    public static class DATAEntity implements Serializable {
        public String USER_ID;
        public String USERNAME;
        public String POST;
        public String NICKNAME;
        /**
         * STATUS starts as "S" and keeps that value unless it is overwritten.
         */
        public String STATUS = "S";
        public String MSISDN;
        public String REGISTER_TIME;
        public String TYPE;
        public String LAST_LOGIN_TIMESTAMP;
        public String LAST_LOGIN_TIME;
        public String REGISTER_TIMESTAMP;
        public String PASSWORD;
        /**
         * AVATAR, ALIPAY, GENDER, COMPANY_INTRODUCTION and AVATAR_THUMBNAIL start as empty
         * strings. The remaining string fields start null.
         */
        public String AVATAR = "";
        public String ALIPAY = "";
        public String GENDER = "";
        public String REALNAME;
        public String COMPANY_NAME;
        public String COMPANY_INTRODUCTION = "";
        //头像的缩略图
        public String AVATAR_THUMBNAIL = "";
        /**
         * BALANCE is an int here, while TutorInfoEntity holds the same field as a double.
         */
        public int BALANCE;

        /**
         * TEACHER stays null unless it is assigned, so code that reads teacher data must check it
         * first.
         */
        public TEACHEREntity TEACHER;

        public static class TEACHEREntity implements Serializable {
            public String INDUSTRY_ID;
            /**
             * The teacher STATUS starts as "1"; TutorInfoEntity's teacher record has no STATUS
             * field at all.
             */
            public String STATUS = "1";
            public String DESCRIPTION;
            public String PICTURE;
            public String LABELS;
            /**
             * REGIONS is a list with no initial value, so it is null until assigned. Each entry
             * pairs a city with an AREA string.
             */
            public List<REGIONSEntity> REGIONS;
            public INDUSTRYEntity INDUSTRY;


            public static class REGIONSEntity implements Serializable {
                public String CITY_NAME;
                public String CITY_ID;
                public String AREA;
            }

            public static class INDUSTRYEntity implements Serializable {
                public String NAME;
                public String INDUSTRY_ID;
            }
        }
    }
}
