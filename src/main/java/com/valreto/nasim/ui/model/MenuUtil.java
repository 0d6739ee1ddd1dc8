/*
 * Builds the navigation drawer's accordion menu once, from the drawer categories in AppCache and
 * the product categories in StoreCache, and turns a tapped menu id back into the activity to open.
 * Each child id is either a string resource id or a category id plus a fixed per-section offset.
 * onCLickMenuItem reverses that encoding, so the offsets used in the constructor and in its
 * fallback loop must stay identical. The shared instance keeps its caches and the built parent
 * list for the life of the process.
 */
package com.valreto.nasim.ui.model;

import android.content.Context;
import android.content.Intent;

import com.valreto.maps.MapActivity;
import com.valreto.maps.MosqueMapActivity;
import com.valreto.nasim.platform.AppCache;
import com.valreto.nasim.platform.ProfileCache;
import com.valreto.nasim.platform.StoreCache;
import com.valreto.nasim.platform.model.DrawerCategory;
import com.valreto.nasim.platform.model.ProductCategory;
import com.valreto.nasim.platform.model.User;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.CategoryListActivity;
import com.valreto.nasim.ui.activity.DoaListActivity;
import com.valreto.nasim.ui.activity.FriendsActivity;
import com.valreto.nasim.ui.activity.MafatihListActivity;
import com.valreto.nasim.ui.activity.MainListActivity;
import com.valreto.nasim.ui.activity.MainListVerticalActivity;
import com.valreto.nasim.ui.activity.NamazListActivity;
import com.valreto.nasim.ui.activity.PointsActivity;
import com.valreto.nasim.ui.activity.StoreCategoryActivity;
import com.valreto.nasim.ui.adapter.expandable.AccordionChild;
import com.valreto.nasim.ui.adapter.expandable.AccordionParent;
import com.valreto.nasim.ui.fragment.DrawerFragment;
import com.valreto.nasim.ui.listener.AccordionClicked;
import com.valreto.nasim.ui.listener.OnStatusCheckListener;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuUtil {


    /**
     * Lazily created by getInstance and never cleared, so the menu reflects the cache contents at
     * the first call only.
     */
    private static MenuUtil INSTANCE;

    final AppCache appCache;
    final ProfileCache profileCache;
    final StoreCache storeCache;
    /**
     * Parents appear in the order the constructor appends them, and callers receive this same list
     * object.
     */
    private final List<AccordionParent> parents = new ArrayList<>();

    /**
     * Reads drawer-category map keys 5, 4, 3, 2 and 1, then the product categories, so both caches
     * must be filled before the first getInstance call.
     */
    private MenuUtil(Context context) {
        profileCache = ProfileCache.getInstance(context);
        appCache = AppCache.getInstance();
        storeCache = StoreCache.getInstance();

        List<DrawerCategory> drawerCategories;
        List<AccordionChild> children;

        // child ids are the category id shifted by a per-section offset
        drawerCategories = appCache.getDCategoryMap().get(5);
        Utility.print(DrawerFragment.class.toString() + "TYPE_ASHORA", drawerCategories);
        children = new ArrayList<>();
        // Example: a category with id 7 in map key 5 gets child id 7 + 21304 = 21311, which the
        // click fallback matches with i == 5.
        for (int p = 0; p < drawerCategories.size(); p++) {
            children.add(new AccordionChild(drawerCategories.get(p).getTitle(), (int) (drawerCategories.get(p).getId() + 21304L), -1));
        }
        Utility.print(DrawerFragment.class.toString() + "TYPE_ASHORA_CHILD", children);
        parents.add(new AccordionParent(context.getString(R.string.view_ashora), children, R.string.view_ashora, R.drawable.ic_drawer_ashora));

        drawerCategories = appCache.getDCategoryMap().get(4);
        Utility.print(DrawerFragment.class.toString() + "TYPE_NIAYESH", drawerCategories);
        children = new ArrayList<>();
        for (int p = 0; p < drawerCategories.size(); p++) {
            children.add(new AccordionChild(drawerCategories.get(p).getTitle(), (int) (drawerCategories.get(p).getId() + 62004L), -1));
        }
        Utility.print(DrawerFragment.class.toString() + "TYPE_NIAYESH_CHILD", children);
        parents.add(new AccordionParent(context.getString(R.string.view_niayesh), children, R.string.view_niayesh, R.drawable.ic_drawer_doa));

        drawerCategories = appCache.getDCategoryMap().get(3);
        Utility.print(DrawerFragment.class.toString() + "TYPE_GANJINEH", drawerCategories);
        children = new ArrayList<>();
        // These two children use their own string resource ids as ids, so onCLickMenuItem
        // dispatches them by name before any offset search, and the Ganjineh categories follow
        // after them.
        children.add(new AccordionChild(context.getString(R.string.doa_list), R.string.doa_list, -1));
        children.add(new AccordionChild(context.getString(R.string.namaz_list), R.string.namaz_list, -1));
        for (int p = 0; p < drawerCategories.size(); p++) {
            children.add(new AccordionChild(drawerCategories.get(p).getTitle(), (int) (drawerCategories.get(p).getId() + 42004L), -1));
        }
        Utility.print(DrawerFragment.class.toString() + "TYPE_GANJINEH_CHILD", children);
        parents.add(new AccordionParent(context.getString(R.string.view_ganj), children, R.string.view_ganj, R.drawable.ic_drawer_ganj));

        drawerCategories = appCache.getDCategoryMap().get(2);
        Utility.print(DrawerFragment.class.toString() + "TYPE_MENBAR", drawerCategories);
        children = new ArrayList<>();
        for (int p = 0; p < drawerCategories.size(); p++) {
            children.add(new AccordionChild(drawerCategories.get(p).getTitle(), (int) (drawerCategories.get(p).getId() + 82004L), -1));
        }
        Utility.print(DrawerFragment.class.toString() + "TYPE_MENBAR_CHILD", children);
        parents.add(new AccordionParent(context.getString(R.string.view_menbar), children, R.string.view_menbar, R.drawable.ic_drawer_menbar));

        drawerCategories = appCache.getDCategoryMap().get(1);
        Utility.print(DrawerFragment.class.toString() + "TYPE_TAGHVIM", drawerCategories);
        children = new ArrayList<>();
        for (int p = 0; p < drawerCategories.size(); p++) {
            children.add(new AccordionChild(drawerCategories.get(p).getTitle(), (int) (drawerCategories.get(p).getId() + 12004L), -1));
        }
        Utility.print(DrawerFragment.class.toString() + "TYPE_TAGHVIM_CHILD", children);
        parents.add(new AccordionParent(context.getString(R.string.view_taghvim), children, R.string.view_taghvim, R.drawable.ic_drawer_taghvim));

        // The only child here is keyed by its string resource id, which onCLickMenuItem sends to
        // MainListActivity with 401.
        AccordionChild child = new AccordionChild(context.getString(R.string.vaz_pishvaz), R.string.vaz_pishvaz, -1);
        parents.add(new AccordionParent(context.getString(R.string.vaz_pishvaz_parent),
                Arrays.asList(new AccordionChild[]{child}), R.string.vaz_pishvaz_parent, R.drawable.ic_drawer_mobile));

        List<ProductCategory> productCategories = storeCache.getProductCategory();
        children = new ArrayList<>();
        for (int p = 0; p < productCategories.size(); p++) {
            // Store children use their own offset, which the click handler checks before any
            // drawer section.
            children.add(new AccordionChild(productCategories.get(p).getTitle(), (int) (productCategories.get(p).getId() + 2131756140L), -1));
        }
        // An empty product list becomes null children, the same as the childless entries added
        // below.
        parents.add(new AccordionParent(context.getString(R.string.view_store), children.size() <= 0 ? null : children, R.string.view_store, R.drawable.ic_drawer_store));

        AccordionParent lineParent = new AccordionParent(context.getString(R.string.view_empty), null, R.string.view_empty, -1);
        // isLine marks this entry as a separator row. The second view_empty entry further down
        // leaves it unset.
        lineParent.isLine = true;
        parents.add(lineParent);

        parents.add(new AccordionParent(context.getString(R.string.mafatih), null, R.string.mafatih, R.drawable.ic_drawer_mafatih));

        parents.add(new AccordionParent(context.getString(R.string.view_map), null, R.string.view_map, R.drawable.ic_drawer_map));

        parents.add(new AccordionParent(context.getString(R.string.view_empty), null, R.string.view_empty, -1));

        parents.add(new AccordionParent(context.getString(R.string.unsubscribe), null, R.string.unsubscribe, -123498765));
    }

    /**
     * Not synchronized, and the context passed on later calls is ignored once the instance exists.
     */
    public static MenuUtil getInstance(Context context) {
        if (INSTANCE != null)
            return INSTANCE;
        INSTANCE = new MenuUtil(context);
        return INSTANCE;
    }

    /**
     * Returns the internal list itself, so changes made by a caller affect every later caller.
     */
    public List<AccordionParent> getParents() {
        return parents;
    }

    /**
     * Tries fixed string-resource ids first, then store product ids, then the five drawer
     * sections, and opens at most one activity per call through Utility.getActivity(). The
     * listener is dereferenced only on the mosque-map branch.
     */
    public void onCLickMenuItem(int resId, OnStatusCheckListener listener) {
        AccordionClicked accordionClicked = new AccordionClicked(resId);

        // Read on every click, so the points, friends and unsubscribe entries do nothing while no
        // user is cached.
        User user = profileCache.getUser();

        // The home, treasure and 9999199 ids are matched only so that they fall out of the chain
        // without opening anything.
        if (accordionClicked.getResId() == R.string.view_home) {

        } else if (accordionClicked.getResId() == R.string.view_points) {
            if (user != null)
                Utility.getActivity().startActivity(new Intent(Utility.getActivity(), PointsActivity.class));

        } else if (accordionClicked.getResId() == R.string.view_freinds) {
            if (user != null)
                Utility.getActivity().startActivity(new Intent(Utility.getActivity(), FriendsActivity.class));

        } else if (accordionClicked.getResId() == R.string.unsubscribe) {
            if (user != null) {
                try {
                    // Only exceptions thrown while building or enqueueing the call are reported
                    // here. The response itself goes to the CustomCB callback.
                    RetroClient.getApi().cancelUserSubscribe("com.sibvas.hodhod").enqueue(new CustomCB<>());
                } catch (Exception e) {
                    Utility.report(e);
                }
            }
        } else if (accordionClicked.getResId() == R.string.view_treasure) {

        } else if (accordionClicked.getResId() == R.string.view_map) {
            Intent intent = new Intent(Utility.getActivity(), MapActivity.class);
            Utility.getActivity().startActivity(intent);
        } else if (accordionClicked.getResId() == R.string.view_mosques_place) {
            // The map opens only when statusCheck returns true. Otherwise the tap is dropped.
            if (listener.statusCheck()) {
                Intent intent = new Intent(Utility.getActivity(), MosqueMapActivity.class);
                Utility.getActivity().startActivity(intent);
            }
        } else if (accordionClicked.getResId() == R.string.doa_list) {
            Utility.getActivity().startActivity(DoaListActivity.newInstance(Utility.getActivity()));

        } else if (accordionClicked.getResId() == R.string.view_taghvim) {
            // The section number passed here is the same map key the constructor read for this
            // parent, with -1 as the category id.
            Utility.getActivity().startActivity(CategoryListActivity.newInstance(Utility.getActivity(), -1l, 1, Utility.getActivity().getString(R.string.view_taghvim)));

        } else if (accordionClicked.getResId() == R.string.vaz_pishvaz) {
            Utility.getActivity().startActivity(MainListActivity.newInstance(Utility.getActivity(), 401, Utility.getActivity().getString(R.string.vaz_pishvaz)));

        } else if (accordionClicked.getResId() == R.string.view_menbar) {
            Utility.getActivity().startActivity(CategoryListActivity.newInstance(Utility.getActivity(), -1l, 2, Utility.getActivity().getString(R.string.view_menbar)));

        } else if (accordionClicked.getResId() == R.string.view_ganj) {
            Utility.getActivity().startActivity(CategoryListActivity.newInstance(Utility.getActivity(), -1l, 3, Utility.getActivity().getString(R.string.view_ganj)));

        } else if (accordionClicked.getResId() == R.string.view_niayesh) {
            Utility.getActivity().startActivity(CategoryListActivity.newInstance(Utility.getActivity(), -1l, 4, Utility.getActivity().getString(R.string.view_niayesh)));

        } else if (accordionClicked.getResId() == R.string.namaz_list) {
            Utility.getActivity().startActivity(NamazListActivity.newInstance(Utility.getActivity()));

        } else if (accordionClicked.getResId() == R.string.vaz_pishkhan) {
            // Opens the first category of map key 6 only when that list is non-empty. Otherwise
            // the tap does nothing.
            if (appCache.getDCategoryMap().get(6).size() > 0) {
                Utility.getActivity().startActivity(CategoryListActivity.newInstance(Utility.getActivity(),
                        appCache.getDCategoryMap().get(6).get(0).getId(),
                        6,
                        appCache.getDCategoryMap().get(6).get(0).getTitle()));
            }
        } else if (accordionClicked.getResId() == R.string.mafatih) {
            Utility.getActivity().startActivity(MafatihListActivity.newInstance(Utility.getActivity()));

        } else if (accordionClicked.getResId() == 9999199) {

        } else {
            // Product categories are re-read from the cache on each click, not taken from the
            // children built at construction.
            List<ProductCategory> productCategories = storeCache.getProductCategory();
            for (int p = 0; p < productCategories.size(); p++) {
                if (productCategories.get(p).getId() + 2131756140L == accordionClicked.getResId()) {
                    Utility.getActivity().startActivity(StoreCategoryActivity.newInstance(Utility.getActivity(), productCategories.get(p).getId()));
                    return;
                }
            }

            // match the clicked id against each drawer section using the same offsets as the menu children
            int offset = 0;
            // Sections are tried in order 1 to 5, each with its own offset, so a category id that
            // two sections share still opens the tapped section's entry.
            for (int i = 1; i < 6; i++) {

                // These offsets mirror the constructor: key 1 uses 12004, 2 uses 82004, 3 uses
                // 42004, 4 uses 62004 and 5 uses 21304.
                if (i == 1) {
                    offset = 12004;

                } else if (i == 2) {
                    offset = 82004;

                } else if (i == 3) {
                    offset = 42004;

                } else if (i == 4) {
                    offset = 62004;
                } else if (i == 5) {
                    offset = 21304;
                }

                List<DrawerCategory> drawerCategories = appCache.getDCategoryMap().get(i);
                for (int p = 0; p < drawerCategories.size(); p++) {
                    if (offset + drawerCategories.get(p).getId() == accordionClicked.getResId()) {
                        // A category with a non-empty sub-list and type other than 3 opens as a
                        // category list. Type 3 opens the vertical list with its media id.
                        // Anything else opens MainListActivity.
                        if (drawerCategories.get(p).getCategories() != null && drawerCategories.get(p).getCategories().size() != 0 && drawerCategories.get(p).getType() != 3) {
                            Utility.getActivity().startActivity(CategoryListActivity.newInstance(Utility.getActivity(), drawerCategories.get(p).getId(), i, drawerCategories.get(p).getTitle()));
                        } else if (drawerCategories.get(p).getType() == 3) {
                            Utility.getActivity().startActivity(MainListVerticalActivity.newInstance(Utility.getActivity(), drawerCategories.get(p).getMediaId(), drawerCategories.get(p).getId(), drawerCategories.get(p).getTitle()));
                        } else {
                            Utility.getActivity().startActivity(MainListActivity.newInstance(Utility.getActivity(), drawerCategories.get(p).getId(), drawerCategories.get(p).getTitle()));
                        }
                        // Stops at the first match. If no section matches, the click does nothing.
                        return;
                    }
                }
            }
        }
    }


}
