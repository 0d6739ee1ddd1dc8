/*
 * Keeps app data in memory behind one lazily created instance: drawer categories grouped by an
 * integer type, a list of config entries, two current competition posts and a sharing-link config.
 * The map and list getters create their containers on the first call and return the same objects
 * after that, so callers fill and read them in place. The post and link fields are plain holders
 * that stay null until set.
 */
package com.valreto.nasim.platform;

import com.valreto.nasim.platform.model.ConfigListModel;
import com.valreto.nasim.platform.model.ConfigModel;
import com.valreto.nasim.platform.model.DrawerCategory;
import com.valreto.nasim.platform.model.Post;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AppCache {
    /**
     * Created by the first getInstance call; every later call returns this same object.
     */
    private static AppCache cache;
    private HashMap<Integer, List<DrawerCategory>> pDrawerCategories;
    private List<ConfigListModel> configListModels;
    private Post currentCompetition;
    private Post currentAppRateCompetition;
    private ConfigModel sharingLink;


    public static AppCache getInstance() {
        if (cache == null) {
            cache = new AppCache();
        }
        return cache;
    }

    /**
     * Built on first use with the keys 1 to 6, each mapped to an empty list, so get with any of
     * those keys gives a list rather than null.
     */
    public HashMap<Integer, List<DrawerCategory>> getDCategoryMap() {
        if (pDrawerCategories == null) {
            pDrawerCategories = new HashMap<>();
            pDrawerCategories.put(1, new ArrayList<DrawerCategory>());
            pDrawerCategories.put(2, new ArrayList<DrawerCategory>());
            pDrawerCategories.put(3, new ArrayList<DrawerCategory>());
            pDrawerCategories.put(4, new ArrayList<DrawerCategory>());
            pDrawerCategories.put(5, new ArrayList<DrawerCategory>());
            pDrawerCategories.put(6, new ArrayList<DrawerCategory>());
        }
        return pDrawerCategories;
    }

    public List<ConfigListModel> getConfigListModel() {
        if(configListModels==null)
            configListModels=new ArrayList<>();
        return configListModels;
    }


    public void setConfigModel(List<ConfigListModel> shortcutconfigModelList) {

    }

    /**
     * The type must be one of the keys 1 to 6: any other key makes get return null, and the loop
     * then throws NullPointerException. Because Objects.equals is used, a null ID matches a
     * category whose id is null.
     */
    public List<DrawerCategory> getSearchDCategoryMap(Long ID, int type) {
        for (DrawerCategory category : getDCategoryMap().get(type)) {
            if (Objects.equals(category.getId(), ID)) {
                return category.getCategories();
            }
        }
        // A new empty list on each miss, so adding to it leaves the cache unchanged.
        return new ArrayList<>();

    }


    public Post getCurrentAppRateCompetition() {
        return currentAppRateCompetition;
    }

    public void setCurrentAppRateCompetition(Post currentAppRateCompetition) {
        this.currentAppRateCompetition = currentAppRateCompetition;
    }

    public Post getCurrentCompetition() {
        return currentCompetition;
    }

    public void setCurrentCompetition(Post currentCompetition) {
        this.currentCompetition = currentCompetition;
    }

    public ConfigModel getSharingLink() {
        return sharingLink;
    }

    public void setSharingLink(ConfigModel sharingLink) {
        this.sharingLink = sharingLink;
    }
}
