/*
 * Holds a model as a list of systems plus the feature and parameter names it uses, and walks that
 * structure. The foreach methods go system by system, then location by location in each system's
 * location collection, and foreachTransition then goes over each location's out-transitions.
 * getAllActions gathers the actions of every system into one set. The systems list given to the
 * constructor is kept and is changed by addCoPTASystem, so it must accept additions.
 */
package de.tudarmstadt.model.copta;

import de.tudarmstadt.model.Action;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class CoPTAModel implements Iterable<CoPTASystem> {

    protected String name;
    protected List<CoPTASystem> systems;

    private Set<String> features;
    /**
     * Parameters start as an empty TreeSet, so they stay in sorted name order and can be added
     * through getParameters().
     */
    private Set<String> parameters = new TreeSet<>();

    public CoPTAModel(String name, List<CoPTASystem> systems) {
        this.name = name;
        this.systems = systems;
        // Features start as an immutable empty set, so isFeature is false for every name until
        // setFeatures supplies a set, and adding through getFeatures() before then throws.
        features = Collections.emptySet();
    }

    public Set<Action> getAllActions() {
        Set<Action> actions = new HashSet<>();
        for (CoPTASystem system : systems) {
            // The set collapses an action that occurs in several systems into one entry.
            actions.addAll(system.getAllActions());
        }
        return actions;
    }

    public void foreachLocation(Consumer<CoPTALocation> consumer) {
        for (CoPTASystem sys : getSystems()) {
            for (CoPTALocation loc : sys.getLocations()) {
                consumer.accept(loc);
            }
        }
    }

    public void foreachLocation(BiConsumer<CoPTASystem, CoPTALocation> consumer) {
        for (CoPTASystem sys : getSystems()) {
            for (CoPTALocation loc : sys.getLocations()) {
                consumer.accept(sys, loc);
            }
        }
    }

    public void foreachTransition(Consumer<CoPTATransition> consumer) {
        for (CoPTASystem sys : getSystems()) {
            for (CoPTALocation loc : sys.getLocations()) {
                for (CoPTATransition t : loc.getOutTransitions()) {
                    consumer.accept(t);
                }
            }
        }
    }

    public void addCoPTASystem(CoPTASystem system) {
        systems.add(system);
    }

    @Override
    public Iterator<CoPTASystem> iterator() {
        // Iterates the stored list directly, so for-each order matches getSystems().
        return systems.iterator();
    }

    public String getName() {
        return name;
    }

    public List<CoPTASystem> getSystems() {
        return systems;
    }

    public boolean isFeature(String feature) {
        return features.contains(feature);
    }

    public Set<String> getFeatures() {
        return features;
    }

    public void setFeatures(Set<String> features) {
        this.features = features;
    }

    public boolean isParameter(String param) {
        return parameters.contains(param);
    }

    public Set<String> getParameters() {
        return parameters;
    }

    public void setParameters(Set<String> parameters) {
        this.parameters = parameters;
    }
}
