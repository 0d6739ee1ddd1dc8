/*
 * Pairs an id, stored through BaseModel's setId, with a path that is fixed at construction.
 */
package com.valreto.nasim.platform.model;

public class DataImage extends BaseModel {
    private String path;

    public DataImage(Long id,String path) {
        setId(id);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
