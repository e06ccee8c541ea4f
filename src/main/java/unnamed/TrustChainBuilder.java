/*
 * Rebuilds a certificate chain from the first certificate the server sent, extending it one issuer
 * at a time until it reaches a self-signed trust anchor. Each round first asks the TrustRootIndex
 * for an anchor that issued the last certificate, and otherwise searches the remaining server
 * certificates for its signer. A chain that reaches some anchor but cannot go further is returned
 * as built. One that never reaches an anchor, or needs more than nine rounds, fails with
 * SSLPeerUnverifiedException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

public final class TrustChainBuilder extends CertificateChainCleaner {
  private final TrustRootIndex trustAnchors;

  public TrustChainBuilder(TrustRootIndex trustAnchors) {
    this.trustAnchors = trustAnchors;
  }

  @Override
  public List<Certificate> clean(List<Certificate> chain, String hostname)
      throws SSLPeerUnverifiedException {
    Deque<Certificate> queue = new ArrayDeque<>(chain);

    List<Certificate> result = new ArrayList<>();
    // An empty chain makes removeFirst throw NoSuchElementException, and every entry must be an
    // X509Certificate or the casts below fail.
    result.add(queue.removeFirst());

    boolean foundTrustedCertificate = false;
    // make sure it doesn't get outrageous
    for (int i = 0, size = 9; i < size; i++) {
      X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
      X509Certificate trustedAnchor = trustAnchors.findByIssuerAndSignature(toVerify);
      if (trustedAnchor != null) {

        // The leaf is not added a second time when it is itself the anchor; in every other case
        // the anchor is appended.
        if (result.size() > 1 || !toVerify.equals(trustedAnchor)) {
          result.add(trustedAnchor);
        }
        // A self-signed anchor is a root, so the chain is complete; otherwise the loop continues
        // from the anchor to find its own issuer.
        if (isIssuedBy(trustedAnchor, trustedAnchor)) {
          return result;
        }
        foundTrustedCertificate = true;
        continue;
      }

      // Check the remaining certs from the server
      boolean found = false;
      for (Iterator<Certificate> itr = queue.iterator(); itr.hasNext(); ) {
        X509Certificate signer = (X509Certificate) itr.next();
        if (isIssuedBy(toVerify, signer)) {
          // Removing the used signer means each server certificate joins the chain at most once.
          itr.remove();
          result.add(signer);
          found = true;
          break;
        }
      }
      if (found) {
        continue;
      }

      if (foundTrustedCertificate) {
        return result;
      }

      throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
    }

    throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
  }

  /** Verifies if the next cert in a chain signed a previous one. */
  private boolean isIssuedBy(X509Certificate signed, X509Certificate signer) {
    // the issuer name has to match the signer's subject name
    if (!signed.getIssuerDN().equals(signer.getSubjectDN())) return false;
    try {
      // verify throws a GeneralSecurityException when the signature does not check out with the
      // signer's key, and that is turned into false.
      signed.verify(signer.getPublicKey());
      return true;
    } catch (GeneralSecurityException e) {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return trustAnchors.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    return obj instanceof TrustChainBuilder
        && ((TrustChainBuilder) obj).trustAnchors.equals(trustAnchors);
  }
}
