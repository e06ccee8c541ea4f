package okhttp3.internal.tls;

import javax.security.auth.x500.X500Principal;

/**
 * Stand-in giving code outside this package OkHttp's DistinguishedNameParser, which OkHttp keeps
 * package-private (unnamed.CertHostnameVerifier reads a certificate's CN through it).
 */
public final class X500NameParser {
    private final DistinguishedNameParser parser;

    public X500NameParser(X500Principal principal) {
        parser = new DistinguishedNameParser(principal);
    }

    /** The value of the most specific attribute of the given type, or null. */
    public String findMostSpecific(String attributeType) {
        return parser.findMostSpecific(attributeType);
    }
}
