package unnamed;

/**
 * The characters the calculator's input accepts.
 */
public class Constants {
    /**
     * The trailing letters are those that spell names such as sin, cos, tan, lg and ln.
     */
    public static final char[] ACCEPTED_CHARS = "0123456789.+-×÷*/()%^!=πe√²³⁻¹⁰⁴⁵⁶⁷⁸⁹asincotlg".toCharArray();
}
