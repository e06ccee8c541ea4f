package unnamed;

/**
 * Held by DataManager; its members come with the calculator page.
 */
public class RuleStore {
}
