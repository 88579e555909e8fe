/*
 * Wraps a raw List; the reference is stored and returned as given, not copied.
 */
package com.ralladex.androidmarket.model;

import java.util.List;

/**
 * A parsed page of the boutique list.
 */
public class ListResponse {
	private final List list;

	public ListResponse(List list) {
		this.list = list;
	}

	public List getList() {
		return list;
	}
}
