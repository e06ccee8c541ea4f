package unnamed;

/**
 * The keyboard settings DataManager hands out; its members come with the calculator page.
 */
public class KeyboardPrefs {
}
