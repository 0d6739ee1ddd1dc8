package com.valreto.nasim.platform.model;

import com.valreto.nasim.ui.model.interfaces.ShortConfig;

/**
 * One configurable item with a title, description, media id, type and url, exposed through
 * ShortConfig. getId returns the inherited BaseModel id unchanged.
 */
public class ConfigModel extends BaseModel implements ShortConfig {

    /**
     * Matches the constant of the same name in ConfigListModel, since both hold 1.
     */
    public static final Integer CONFIG_ADS_SLIDERS = 1;
    private String title;
    private String description;
    private int mediaId;
    private int type;
    private String url;

    @Override
    public Long getId() {
        return super.getId();
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int getMediaId() {
        return mediaId;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
