/*
 * An identified group of slider entries; AdsViewHolder shows one carousel page per element of
 * getConfigs.
 */
package com.valreto.nasim.ui.model.interfaces;

import java.util.List;

public interface ShortConfigList {
    Long getId();


    List<? extends ShortConfig> getConfigs();

}
