/*
 * Resolves this app's data binding layouts to binding classes. A static table maps each layout
 * resource id to an index from 1 to 25. getDataBinder looks up that index, checks that the root
 * view's tag equals "layout/<name>_0" and builds the matching binding; getLayoutId goes the other
 * way, from tag to resource id, through layoutNames. The index table, layoutNames and the switch
 * in getDataBinder must stay aligned, because index n names layoutNames[n - 1] and selects case n.
 * Layouts outside the table yield null or 0, and collectDependencies supplies two further mappers.
 */
package com.pribetix.develop.branetec;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.text.StringUtils;
import app.databinding.FragmentHistoryBindingImpl;
import app.databinding.IdentifyResultBinding;
import app.databinding.ImageActionBinding;
import app.databinding.ImageItemBinding;
import app.databinding.ItemBindingImpl;
import app.databinding.ItemTextBinding;
import app.databinding.NavHostBindingImpl;
import app.databinding.NoInternetBindingImpl;
import app.databinding.NoResultBindingImpl;
import app.databinding.OnboardingBindingImpl;
import app.databinding.PolicyBindingImpl;
import app.databinding.ResultImageBinding;
import app.databinding.ResultImagePageBinding;
import app.databinding.ResultStatsBinding;
import app.databinding.ScanResultBinding;
import app.databinding.PreviewVideoBinding;
import app.databinding.DeleteConfirmBinding;
import app.databinding.PreviewBinding;
import app.databinding.AlbumBinding;
import app.databinding.CameraBinding;
import app.databinding.DetailBinding;
import app.databinding.EditFragmentBinding;
import app.databinding.SplashBindingImpl;
import app.databinding.WikiBindingImpl;
import app.databinding.HistoryItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: every method reads only the static tables or builds fresh objects, so
 * one instance can serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the internal binding index used below.
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 25 equals the number of entries put below, so the array never has to
        // grow. Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
        // getDataBinder treats 0 as an unknown layout.
        SparseIntArray sparseIntArray = new SparseIntArray(25);
        layoutIds = sparseIntArray;
        // Index 1 is also slot layoutNames[0], "activity_main", and case 1 in getDataBinder. A new
        // layout needs the next free index, a name appended at that position and a matching case.
        sparseIntArray.put(com.pribetix.develop.branetec.R.layout.activity_main, 1);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.activity_subscription, 2);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.activity_watch_video, 3);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.content_no_internet, 4);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.content_no_result, 5);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.content_result, 6);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.content_searching, 7);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.dialog_delete, 8);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.dialog_preview, 9);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.fragment_album, 10);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.fragment_camera, 11);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.fragment_detail, 12);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.fragment_edit, 13);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.fragment_history, 14);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.fragment_identify, 15);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.fragment_splash, 16);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.fragment_wiki, 17);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.item_aspect_ratio, 18);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.item_bucket, 19);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.item_galley, 20);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.item_header_history, 21);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.item_history, 22);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.item_image_result, 23);

        layoutIds.put(com.pribetix.develop.branetec.R.layout.item_result, 24);

        // This is the last index. layoutNames holds exactly 25 names, so any index above 25 would
        // make getLayoutId read past the end of that array.
        layoutIds.put(com.pribetix.develop.branetec.R.layout.item_viewpager, 25);

    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a fresh list holding two new mapper instances: one from the androidx
        // base adapters and one from com.baseandroid.baselibrary. This lets the data binding
        // framework ask them about layouts that this table does not hold.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.baseandroid.baselibrary.DataBinderMapperImpl());
        return result;
    }

    /**
     * Takes the layout resource id in i and the root view inflated from it. For example,
     * R.layout.fragment_wiki maps to 17, so a root tagged "layout/fragment_wiki_0" yields a
     * WikiBindingImpl built from MutableBinding and the view. The same id with any other tag
     * throws IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent MutableBinding, View view,
            int i) {
        // For an id that was never put in the table this is 0, so the method skips the tag checks
        // and returns null.
        int localizedLayoutId = layoutIds.get(i);
        if (localizedLayoutId > 0) {
            // The tag is checked before the switch. A missing tag therefore fails with
            // RuntimeException for every known layout, while a wrong non-null tag reaches its case
            // and fails there.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                // Each case calls equals on the literal string, so it works for a tag of any type.
                // The binding class does not follow the layout name (activity_main builds
                // NavHostBindingImpl), so this switch is the only place that ties a layout to its
                // binding.
                case 1: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new NavHostBindingImpl(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_main is invalid. Received: ", tag));
                }
                case 2: {
                    if ("layout/activity_subscription_0".equals(tag)) {
                        return new PolicyBindingImpl(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_subscription is invalid. Received: ", tag));
                }
                case 3: {
                    if ("layout/activity_watch_video_0".equals(tag)) {
                        return new OnboardingBindingImpl(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_watch_video is invalid. Received: ", tag));
                }
                case 4: {
                    if ("layout/content_no_internet_0".equals(tag)) {
                        return new NoInternetBindingImpl(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for content_no_internet is invalid. Received: ", tag));
                }
                case 5: {
                    if ("layout/content_no_result_0".equals(tag)) {
                        return new NoResultBindingImpl(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for content_no_result is invalid. Received: ", tag));
                }
                case 6: {
                    if ("layout/content_result_0".equals(tag)) {
                        return new ScanResultBinding(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for content_result is invalid. Received: ", tag));
                }
                case 7: {
                    if ("layout/content_searching_0".equals(tag)) {
                        return new PreviewVideoBinding(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for content_searching is invalid. Received: ", tag));
                }
                case 8: {
                    if ("layout/dialog_delete_0".equals(tag)) {
                        return new DeleteConfirmBinding(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for dialog_delete is invalid. Received: ", tag));
                }
                case 9: {
                    if ("layout/dialog_preview_0".equals(tag)) {
                        return new PreviewBinding(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for dialog_preview is invalid. Received: ", tag));
                }
                case 10: {
                    if ("layout/fragment_album_0".equals(tag)) {
                        return new AlbumBinding(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for fragment_album is invalid. Received: ", tag));
                }
                case 11: {
                    if ("layout/fragment_camera_0".equals(tag)) {
                        return new CameraBinding(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for fragment_camera is invalid. Received: ", tag));
                }
                case 12: {
                    if ("layout/fragment_detail_0".equals(tag)) {
                        return new DetailBinding(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for fragment_detail is invalid. Received: ", tag));
                }
                case 13: {
                    if ("layout/fragment_edit_0".equals(tag)) {
                        return new EditFragmentBinding(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for fragment_edit is invalid. Received: ", tag));
                }
                case 14: {
                    if ("layout/fragment_history_0".equals(tag)) {
                        return new FragmentHistoryBindingImpl(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for fragment_history is invalid. Received: ", tag));
                }
                case 15: {
                    if ("layout/fragment_identify_0".equals(tag)) {
                        return new IdentifyResultBinding(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for fragment_identify is invalid. Received: ", tag));
                }
                case 16: {
                    if ("layout/fragment_splash_0".equals(tag)) {
                        return new SplashBindingImpl(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for fragment_splash is invalid. Received: ", tag));
                }
                case 17: {
                    if ("layout/fragment_wiki_0".equals(tag)) {
                        return new WikiBindingImpl(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for fragment_wiki is invalid. Received: ", tag));
                }
                case 18: {
                    if ("layout/item_aspect_ratio_0".equals(tag)) {
                        return new ItemBindingImpl(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_aspect_ratio is invalid. Received: ", tag));
                }
                case 19: {
                    if ("layout/item_bucket_0".equals(tag)) {
                        return new ResultImageBinding(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_bucket is invalid. Received: ", tag));
                }
                case 20: {
                    if ("layout/item_galley_0".equals(tag)) {
                        return new ImageActionBinding(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_galley is invalid. Received: ", tag));
                }
                case 21: {
                    if ("layout/item_header_history_0".equals(tag)) {
                        return new ItemTextBinding(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_header_history is invalid. Received: ", tag));
                }
                case 22: {
                    if ("layout/item_history_0".equals(tag)) {
                        return new HistoryItemBinding(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_history is invalid. Received: ", tag));
                }
                case 23: {
                    if ("layout/item_image_result_0".equals(tag)) {
                        return new ImageItemBinding(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_image_result is invalid. Received: ", tag));
                }
                case 24: {
                    if ("layout/item_result_0".equals(tag)) {
                        return new ResultStatsBinding(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_result is invalid. Received: ", tag));
                }
                case 25: {
                    if ("layout/item_viewpager_0".equals(tag)) {
                        return new ResultImagePageBinding(MutableBinding, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_viewpager is invalid. Received: ", tag));
                }
            }
        }
        // Reached only for ids missing from the table, since every case ends in either a return or
        // a throw.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent MutableBinding,
            View[] viewArr,
            int i) {
        // Never builds a binding from an array of roots: it returns null in every case. Before
        // that it throws RuntimeException only when the array is non-empty, i is a known layout
        // and the first view has no tag; views after the first are not examined.
        if (viewArr != null && viewArr.length != 0 && layoutIds.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Layout names, index - 1 of the table above.
     */
    public static final String[] layoutNames = {"activity_main", "activity_subscription",
            "activity_watch_video", "content_no_internet", "content_no_result", "content_result",
            "content_searching", "dialog_delete", "dialog_preview", "fragment_album", "fragment_camera",
            "fragment_detail", "fragment_edit", "fragment_history", "fragment_identify", "fragment_splash",
            "fragment_wiki", "item_aspect_ratio", "item_bucket", "item_galley", "item_header_history",
            "item_history", "item_image_result", "item_result", "item_viewpager"};

    /**
     * Returns the layout whose root tag is the given "layout/<layout name>_0", or 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Linear scan over all entries that rebuilds each tag from layoutNames[value - 1]. For
        // "layout/item_history_0", the entry with value 22 gives layoutNames[21] = "item_history",
        // so the key R.layout.item_history is returned.
        for (int k = 0; k < layoutIds.size(); k++) {
            if (("layout/" + layoutNames[layoutIds.valueAt(k) - 1] + "_0").equals(tag)) {
                return layoutIds.keyAt(k);
            }
        }
        // A null tag or an unknown tag matches no entry and ends here.
        return 0;
    }

    /**
     * Returns the name of a BR variable id, or null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The array is rebuilt on each call, and a name's position is its id: 0 gives "_all" and 7
        // gives "viewModel".
        String[] names = {"_all", "flag", "item", "listener", "showEmpty", "stoneData", "searchState",
                "viewModel"};
        // Negative ids and ids of 8 or more give null rather than an exception.
        return localId >= 0 && localId < names.length ? names[localId] : null;
    }

}
