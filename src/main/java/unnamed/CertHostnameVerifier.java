/*
 * Decides whether a TLS peer certificate covers a host name. verify takes the session's first peer
 * certificate and hands it to matchesCertificate, which sends IP-address hosts to an exact,
 * case-insensitive check against IP alternative names and all other hosts to DNS matching. DNS
 * matching runs each DNS alternative name through matchesHostname, and falls back to the subject
 * common name only when the certificate has no DNS names at all. getAllNames returns the IP and
 * DNS alternative names, with the IP names first.
 */
package unnamed;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;
import okhttp3.internal.tls.X500NameParser;

public final class CertHostnameVerifier implements HostnameVerifier {
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    private CertHostnameVerifier() {
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // Index 0 is the peer's own certificate, which comes first in the chain; an unverified
            // peer throws SSLPeerUnverifiedException, a subclass of SSLException, so the result is
            // false.
            return matchesCertificate(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    public boolean matchesCertificate(String host, X509Certificate x509Certificate) {
        return Util.verifyAsIpAddress(host)
                ? matchesAltNames(host, x509Certificate)
                : matchesDnsNames(host, x509Certificate);
    }

    private boolean matchesAltNames(String field, X509Certificate x509Certificate) {
        // Type 7 is the iPAddress entry of the subject alternative name extension.
        List<String> altNames = getAltNames(x509Certificate, 7);
        int size = altNames.size();
        for (int i = 0; i < size; i++) {
            if (field.equalsIgnoreCase(altNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesDnsNames(String hostname, X509Certificate x509Certificate) {
        // The host is lowercased once here; each pattern is lowercased inside matchesHostname.
        hostname = hostname.toLowerCase(Locale.US);
        boolean hasDnsNames = false;
        // Type 2 is the dNSName entry.
        List<String> altNames = getAltNames(x509Certificate, 2);
        int size = altNames.size();
        for (int i = 0; i < size; i++) {
            hasDnsNames = true;
            if (matchesHostname(hostname, altNames.get(i))) {
                return true;
            }
        }

        // The common name is used only when there are no DNS names at all, so a certificate whose
        // DNS names merely fail to match is rejected.
        if (!hasDnsNames) {
            String commonName = new X500NameParser(x509Certificate.getSubjectX500Principal()).findMostSpecific("cn");
            if (commonName != null) {
                return matchesHostname(hostname, commonName);
            }
        }

        return false;
    }

    public static List<String> getAllNames(X509Certificate x509Certificate) {
        List<String> ipAddresses = getAltNames(x509Certificate, 7);
        List<String> dnsNames = getAltNames(x509Certificate, 2);
        List<String> allNames = new ArrayList<String>(ipAddresses.size() + dnsNames.size());
        allNames.addAll(ipAddresses);
        allNames.addAll(dnsNames);
        return allNames;
    }

    /**
     * Entries that are too short, of another type, or have null names are skipped. A missing
     * extension or a parse failure gives an empty list rather than an error.
     */
    private static List<String> getAltNames(X509Certificate x509Certificate, int subjectAltNameType) {
        try {
            Collection<List<?>> subjectAltNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            List<String> result = new ArrayList<String>();
            Iterator iterator = subjectAltNames.iterator();
            while (iterator.hasNext()) {

                List<?> entry = (List<?>) iterator.next();
                if (!(entry != null && entry.size() >= 2)) {
                    continue;
                }
                Integer type = (Integer) entry.get(0);
                if (!(type != null && type.intValue() == subjectAltNameType)) {
                    continue;
                }

                String altName = (String) entry.get(1);
                if (altName != null) {
                    result.add(altName);
                }
            }

            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public boolean matchesHostname(String hostname, String pattern) {
        // An empty name, a leading dot or a doubled trailing dot rejects the match before any
        // comparison, for both the hostname and the pattern.
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".") || hostname.endsWith("..")) {
            return false;
        } else if (pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
            // Both sides get one trailing dot, so example.com and example.com. compare equal.
            if (!hostname.endsWith(".")) {
                hostname += ".";
            }

            if (!pattern.endsWith(".")) {
                pattern += ".";
            }

            pattern = pattern.toLowerCase(Locale.US);
            if (!pattern.contains("*")) {
                return hostname.equals(pattern);
            } else if (pattern.startsWith("*.") && pattern.indexOf('*', 1) == -1) {
                if (hostname.length() < pattern.length()) {
                    return false;
                } else if ("*.".equals(pattern)) {
                    return false;
                } else {
                    pattern = pattern.substring(1);
                    if (!hostname.endsWith(pattern)) {
                        return false;
                    } else {
                        // The wildcard may only stand for a single label.
                        int idx = hostname.length() - pattern.length();
                        return idx <= 0 || hostname.lastIndexOf('.', idx - 1) == -1;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
