package unnamed;

/**
 * The probe that Analytics.newProbe, newFloatProbe and newSolveProbe hand out: a fresh, empty
 * marker for one measured event.
 */
public class EventProbe {
}
