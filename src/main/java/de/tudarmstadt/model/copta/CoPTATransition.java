package de.tudarmstadt.model.copta;

import de.imotep.parser.fpcc.FPCC;
import de.tudarmstadt.model.Action;

import java.util.Set;
import java.util.TreeSet;

/**
 * An edge between two locations carrying an optional action, a featured guard and a set of clocks
 * to reset.
 */
public class CoPTATransition {

    /**
     * Source location of a transition
     */
    private transient CoPTALocation srcLocation;

    /**
     * Target location of a transition
     */
    private transient CoPTALocation targetLocation;

    /**
     * Clock resets.
     * If this transition is taken, all of these clocks are reset.
     */
    private Set<String> clockResets = new TreeSet<>();

    /**
     * Action/Synchronization. Can be null
     */
    private Action action;

    /**
     * Featured transition guard.
     */
    private FPCC guard;

    /**
     * Constructor
     *
     * @param srcLocation    Source location of a transition
     * @param targetLocation Target location of a transition
     * @param action         Action/Synchronization
     */
    public CoPTATransition(CoPTALocation srcLocation, CoPTALocation targetLocation, Action action) {
        this.srcLocation = srcLocation;
        this.targetLocation = targetLocation;
        this.action = action;

        // transition guard gets always true (i.e. dummy guard on action)
        guard = FPCC.TRUE;
    }

    /**
     * Constructor
     *
     * @param targetLocation Target location of a transition
     * @param action         Action/Synchronization
     */
    public CoPTATransition(CoPTALocation targetLocation, Action action) {
        this.targetLocation = targetLocation;
        this.action = action;

        // transition guard gets always true (i.e. dummy guard on action)
        guard = FPCC.TRUE;
    }

    public CoPTATransition(CoPTALocation targetLocation, Action action, FPCC fpcc) {
        this(targetLocation, action);
        // Delegates first so the action is set, then overrides the TRUE guard with the given one.
        this.guard = fpcc;
    }

    /**
     * Constructor
     *
     * @param targetLocation Target location of a transition
     */
    public CoPTATransition(CoPTALocation targetLocation) {
        // This constructor leaves the action and the guard null, unlike the others.
        this.targetLocation = targetLocation;
    }

    public CoPTATransition(final CoPTATransition t, CoPTALocation targetLocation) {
        this.targetLocation = targetLocation;
        // The reset set is shared with t, not copied; addClockReset on either transition changes
        // both.
        this.clockResets = t.clockResets;
        this.action = t.action;
        // The source location is not copied and stays null.
        this.guard = t.guard;
    }


    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        // A null action or guard prints as "null"; a null target location throws.
        str.append(action)
                .append(' ')
                .append(guard).append(" R=").append(clockResets).append(" -> ")
                .append(targetLocation.getName());

        return str.toString();
    }

    public void addClockReset(String clock) {
        this.clockResets.add(clock);
    }

    public CoPTALocation getSrcLocation() {
        return srcLocation;
    }

    public void setSrcLocation(CoPTALocation srcLocation) {
        this.srcLocation = srcLocation;
    }

    public CoPTALocation getTargetLocation() {
        return targetLocation;
    }

    public void setTargetLocation(CoPTALocation targetLocation) {
        this.targetLocation = targetLocation;
    }

    public Set<String> getClockResets() {
        return clockResets;
    }

    public void setClockResets(Set<String> clockResets) {
        this.clockResets = clockResets;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public FPCC getTransitionGuard() {
        return guard;
    }

    public void setTransitionGuard(FPCC transitionGuard) {
        this.guard = transitionGuard;
    }
}
