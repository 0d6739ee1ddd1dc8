/*
 * Immutable range of one juz within a sura: its juz and hizb numbers and its first and last verse
 * as both row ids and verse numbers. Only the verse numbers have getters.
 */
package com.valreto.quran.platform.model;

/**
 * Contains juz information for a sura. 
 */
public class JuzDetail {
	private final int juzNo;
	private final long fromAyeId;
	private final int fromAyeNo;
	private final int toAyeNo;
	private final long toAyeId;
	private final int hizbNo;

	/**
	 * Both ids come before both verse numbers here.
	 */
	public JuzDetail(int juzNo, long fromAyeId, long toAyeId, int fromAyeNo, int toAyeNo, int hizbNo) {
		this.juzNo = juzNo;
		this.fromAyeId = fromAyeId;
		this.fromAyeNo = fromAyeNo;
		this.toAyeNo = toAyeNo;
		this.toAyeId = toAyeId;
		this.hizbNo = hizbNo;
	}

	public int getFromAyeNo() {
		return fromAyeNo;
	}

	public int getToAyeNo() {
		return toAyeNo;
	}
}
