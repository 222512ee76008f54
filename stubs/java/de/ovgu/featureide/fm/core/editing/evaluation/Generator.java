package de.ovgu.featureide.fm.core.editing.evaluation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import de.ovgu.featureide.fm.core.base.IFeatureModel;
import de.ovgu.featureide.fm.core.base.IFeatureModel.Feature;

/**
 * Stand-in for FeatureIDE's random feature model generator: a random tree, the same for the same
 * seed. Each new feature hangs below a random earlier one, each feature gets a random group kind
 * for its children, and children of an "and" parent are randomly mandatory.
 */
public class Generator {

    private static final String[] GROUPS = { "and", "or", "alt" };

    public static IFeatureModel generateFeatureModel(long seed, int numberOfFeatures) {
        Random random = new Random(seed);
        List<Feature> features = new ArrayList<>();
        for (int i = 0; i < numberOfFeatures; i++) {
            Feature feature = new Feature(i == 0 ? "Root" : "F" + i);
            feature.group = GROUPS[random.nextInt(GROUPS.length)];
            feature.mandatory = random.nextBoolean();
            if (i > 0) {
                features.get(random.nextInt(i)).children.add(feature);
            }
            features.add(feature);
        }
        IFeatureModel fm = new IFeatureModel();
        fm.setRoot(features.get(0));
        return fm;
    }
}
