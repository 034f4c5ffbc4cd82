/*
 * Models a paged list of invest projects. DATA holds the total record and page counts and ITEMS,
 * with one entry per project. Each entry has its own RECOMMENDS list of teacher user ids and
 * avatar thumbnails. Annotated fields read the JSON keys given in @SerializedName.
 * TOTAL_RECORD_COUNT, TOTAL_PAGE_COUNT, ITEMS and NICKNAME carry no annotation and can match only
 * by their own names. The nested types are inner classes, not static ones.
 */
package telvevex.com.tutortrain.invest.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvestProjectEntity {	
	
		
	public DATAEntity  DATA;
	public class DATAEntity {
		public int TOTAL_RECORD_COUNT;
		public int TOTAL_PAGE_COUNT;
		
		public List<ITEMSEntity> ITEMS; 
		public class ITEMSEntity{
			//项目编号
			@Expose
			@SerializedName("THEME_ID")
			public String PJT_ID = "";
			//项目名
			@Expose
			@SerializedName("NAME")
			public String PJT_NME = "";
			//推荐列表			
			@Expose
			@SerializedName("RECOMMEND_TEACHERS")
			public List<RECOMMENDSEntity> RECOMMENDS ;	
			public class RECOMMENDSEntity{
				@Expose
				@SerializedName("USER_ID")
				public String USR_ID;				
				
				@Expose
				@SerializedName("AVATAR_THUMBNAIL")
				public String AVA_THUMB = "";
			}
			//项目介绍
			@Expose
			@SerializedName("INTRODUCTION")
			public String PJT_INTR = "";
			//老师姓名
			@Expose
			@SerializedName("REALNAME")
			public String REL_NME = "";
			
			public String NICKNAME = "";
			
			@Expose
			@SerializedName("AVATAR_THUMBNAIL")
			public String AVA_THUMB;
			
			//项目发布时间
			@Expose
			@SerializedName("INSERT_TIMESTAMP")
			public String PUB_TME = "";
			
			//人数 关注此项目的人数
			@Expose
			@SerializedName("SUPPORT_NUM")
			public int SP_NUM = 0;
			
			//投资此项目的人数
			@Expose
			@SerializedName("INVEST_NUM")
			public int INVT_NUM = 0;
			
			@Expose
			@SerializedName("USER_ID")
			public String USR_ID;
			
			//是否关注此项目
			@Expose
			@SerializedName("IS_SUPPORT")
			public int IS_SP = 0; 
			
		}
	}
}
