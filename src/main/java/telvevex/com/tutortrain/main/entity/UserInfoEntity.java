/*
 * Models a user's profile as public string fields that all start as empty strings rather than
 * null. toString prints most of them.
 */
package telvevex.com.tutortrain.main.entity;

/**
 * 用户信息
 */
public class UserInfoEntity {
	public String USER_ID = "";

	public String AVA = "";
	public String TYPE = "";
	public String TEACHER_STATUS = "";
	public String STATUS = "";
	public String LAST_LOGIN_TIME = "";
	public String AVATAR_THUMBNAIL = "";
	public String NICKNAME = "";
	public String RONGYUN_TOKEN = "";
	public String ALIPAY = "";

	@Override
	public String toString() {
		// The printout labels AVATAR_THUMBNAIL as AVA_THUMB and leaves out RONGYUN_TOKEN and
		// ALIPAY.
		return "UserInfoEntity{" + "AVA='" + AVA + '\'' + ", USER_ID='" + USER_ID + '\'' + ", TYPE='" + TYPE + '\''
				+ ", TEACHER_STATUS='" + TEACHER_STATUS + '\'' + ", STATUS='" + STATUS + '\'' + ", LAST_LOGIN_TIME='"
				+ LAST_LOGIN_TIME + '\'' + ", AVA_THUMB='" + AVATAR_THUMBNAIL + '\'' + ", NICKNAME='" + NICKNAME + '\''
				+ '}';
	}
}
