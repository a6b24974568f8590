package com.norvavel.payment.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The product set the payment server configures for a pay id: the pay points, the recharge
 * entries of each channel, the consume types and the channel switches. Several screens read the
 * same value under different names; those names share one value.
 */
public final class ProductInfo {

	/** Pay points, sorted by pay id. */
	public final List<PayPosition> payPositions;
	public final List<PayPosition> positions;
	public final List<PayPosition> activity;
	public final List<PayPosition> payPoints;
	/** Phone card entries (recharge types below 10). */
	public final List<CardTypeItem> cardTypes;
	/** Consume types: 2 RMB, 6 G flowers, 7 T coins; the first one decides the price. */
	public final List<String> payTypes;
	public final List<String> consumeTypes;
	/** The name of the coin the game grants. */
	public final String unit;
	public final String suffix;
	public final String pkProductInfo;
	/** Phone cards are offered. */
	public final boolean prepaidCardEnabled;
	/** Alipay (type 12) is offered. */
	public final boolean alipayEnabled;
	public final boolean logUrl;
	/** SMS pay (type 11) is offered. */
	public final boolean simPayEnabled;
	/** The first type 10 entry, "10:fen:coins": the coin rate. */
	public final String rate;
	/** Alipay entries, "12:fen:coins". */
	public final List<String> alipayRates;
	/** JWYKT game card entries (type 22). */
	public final List<CardTypeItem> cardTypeItems;
	public final List<CardTypeItem> jwyktChannels;
	/** Tenpay entries, "18:fen:coins". */
	public final List<String> tencentProducts;
	public final List<String> tenpayChannels;
	/** UnionPay entries, "14:fen:coins". */
	public final List<String> yinlianProducts;
	public final List<String> yinlianChannels;

	public ProductInfo(List<PayPosition> payPositions, List<CardTypeItem> cardTypes, List<String> payTypes,
			String moneyType, String productId, boolean hasSmsType, boolean hasRateType, boolean hasUleType,
			String tabDesc1, String tabDesc2, String btnDesc1, String btnDesc2, String signupTitle1,
			String signupTitle2, String tabTitle, int present, String channelId, String cpId,
			String signupTitle3, boolean hasCardType, boolean hasAlipayType, String firstRateInfo,
			List<String> alipayRates, List<CardTypeItem> jwyktItems, List<String> tenpayItems,
			List<String> yinlianItems) {
		this.payPositions = payPositions;
		this.positions = payPositions;
		this.activity = payPositions;
		this.payPoints = payPositions;
		this.cardTypes = cardTypes;
		this.payTypes = payTypes;
		this.consumeTypes = payTypes;
		this.unit = moneyType;
		this.suffix = moneyType;
		this.pkProductInfo = moneyType;
		this.prepaidCardEnabled = hasCardType;
		this.alipayEnabled = hasAlipayType;
		this.logUrl = hasAlipayType;
		this.simPayEnabled = hasSmsType;
		this.rate = firstRateInfo;
		this.alipayRates = orEmpty(alipayRates);
		this.cardTypeItems = orEmpty(jwyktItems);
		this.jwyktChannels = this.cardTypeItems;
		this.tencentProducts = orEmpty(tenpayItems);
		this.tenpayChannels = this.tencentProducts;
		this.yinlianProducts = orEmpty(yinlianItems);
		this.yinlianChannels = this.yinlianProducts;
	}

	private static <T> List<T> orEmpty(List<T> list) {
		return list == null ? new ArrayList<T>() : list;
	}
}
