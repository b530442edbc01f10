package com.daeva112.material.dashboard.v2.items;

import java.util.List;

/**
 * A bought icon request: the order's id and the apps it covers.
 */
public class PremiumRequest {

	private final String orderId;
	private final List<RequestItem> requestItems;

	public PremiumRequest(String orderId, List<RequestItem> requestItems) {
		this.orderId = orderId;
		this.requestItems = requestItems;
	}

	public String getOrderId() {
		return orderId;
	}

	public List<RequestItem> getRequestItems() {
		return requestItems;
	}

}
