/*
 * Carries one tutor's id, name, labels, picture link and timestamp. It is mapped from JSON keys
 * through Gson's SerializedName and is also built directly from carousel items. It is Serializable
 * so that CarouselClickListener can pass it to the detail screen as the tutorEntity intent extra.
 */
package telvevex.com.tutortrain.tutor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * cn: 导师实体类
 */
public class TutorEntity implements Serializable {

    /**
     * The class has no no-argument constructor, so Gson creates instances without running field
     * initializers, and a key absent from the JSON leaves its field null. The empty-string
     * defaults apply only to objects built with the constructor below.
     */
    @SerializedName("ENTRY_TIMESTAMP")
    private String timeStamp = "";

    @SerializedName("USER_ID")
    private String userID = "";

    @SerializedName("REALNAME")
    private String tutorName = "";

    @SerializedName("LABELS")
    private String tutorAttributes = "";

    /**
     * tutorAttribute1 and tutorAttribute2 have no SerializedName, so JSON fills them only through
     * a key spelled like the field name under Gson's default naming, or else through their
     * setters.
     */
    private String tutorAttribute1 = "";

    private String tutorAttribute2 = "";

    @SerializedName("PICTURE")
    private String tutorPicUrl = "";

    /**
     * The argument order is labels, user id, name, picture, as in new TutorEntity(item.LABELS,
     * item.USER_ID, item.REALNAME, item.PICTURE). timeStamp and both single attributes keep their
     * empty defaults.
     */
    public TutorEntity(String tutorAttributes, String userID, String tutorName, String tutorPicUrl) {
        this.tutorAttributes = tutorAttributes;
        this.userID = userID;
        this.tutorName = tutorName;
        this.tutorPicUrl = tutorPicUrl;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getTutorAttribute1() {
        return tutorAttribute1;
    }

    public String getTutorAttribute2() {
        return tutorAttribute2;
    }

    public String getTutorAttributes() {
        return tutorAttributes;
    }

    public String getTutorName() {
        return tutorName;
    }

    public String getTutorPicUrl() {
        return tutorPicUrl;
    }

    public String getUserID() {
        return userID;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTutorAttribute1(String tutorAttribute1) {
        this.tutorAttribute1 = tutorAttribute1;
    }

    public void setTutorAttribute2(String tutorAttribute2) {
        this.tutorAttribute2 = tutorAttribute2;
    }

    public void setTutorAttributes(String tutorAttributes) {
        this.tutorAttributes = tutorAttributes;
    }

    public void setTutorName(String tutorName) {
        this.tutorName = tutorName;
    }

    public void setTutorPicUrl(String tutorPicUrl) {
        this.tutorPicUrl = tutorPicUrl;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        return "TutorEntity{" +
                "timeStamp='" + timeStamp + '\'' +
                ", userID='" + userID + '\'' +
                ", tutorName='" + tutorName + '\'' +
                ", tutorAttributes='" + tutorAttributes + '\'' +
                ", tutorAttribute1='" + tutorAttribute1 + '\'' +
                ", tutorAttribute2='" + tutorAttribute2 + '\'' +
                ", tutorPicUrl='" + tutorPicUrl + '\'' +
                '}';
    }
}
