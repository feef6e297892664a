/*
 * Lets the data binding runtime turn a layout resource id plus an inflated root view into the
 * matching binding object. INTERNAL_LAYOUT_ID_LOOKUP first turns an R.layout id into a local
 * number from 1 to 21. getDataBinder then switches on that number and checks the root view's tag
 * before it constructs the BindingImpl class for that layout. getLayoutId goes the other way, from
 * a tag string back to the resource id through InnerLayoutIdLookup. collectDependencies hands the
 * runtime the base adapters mapper, and convertBrIdToString names variable ids.
 */
package com.renlenix.streetscenes;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlenix.streetscenes.databinding.ActivityAboutBindingImpl;
import com.renlenix.streetscenes.databinding.ActivityFeedbackBindingImpl;
import com.renlenix.streetscenes.databinding.ActivityLoginBindingImpl;
import com.renlenix.streetscenes.databinding.ActivityMainBindingImpl;
import com.renlenix.streetscenes.databinding.ActivityPanoramaBindingImpl;
import com.renlenix.streetscenes.databinding.ActivityPayBindingImpl;
import com.renlenix.streetscenes.databinding.ActivityPoiBindingImpl;
import com.renlenix.streetscenes.databinding.ActivityQqBindingImpl;
import com.renlenix.streetscenes.databinding.ActivityRegisterBindingImpl;
import com.renlenix.streetscenes.databinding.ActivitySearchBindingImpl;
import com.renlenix.streetscenes.databinding.ActivityShareBindingImpl;
import com.renlenix.streetscenes.databinding.ActivityUserAgreementBindingImpl;
import com.renlenix.streetscenes.databinding.ActivityVistaBindingImpl;
import com.renlenix.streetscenes.databinding.ActivityWelcomeBindingImpl;
import com.renlenix.streetscenes.databinding.FragmentMapBindingImpl;
import com.renlenix.streetscenes.databinding.FragmentMineBindingImpl;
import com.renlenix.streetscenes.databinding.FragmentPoiBindingImpl;
import com.renlenix.streetscenes.databinding.FragmentStreetBindingImpl;
import com.renlenix.streetscenes.databinding.FragmentVistaBindingImpl;
import com.renlenix.streetscenes.databinding.FragmentVrBindingImpl;
import com.renlenix.streetscenes.databinding.FragmentVrListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout handled here must appear in four places that stay in step: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case and an InnerLayoutIdLookup key.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats 0 as an unknown layout.
     */
    private static final int LAYOUT_ACTIVITYABOUT = 1;

    private static final int LAYOUT_ACTIVITYFEEDBACK = 2;

    private static final int LAYOUT_ACTIVITYLOGIN = 3;

    private static final int LAYOUT_ACTIVITYMAIN = 4;

    private static final int LAYOUT_ACTIVITYPANORAMA = 5;

    private static final int LAYOUT_ACTIVITYPAY = 6;

    private static final int LAYOUT_ACTIVITYPOI = 7;

    private static final int LAYOUT_ACTIVITYQQ = 8;

    private static final int LAYOUT_ACTIVITYREGISTER = 9;

    private static final int LAYOUT_ACTIVITYSEARCH = 10;

    private static final int LAYOUT_ACTIVITYSHARE = 11;

    private static final int LAYOUT_ACTIVITYUSERAGREEMENT = 12;

    private static final int LAYOUT_ACTIVITYVISTA = 13;

    private static final int LAYOUT_ACTIVITYWELCOME = 14;

    private static final int LAYOUT_FRAGMENTMAP = 15;

    private static final int LAYOUT_FRAGMENTMINE = 16;

    private static final int LAYOUT_FRAGMENTPOI = 17;

    private static final int LAYOUT_FRAGMENTSTREET = 18;

    private static final int LAYOUT_FRAGMENTVISTA = 19;

    private static final int LAYOUT_FRAGMENTVR = 20;

    /**
     * This is the highest local number, so the 21 constants run from 1 to 21 with no gaps or
     * repeats.
     */
    private static final int LAYOUT_FRAGMENTVRLIST = 21;

    /**
     * Keys are R.layout resource ids and values are the local numbers above. A capacity of 21
     * holds every entry without growing.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

    static {
        // Filled once at class load, before any getDataBinder call can read it. Each line pairs a
        // layout with the constant of the same name, and the switch relies on that pairing.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.activity_panorama, LAYOUT_ACTIVITYPANORAMA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.activity_poi, LAYOUT_ACTIVITYPOI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.activity_qq, LAYOUT_ACTIVITYQQ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.activity_user_agreement, LAYOUT_ACTIVITYUSERAGREEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.activity_vista, LAYOUT_ACTIVITYVISTA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.fragment_poi, LAYOUT_FRAGMENTPOI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.fragment_street, LAYOUT_FRAGMENTSTREET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.fragment_vista, LAYOUT_FRAGMENTVISTA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.fragment_vr, LAYOUT_FRAGMENTVR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.momorufeng.qsksxt.R.layout.fragment_vr_list, LAYOUT_FRAGMENTVRLIST);
    }

    /**
     * Returns a one-element list holding the base adapters mapper, so the runtime can also consult
     * that mapper for ids not handled here.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves a single-root layout. An unknown resource id returns null rather than throwing. A
     * known id returns a binding only when the view's tag is that layout's exact string; any other
     * tag throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a resource id that was never put in the lookup gives 0, so the whole block is
        // skipped and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read before the switch, so a known layout whose root view has no tag
            // fails here with RuntimeException, before any layout-specific check.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only one literal tag ending in _0 and throws
            // IllegalArgumentException naming the received tag otherwise. Because equals is called
            // on the literal, a non-String tag is rejected instead of causing a cast error.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYABOUT: {
                    // A view tagged layout/activity_about_0 passes. A view tagged for another
                    // layout, such as layout/activity_main_0, throws below even though that tag is
                    // valid in its own case.
                    if ("layout/activity_about_0".equals(tag)) {
                        return new ActivityAboutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFEEDBACK: {
                    if ("layout/activity_feedback_0".equals(tag)) {
                        return new ActivityFeedbackBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPANORAMA: {
                    if ("layout/activity_panorama_0".equals(tag)) {
                        return new ActivityPanoramaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_panorama is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPAY: {
                    if ("layout/activity_pay_0".equals(tag)) {
                        return new ActivityPayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPOI: {
                    if ("layout/activity_poi_0".equals(tag)) {
                        return new ActivityPoiBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_poi is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYQQ: {
                    if ("layout/activity_qq_0".equals(tag)) {
                        return new ActivityQqBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_qq is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREGISTER: {
                    if ("layout/activity_register_0".equals(tag)) {
                        return new ActivityRegisterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSEARCH: {
                    if ("layout/activity_search_0".equals(tag)) {
                        return new ActivitySearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSHARE: {
                    if ("layout/activity_share_0".equals(tag)) {
                        return new ActivityShareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUSERAGREEMENT: {
                    if ("layout/activity_user_agreement_0".equals(tag)) {
                        return new ActivityUserAgreementBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
                }
                // Cases follow the constants' numeric order, but order has no effect on the
                // result. Only the case label matching the looked-up number runs.
                case  LAYOUT_ACTIVITYVISTA: {
                    if ("layout/activity_vista_0".equals(tag)) {
                        return new ActivityVistaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vista is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWELCOME: {
                    if ("layout/activity_welcome_0".equals(tag)) {
                        return new ActivityWelcomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAP: {
                    if ("layout/fragment_map_0".equals(tag)) {
                        return new FragmentMapBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMINE: {
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new FragmentMineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPOI: {
                    if ("layout/fragment_poi_0".equals(tag)) {
                        return new FragmentPoiBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_poi is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTREET: {
                    if ("layout/fragment_street_0".equals(tag)) {
                        return new FragmentStreetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_street is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVISTA: {
                    if ("layout/fragment_vista_0".equals(tag)) {
                        return new FragmentVistaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vista is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVR: {
                    if ("layout/fragment_vr_0".equals(tag)) {
                        return new FragmentVrBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vr is invalid. Received: " + tag);
                }
                // This is the last of the 21 cases. A new layout needs its own case here with the
                // same tag string used as its key in InnerLayoutIdLookup.
                case  LAYOUT_FRAGMENTVRLIST: {
                    if ("layout/fragment_vr_list_0".equals(tag)) {
                        return new FragmentVrListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vr_list is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the resource id is absent from the lookup. Every number the lookup can
        // produce, 1 to 21, has a case that either returns or throws.
        return null;
    }

    /**
     * Overload for a layout given as an array of root views. A null or empty array returns null
     * before any lookup.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as the single-view overload, so unknown ids also end in null here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is examined, and that element must not be null or getTag
            // throws NullPointerException.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so a known id whose first view carries a tag falls through
            // to return null. The only other outcome for a known id is the missing-tag exception
            // above.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Maps a tag string back to its layout resource id, returning 0 for a null or unregistered
     * tag. Example: layout/fragment_map_0 yields R.layout.fragment_map, while
     * layout/fragment_map_1 yields 0 because only _0 tags are registered.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 directly, the same result an unknown tag gets below.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing key gives a null Integer, and unboxing that would throw, so it is turned into
        // 0 first.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Gives the name for a binding variable id. Only id 0 is registered, as _all; any other id
     * returns null because SparseArray.get yields null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Keeping the table in a nested class means it is built on first access, the first call to
     * convertBrIdToString, not when the outer class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // This is the only entry, which matches the capacity of 1 given above.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Tag-to-resource-id table read by getLayoutId, built on first access like InnerBrLookup. Its
     * 21 keys must equal the literals compared in getDataBinder's cases, or a tag resolved here
     * will throw there.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

        static {
            // Round trip: layout/activity_about_0 maps to R.layout.activity_about, the lookup
            // turns that into 1, and case 1 accepts this same tag and builds
            // ActivityAboutBindingImpl.
            sKeys.put("layout/activity_about_0", com.tg.momorufeng.qsksxt.R.layout.activity_about);
            sKeys.put("layout/activity_feedback_0", com.tg.momorufeng.qsksxt.R.layout.activity_feedback);
            sKeys.put("layout/activity_login_0", com.tg.momorufeng.qsksxt.R.layout.activity_login);
            sKeys.put("layout/activity_main_0", com.tg.momorufeng.qsksxt.R.layout.activity_main);
            sKeys.put("layout/activity_panorama_0", com.tg.momorufeng.qsksxt.R.layout.activity_panorama);
            sKeys.put("layout/activity_pay_0", com.tg.momorufeng.qsksxt.R.layout.activity_pay);
            sKeys.put("layout/activity_poi_0", com.tg.momorufeng.qsksxt.R.layout.activity_poi);
            sKeys.put("layout/activity_qq_0", com.tg.momorufeng.qsksxt.R.layout.activity_qq);
            sKeys.put("layout/activity_register_0", com.tg.momorufeng.qsksxt.R.layout.activity_register);
            sKeys.put("layout/activity_search_0", com.tg.momorufeng.qsksxt.R.layout.activity_search);
            sKeys.put("layout/activity_share_0", com.tg.momorufeng.qsksxt.R.layout.activity_share);
            sKeys.put("layout/activity_user_agreement_0", com.tg.momorufeng.qsksxt.R.layout.activity_user_agreement);
            sKeys.put("layout/activity_vista_0", com.tg.momorufeng.qsksxt.R.layout.activity_vista);
            sKeys.put("layout/activity_welcome_0", com.tg.momorufeng.qsksxt.R.layout.activity_welcome);
            sKeys.put("layout/fragment_map_0", com.tg.momorufeng.qsksxt.R.layout.fragment_map);
            sKeys.put("layout/fragment_mine_0", com.tg.momorufeng.qsksxt.R.layout.fragment_mine);
            sKeys.put("layout/fragment_poi_0", com.tg.momorufeng.qsksxt.R.layout.fragment_poi);
            sKeys.put("layout/fragment_street_0", com.tg.momorufeng.qsksxt.R.layout.fragment_street);
            sKeys.put("layout/fragment_vista_0", com.tg.momorufeng.qsksxt.R.layout.fragment_vista);
            sKeys.put("layout/fragment_vr_0", com.tg.momorufeng.qsksxt.R.layout.fragment_vr);
            // The capacity of 21 matches the entries put here and in INTERNAL_LAYOUT_ID_LOOKUP. A
            // layout added to one table and not the other resolves in one direction only.
            sKeys.put("layout/fragment_vr_list_0", com.tg.momorufeng.qsksxt.R.layout.fragment_vr_list);
        }
    }
}
