/*
 * Holds one sura's names in several languages, its number, origin, verse count, verse list and juz
 * detail. Equality, hash and ordering use only suraNo, so two Sura objects with the same number
 * count as equal even if other fields differ; Aye.equals depends on this through its sura
 * comparison.
 */
package com.valreto.quran.platform.model;

import java.util.List;

public class Sura extends BaseEntity implements Comparable<Object> {
	private String nameArabic;
	private String nameEnglish;
	private String nameFinglish;
	private String namePersian;
	private Integer suraNo;
	private String suraFrom;
	private Integer ayatCount;
	private List<Aye> ayat;
	private JuzDetail juzDetail;

	public Integer getSuraNo() {
		return suraNo;
	}

	public void setSuraNo(Integer suraNo) {
		this.suraNo = suraNo;
	}

	public void setNamePersian(String namePersian) {
		this.namePersian = namePersian;
	}

	public String getNameArabic() {
		return nameArabic;
	}

	public void setNameArabic(String nameArabic) {
		this.nameArabic = nameArabic;
	}

	public void setNameEnglish(String nameEnglish) {
		this.nameEnglish = nameEnglish;
	}

	public void setNameFinglish(String nameFinglish) {
		this.nameFinglish = nameFinglish;
	}	

	public void setAyat(List<Aye> ayat) {
		this.ayat = ayat;
	}

	public String getSuraFrom() {
		return suraFrom;
	}

	public void setSuraFrom(String suraFrom) {
		this.suraFrom = suraFrom;
	}

	public Integer getAyatCount() {
		return ayatCount;
	}

	public void setAyatCount(Integer ayatCount) {
		this.ayatCount = ayatCount;
	}	
	
	/**
	 * A null suraNo on this object throws NullPointerException once the argument is a Sura.
	 */
	@Override
	public boolean equals(Object paramObject) {
		if(paramObject instanceof Sura) {
			Sura castedObject = (Sura) paramObject;
			return suraNo.equals(castedObject.suraNo);
		}
		else
			return false;
	}

	/**
	 * suraNo must be non-null, because the hash comes straight from it.
	 */
	@Override
	public int hashCode() {
		return suraNo.hashCode();
	}

	/**
	 * A null argument, or a null number on either side, returns -1; otherwise sura numbers compare
	 * numerically, so 2 against 114 is negative.
	 */
	@Override
	public int compareTo(Object another) {
		if(another == null)
			return -1;
		
		Integer temp = ((Sura) another).suraNo;
		
		if(temp == null || suraNo == null)
			return -1;
		
		return suraNo.compareTo(temp);
	}
	
	/**
	 * Returns whatever JuzDetail was last set, or null if none was.
	 */
	public JuzDetail getJuzDetail() {
		return juzDetail;
	}
	
	public void setJuzDetail(JuzDetail juzDetail) {	
		this.juzDetail = juzDetail;
	}
}
