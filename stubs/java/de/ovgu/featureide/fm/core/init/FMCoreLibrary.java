package de.ovgu.featureide.fm.core.init;

/**
 * Stand-in for FeatureIDE's library start-up (not served by any registry): the stand-in has nothing
 * to set up.
 */
public class FMCoreLibrary {

    private static final FMCoreLibrary INSTANCE = new FMCoreLibrary();

    public static FMCoreLibrary getInstance() {
        return INSTANCE;
    }

    public void install() {
    }
}
