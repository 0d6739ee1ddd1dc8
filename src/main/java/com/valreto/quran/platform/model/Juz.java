/*
 * Holds one juz's number, the sura it starts in and a start verse reference. getTitle puts a fixed
 * word in Arabic script before the number, so juzNo 3 gives that word, a space and 3.
 */
package com.valreto.quran.platform.model;

public class Juz extends BaseEntity implements Comparable<Object> {

	private Integer juzNo;
	private Integer ayeNo;
	private Integer suraNo;
	private Integer fkJuzStartAyeId;	

	public Integer getJuzNo() {
		return juzNo;
	}

	public void setJuzNo(Integer juzNo) {
		this.juzNo = juzNo;
	}

	public Integer getSuraNo() {
		return suraNo;
	}

	public void setSuraNo(Integer suraNo) {
		this.suraNo = suraNo;
	}

	public String getTitle() {
		return "جزء " + juzNo;
	}

	public void setAyeNo(Integer ayeNo) {
		this.ayeNo = ayeNo;		
	}

	public Integer getFkJuzStartAyeId() {
		return fkJuzStartAyeId;
	}

	public void setFkJuzStartAyeId(Integer fkJuzStartAyeId) {
		this.fkJuzStartAyeId = fkJuzStartAyeId;
	}
	
	/**
	 * Only juzNo decides equality, and hashCode uses the same value, so juzNo must be set before
	 * either is called.
	 */
	@Override
	public boolean equals(Object paramObject) {
		if(paramObject instanceof Juz) {
			Juz castedObject = (Juz) paramObject;
			return juzNo.equals(castedObject.juzNo);
		}
		else
			return false;
	}

	@Override
	public int hashCode() {
		return juzNo.hashCode();
	}

	/**
	 * A null argument, or a null number on either side, returns -1; otherwise the numeric order of
	 * juz numbers applies.
	 */
	@Override
	public int compareTo(Object another) {
		if(another == null)
			return -1;
		
		Integer temp = ((Juz) another).juzNo;
		
		if(temp == null || juzNo == null)
			return -1;
		
		return juzNo.compareTo(temp);
	}
}
