/*
 * Pairs a page number with the verse that starts it; only setters exist.
 */
package com.valreto.quran.platform.model;

public class Page extends BaseEntity {

	private Integer pageNo;
	private Aye startAye;

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public void setStartAye(Aye startAye) {
		this.startAye = startAye;
	}
}
