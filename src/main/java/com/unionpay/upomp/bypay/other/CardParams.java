/*
 * Keeps only the sixth constructor argument; the other six are accepted and discarded.
 */
package com.unionpay.upomp.bypay.other;


public final class CardParams {
	String value = "";

	public CardParams(String first, 
					   String second, 
					   String third, 
					   String fourth, 
					   String fifth, 
					   String value, 
					   String remark) {  
		
		this.value = value;
	}
}
