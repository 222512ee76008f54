/*
 * Represents one automaton as locations keyed by their names, plus an initial location.
 * Transitions are not stored here. They are reached through each location's out-transitions, so
 * getAllTransitions and the queries built on it rescan every location on each call. Adding a
 * location whose name is already taken replaces the earlier one in the map.
 */
package de.tudarmstadt.model.copta;

import de.tudarmstadt.model.Action;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CoPTASystem {

    protected String name;
    protected Map<String, CoPTALocation> locations;
    private CoPTALocation initialLocation;

    public CoPTASystem(String name, Map<String, CoPTALocation> locations, CoPTALocation initialLocation) {
        this.name = name;
        this.locations = locations;
        this.initialLocation = initialLocation;
    }

    public CoPTASystem(String name) {
        this.name = name;
        // This constructor leaves the initial location null until setInitialLocation is called.
        locations = new HashMap<>();
    }

    public List<CoPTATransition> getAllTransitions() {
        List<CoPTATransition> transitions = new ArrayList<>();

        for (CoPTALocation location : locations.values()) {
            transitions.addAll(location.getOutTransitions());
        }
        return transitions;
    }

    public List<Action> getAllActions() {
        // The set drops repeats, so an action used on many transitions appears once, and the
        // returned list has no fixed order.
        Set<Action> actions = new HashSet<>();
        for (CoPTATransition transition : getAllTransitions()) {
            if (transition.getAction() != null) {
                actions.add(transition.getAction());
            }
        }
        return new ArrayList<>(actions);
    }

    /**
     * Check if there is more than one incoming transition
     *
     * @param location Location to check
     * @return True if there is more than one INCOMING transition into this location
     */
    protected boolean locationHasMoreThanOneIncomingTransition(CoPTALocation location) {
        int counter = 0;
        for (CoPTATransition transition : getAllTransitions()) {
            // CoPTALocation does not override equals, so this compares identity: a different
            // location object with the same name does not count.
            if (transition.getTargetLocation().equals(location)) {
                ++counter;
                // Stops at the second match. For example, with targets A, B, A this returns true
                // on the third transition without scanning further.
                if (counter > 1) {
                    return true;
                }
            }
        }

        return false;
    }

    public CoPTALocation add(CoPTALocation loc) {
        // Returns the location previously stored under that name, or null if the name was new.
        return locations.put(loc.getName(), loc);
    }

    public CoPTALocation getLocation(String name) {
        return locations.get(name);
    }

    public String getName() {
        return name;
    }

    public Collection<CoPTALocation> getLocations() {
        return locations.values();
    }

    public CoPTALocation getInitialLocation() {
        return initialLocation;
    }

    public void setInitialLocation(CoPTALocation initialLocation) {
        this.initialLocation = initialLocation;
    }
}
