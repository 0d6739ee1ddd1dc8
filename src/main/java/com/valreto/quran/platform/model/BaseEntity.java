package com.valreto.quran.platform.model;

/**
 * Holds the database row id of an entity.
 */
public class BaseEntity {

	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
