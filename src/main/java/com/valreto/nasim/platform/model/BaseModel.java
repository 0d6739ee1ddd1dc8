package com.valreto.nasim.platform.model;

/**
 * Holds the server id of a model. Two models of the same class are equal when their ids are, so
 * a list can be searched with a model built from an id alone.
 */
public class BaseModel {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass() || id == null) return false;
        return id.equals(((BaseModel) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
