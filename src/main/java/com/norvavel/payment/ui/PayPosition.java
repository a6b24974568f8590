package com.norvavel.payment.ui;

/**
 * One pay point of the product set. Pay points sort by their sort key (the numeric pay id).
 */
public final class PayPosition implements Comparable<PayPosition> {

	private String payId;
	private String otherMoney;
	private String spMoney;
	private String passwd;
	private String uleMoney;
	private String walletMoney;
	private Integer sortKey;

	@Override
	public int compareTo(PayPosition other) {
		return sortKey.compareTo(other.sortKey);
	}

	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	/** The price in RMB, in fen. */
	public String getRmbMoney() {
		return spMoney;
	}

	public String getRmbPrice() {
		return spMoney;
	}

	public String getMoney() {
		return spMoney;
	}

	/** The price in coins (T coins or G flowers), which is also the number of coins granted. */
	public String getOtherMoney() {
		return otherMoney;
	}

	public String getCoinMoney() {
		return otherMoney;
	}

	public String getCoinPrice() {
		return otherMoney;
	}

	public String getProductNum() {
		return otherMoney;
	}

	public void setOtherMoney(String otherMoney) {
		this.otherMoney = otherMoney;
	}

	public void setSpMoney(String spMoney) {
		this.spMoney = spMoney;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public void setUleMoney(String uleMoney) {
		this.uleMoney = uleMoney;
	}

	public void setWalletMoney(String walletMoney) {
		this.walletMoney = walletMoney;
	}

	public void setSortKey(Integer sortKey) {
		this.sortKey = sortKey;
	}
}
