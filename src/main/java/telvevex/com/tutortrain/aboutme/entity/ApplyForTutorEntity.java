/*
 * Serializable form that holds what a user enters when applying to be a tutor. It covers name,
 * phone, image, up to three city and district choices, tutor type, intro, Alipay account, invite
 * details and optional internal-training price and intro.
 */
package telvevex.com.tutortrain.aboutme.entity;

import java.io.Serializable;

/**
 * 申请老师提交信息 bean类
 */
public class ApplyForTutorEntity implements Serializable {
    public String tutorName;
    public String phoneNumber;
    public String image;
    public String choose_city_one;
    public String choose_city_two;
    public String choose_city_three;
    public String choose_district_one;
    /**
     * The second and third districts start as empty strings rather than null, while the first
     * district has no default.
     */
    public String choose_district_two = "";
    public String choose_district_three = "";

    public String tutor_type;
    public int isHasInternalTraining; //0代表没有内训, 1代表有内训

    public String attribute1;
    public String attribute2;
    public String tutor_intro;
    public String alipay_account;
    public String invite_intro;
    public String invite_tuition;

    public String office_holding;

    /**
     * Internal-training price and intro start as empty strings, so they are non-null even when
     * isHasInternalTraining stays 0.
     */
    public String internalTraining_tuition = "";
    public String internalTraining_intro = "";

}
