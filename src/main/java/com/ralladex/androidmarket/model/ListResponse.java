package com.ralladex.androidmarket.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed page of the boutique list.
 */
public class ListResponse {
	private List list = new ArrayList();

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}
}
