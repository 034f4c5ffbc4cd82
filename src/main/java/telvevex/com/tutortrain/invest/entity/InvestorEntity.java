/*
 * Models a list of investors returned with a RST_CDE result code; DATA.ITEMS has one entry per
 * investor. No field is annotated, so a parser maps keys by field name.
 */
package telvevex.com.tutortrain.invest.entity;

import java.util.List;

public class InvestorEntity {
	public static class DATAEntity{		
				
		public List<ITEMSEntity> ITEMS;
		public static class ITEMSEntity{
			public String REALNAME = "";
			public String NICKNAME = "";
			public String INSERT_TIME;
			public String INSERT_TIMESTAMP;
			
			public String AVATAR_THUMBNAIL;
			
			public String USER_ID;
		}
		
	}
	
	public DATAEntity  DATA;
	public String RST_CDE;

}
