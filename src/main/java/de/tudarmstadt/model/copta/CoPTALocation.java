package de.tudarmstadt.model.copta;

import de.imotep.parser.fpcc.FPCC;

import java.util.ArrayList;
import java.util.List;

/**
 * A location of one CoPTA system; it owns its outgoing transitions, and incoming ones are found
 * only by scanning all transitions of the system.
 */
public class CoPTALocation {

    /**
     * Name of this location
     */
    private String name;

    /**
     * Out-transitions of this location
     */
    private List<CoPTATransition> outTransitions = new ArrayList<>();

    /**
     * Optional location invariant (guard)
     */
    private FPCC locationInvariant = null;

    /**
     * Additional (not used by us) user comment
     */
    private String comment;

    /**
     * Constructor
     *
     * @param name Name of the location
     */
    public CoPTALocation(String name) {
        this.name = name;
        // Without a given invariant the location gets FPCC.TRUE, so callers can read the invariant
        // without a null check.
        locationInvariant = FPCC.TRUE;
    }

    /**
     * Constructor
     *
     * @param name              Name of the location
     * @param locationInvariant Location Invariant
     */
    public CoPTALocation(String name, FPCC locationInvariant) {
        this.name = name;
        // The invariant is stored as passed, so this constructor can leave it null.
        this.locationInvariant = locationInvariant;
    }

    public void addOutTransition(CoPTATransition transition) {
        // Duplicates are skipped by equals, which CoPTATransition does not override, so two
        // equal-looking transitions that are distinct objects are both kept.
        if (!outTransitions.contains(transition)) {
            outTransitions.add(transition);
        }
    }

    /**
     * @return A list with all target locations
     */
    public List<CoPTALocation> getTargetLocations() {
        // One entry per outgoing transition, so a target reached twice appears twice, in
        // transition order.
        List<CoPTALocation> targetLocations = new ArrayList<>();
        for (CoPTATransition transition : getOutTransitions()) {
            targetLocations.add(transition.getTargetLocation());
        }
        return targetLocations;
    }

    @Override
    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }

    /**
     * @return All outgoing transitions
     */
    public List<CoPTATransition> getOutTransitions() {
        // Returns the live list, so callers that add to it bypass the duplicate check in
        // addOutTransition.
        return outTransitions;
    }

    /**
     * @param outTransitions All outgoing transitions
     */
    public void setOutTransitions(List<CoPTATransition> outTransitions) {
        this.outTransitions = outTransitions;
    }

    /**
     * @return Location's invariant
     */
    public FPCC getLocationInvariant() {
        return locationInvariant;
    }

    /**
     * @param locationInvariant Location's invariant
     */
    public void setLocationInvariant(FPCC locationInvariant) {
        this.locationInvariant = locationInvariant;
    }

    /**
     * @return Additional (not used by us) user comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * @param comment Additional (not used by us) user comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }
}
