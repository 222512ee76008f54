package de.ovgu.featureide.fm.core.base.impl;

import de.ovgu.featureide.fm.core.base.IFeatureModel;

/**
 * Stand-in for FeatureIDE's feature model factory: creates empty models.
 */
public class DefaultFeatureModelFactory {

    private static final DefaultFeatureModelFactory INSTANCE = new DefaultFeatureModelFactory();

    public static DefaultFeatureModelFactory getInstance() {
        return INSTANCE;
    }

    public IFeatureModel create() {
        return new IFeatureModel();
    }
}
