/*
 * Holds one verse with its number, text, translation, page and owning Sura, and builds audio file
 * paths from the sura and verse numbers. Two verses are equal when their verse numbers and their
 * suras match.
 */
package com.valreto.quran.platform.model;

import com.valreto.quran.platform.QuranCache;
import com.valreto.quran.platform.utils.QuranUtils;

public class Aye extends BaseEntity {

	private Integer ayeNo;
	private String ayeText;
	private String ayeTranslation;
	private Integer pageNo;
	private String pageResult;	
	private Sura sura;
	public Integer firstIndex;
	public Integer lastIndex;
	public Boolean isAyePressed = false;

	public Integer getAyeNo() {
		return ayeNo;
	}

	public void setAyeNo(Integer ayeNo) {
		this.ayeNo = ayeNo;
	}

	public String getAyeText() {
		return ayeText;
	}

	public void setAyeText(String ayeText) {
		this.ayeText = ayeText;
	}

	public String getAyeTranslation() {
		return ayeTranslation;
	}

	public void setAyeTranslation(String ayeTranslation) {
		this.ayeTranslation = ayeTranslation;
	}

	public Sura getSura() {
		return sura;
	}

	public void setSura(Sura sura) {
		this.sura = sura;
	}

	/**
	 * Reads the stored qari id, default 1, and uses it as a 1-based index into the cache's qari
	 * list, so id 2 picks the second entry; the path is that qari's English name, a slash, then
	 * the three-digit strings of the sura and verse numbers and .mp3.
	 */
	public String getAyeUrl(QuranCache cache) {
		Long qariId = cache.sharedPreferences.getLong("QARI_ID",1);
		String qariName = cache.qariList.get(qariId.intValue() - 1).getNameEnglish();
		String url = qariName + "/" + QuranUtils.getThreeDigitString(sura.getSuraNo()) + 
				QuranUtils.getThreeDigitString(ayeNo) + ".mp3";
		return url;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public String getPageResult() {
		return pageResult;
	}

	public void setPageResult(String pageResult) {
		this.pageResult = pageResult;
	}
	
	/**
	 * Uses the same file naming as getAyeUrl but under a fixed base address, with no qari lookup.
	 */
	public String getAyeUrlTranslate() {
		String url = "http://tanzil.net/res/audio/makarem/" + 
				QuranUtils.getThreeDigitString(sura.getSuraNo()) +
				QuranUtils.getThreeDigitString(ayeNo) + ".mp3";
		return url;		
	}

	@Override
	public boolean equals(Object paramObject) {
		if (paramObject == null)
			return false;

		if (paramObject instanceof Aye) {
			Aye castedObject = (Aye) paramObject;
			return ayeNo.equals(castedObject.ayeNo) && 
					sura.equals(castedObject.sura);
		} else
			return false;
	}

	/**
	 * Both sura and ayeNo must be set; with sura 2 and verse 5 this gives 2 * 31 + 5 = 67, and
	 * equal verses always share both inputs.
	 */
	@Override
	public int hashCode() {
		return sura.getSuraNo() * 31 + ayeNo;
	}
}
