/*
 * Holds the reply for one invest project's details, with DATA carrying the project fields and
 * RST_CDE a result code beside it. Fields marked with @SerializedName are filled from the
 * upper-case JSON keys named there. USR_PST, PUB_TME, DATA and RST_CDE have no annotation, so a
 * parser can match them only by their own field names.
 */
package telvevex.com.tutortrain.invest.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvestProjectDetailEntity {
	public static class DATAEntity{
		@Expose
		@SerializedName("TRANSFER_STOCK")
		public double XFE_STK = 0;
		//目标金额
		@Expose
		@SerializedName("GOAL_AMOUNT")
		public double REQ_AMT = 0;
		//最小目标金额
		@Expose
		@SerializedName("MINIMUM_AMOUNT")
		public double MIN_REQ_AMT = 0;
		
		//项目老师名
		@Expose
		@SerializedName("REALNAME")
		public String REL_NME;
		
		public String USR_PST = "";
		
		@Expose
		@SerializedName("COMPANY_NAME")
		public String COM_NME;
		
		@Expose
		@SerializedName("AVATAR_THUMBNAIL")
		public String AVA_THUMB;
		
		@Expose
		@SerializedName("USER_ID")
		public String USR_ID;
		
		@Expose
		@SerializedName("NAME")
		public String PJT_NME;
		
		@Expose
		@SerializedName("INTRODUCTION")
		public String PJT_INTR;
		
		//项目发布时间
		public String PUB_TME;
										
		@Expose
		@SerializedName("GOAL_PEOPLE_NUM")
		public int TAR_NUM = 0;
		@Expose
		@SerializedName("TEAM_ADVANTAGE")
		public String TEAM_ADV;
	}
	
	public DATAEntity DATA;
	public String RST_CDE;

}
