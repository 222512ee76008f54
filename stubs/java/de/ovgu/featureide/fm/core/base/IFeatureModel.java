package de.ovgu.featureide.fm.core.base;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Stand-in for FeatureIDE's feature model (not served by any registry): a feature tree and its
 * cross-tree rules, kept as the XML elements they were read from. The model is its own structure.
 */
public class IFeatureModel {

    /**
     * One feature; its group ("and", "or" or "alt") says how its children are chosen.
     */
    public static class Feature {
        public final String name;
        public String group = "and";
        public boolean mandatory;
        public final List<Feature> children = new ArrayList<>();

        public Feature(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private Feature root;
    private final List<Element> rules = new ArrayList<>();

    public IFeatureModel getStructure() {
        return this;
    }

    public Feature getRoot() {
        return root;
    }

    public void setRoot(Feature root) {
        this.root = root;
    }

    public List<Element> getRules() {
        return rules;
    }

    /**
     * @return the feature names in document order, root first
     */
    public List<String> getFeatureOrderList() {
        List<String> names = new ArrayList<>();
        addNames(root, names);
        return names;
    }

    private static void addNames(Feature feature, List<String> names) {
        names.add(feature.name);
        for (Feature child : feature.children) {
            addNames(child, names);
        }
    }
}
