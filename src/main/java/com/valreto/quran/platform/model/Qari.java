/*
 * A plain data holder for a reciter: name, nameEnglish, quality and image, plus the inherited row
 * id. Image has only a setter, so nothing in this class reads it back.
 */
package com.valreto.quran.platform.model;

/**
 * A reciter; nameEnglish holds the base url of the reciter's aye audio.
 */
public class Qari extends BaseEntity {

	private String name;
	private String nameEnglish;
	private String quality;
	private String image;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameEnglish() {
		return nameEnglish;
	}

	public void setNameEnglish(String nameEnglish) {
		this.nameEnglish = nameEnglish;
	}

	public String getQuality() {
		return quality;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
