package unnamed;

import java.security.GeneralSecurityException;

/**
 * Reads the photo request's server config (the op_* strings) for the given package. That config
 * is hidden from readers and only the signed app may read it, which this build cannot prove, so
 * transform always refuses and MathSolverTask takes its invalid-config branch.
 */
public class PackageSignatureVerifier {
    private final String packageName;

    public PackageSignatureVerifier(String packageName) {
        this.packageName = packageName;
    }

    public String transform(String value) throws GeneralSecurityException {
        // This throws for every input, so value is never read and no string is ever returned.
        throw new GeneralSecurityException("no verified signature for " + packageName);
    }
}
