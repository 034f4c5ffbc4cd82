/*
 * Models a list of recommended commodities as public fields. Each item carries a name, current and
 * original price, id, type and publish timestamp, and toString prints all of them.
 */
package telvevex.com.tutortrain.main.entity;

import java.util.List;

/**
 * 推荐商品
 */
public class PopularizeCommodityEntity {
	public List<ITEMSEntity> ITEMS;

	public static class ITEMSEntity {

		/**
		 * Name and prices start as an empty string and 0.0, while id, type and timestamp start as
		 * null.
		 */
		public String COMMODITY_NAME = "";
		public double PRICE = 0.0;
		public double ORIGINAL_PRICE = 0.0;

		public String COMMODITY_ID;
		public String TYPE;
		public String PUBLISH_TIMESTAMP;

		@Override
		public String toString() {
			return "ITEMSEntity{" + "COMMODITY_NAME='" + COMMODITY_NAME + '\'' + ", PRICE=" + PRICE
					+ ", ORIGINAL_PRICE=" + ORIGINAL_PRICE + ", COMMODITY_ID='" + COMMODITY_ID + '\'' + ", TYPE='"
					+ TYPE + '\'' + ", PUBLISH_TIMESTAMP='" + PUBLISH_TIMESTAMP + '\'' + '}';
		}
	}
}
