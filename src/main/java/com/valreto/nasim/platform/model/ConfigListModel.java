/*
 * Groups ConfigModel entries under one integer type and exposes them through ShortConfigList. The
 * list starts empty rather than null, so it can be iterated on a fresh object.
 */
package com.valreto.nasim.platform.model;

import com.valreto.nasim.ui.model.interfaces.ShortConfigList;

import java.util.ArrayList;
import java.util.List;

public class ConfigListModel extends BaseModel implements ShortConfigList {

    public static final Integer CONFIG_ADS_SLIDERS = 1;

    private int type;
    private List<ConfigModel> configs = new ArrayList<>();

    public int getType() {
        return type;
    }

    @Override
    public List<ConfigModel> getConfigs() {
        return configs;
    }
}
