package app.hilt.fragment;

import com.pribetix.develop.branetec.ui.wiki.WikiFragment;

/**
 * EntryPoint for the fragment component.
 */
public interface FragmentInjector {
    /**
     * Injects the specified {@link WikiFragment}.
     *
     * @param wikiFragment The fragment to inject.
     */
    void inject(final WikiFragment wikiFragment);
}
