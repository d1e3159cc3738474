/*
 * Produces a compact serialization lazily and caches it on the claims object rather than on the
 * signature. The claims are turned into JSON, encoded as UTF-8 and signed by the ProgressState
 * held in the claims' signingContext.
 */
package app.jose;

import app.jose.core.DescriptorWrapper;
import app.progress.ProgressState;
import app.serialization.JsonConverter;
import app.strings.MimeTypeMapCompat;

import java.security.PrivateKey;
import java.util.Set;

import org.jose4j.jwa.AlgorithmConstraints;

public abstract class JsonWebSignature {
  public static final JsonConverter sharedSerializer = new JsonConverter();
  public AlgorithmConstraints constraints;

  public byte[] signingInput;

  public JwtClaims claims;

  public DescriptorWrapper signingContext;
  public PrivateKey signingKey;

  public Set<String> criticalHeaders;

  public final String getCompactSerialization() {
    final JwtClaims claims = this.claims;
    // Once compactForm is set it is reused, so later edits to the claim map do not change the
    // output unless compactForm is reset to null.
    if (claims.compactForm == null) {
      final String json = claims.toJson();
      final DescriptorWrapper wrapper = claims.signingContext;
      // Throws NullPointerException here if the claims carry no signingContext.
      wrapper.getClass();
      final byte[] utf8Bytes = MimeTypeMapCompat.getBytes(json, "UTF-8");
      claims.compactForm = ((ProgressState) wrapper.value).sign(utf8Bytes);
    }
    return claims.compactForm;
  }

  @Override
  public final String toString() {
    final String name = getClass().getSimpleName();
    final JwtClaims claims = this.claims;
    return name + claims.toJson();
  }
}
