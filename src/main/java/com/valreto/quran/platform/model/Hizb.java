/*
 * Immutable hizb number and title; equality, hash and ordering all use only the hizb number.
 */
package com.valreto.quran.platform.model;

public class Hizb extends BaseEntity implements Comparable<Object> {
	private Integer hizbNo;
	private String title;

	public Hizb(Integer hizbNo, String title) {
		this.hizbNo = hizbNo;
		this.title = title;
	}

	public Integer getHizbNo() {
		return hizbNo;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public boolean equals(Object paramObject) {
		if (paramObject instanceof Hizb) {
			Hizb castedObject = (Hizb) paramObject;
			return hizbNo.equals(castedObject.hizbNo);
		} else
			return false;
	}

	@Override
	public int hashCode() {
		return hizbNo.hashCode();
	}

	/**
	 * A null argument, or a null number on either side, returns -1 instead of throwing; a non-Hizb
	 * argument throws ClassCastException.
	 */
	@Override
	public int compareTo(Object another) {
		if (another == null)
			return -1;

		Integer temp = ((Hizb) another).hizbNo;

		if (temp == null || hizbNo == null)
			return -1;

		return hizbNo.compareTo(temp);
	}
}
