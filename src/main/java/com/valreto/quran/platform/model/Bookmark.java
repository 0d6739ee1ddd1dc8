/*
 * A plain data holder for a bookmark: its name, when it was inserted and the page it points to,
 * plus the row id inherited from BaseEntity. Nothing here checks values.
 */
package com.valreto.quran.platform.model;

import java.util.Date;

/**
 * A named bookmark on a page.
 */
public class Bookmark extends BaseEntity {

	private String name;
	private Date insertDate;
	private Page page;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getInsertDate() {
		return insertDate;
	}

	public void setInsertDate(Date insertDate) {
		this.insertDate = insertDate;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
