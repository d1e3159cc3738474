/*
 * Holds a claim map with its signing context and caches two derived strings: the JSON text built
 * here and the signed compact form filled in by JsonWebSignature.
 */
package app.jose;

import app.jose.core.DescriptorWrapper;
import app.json.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.LinkedHashMap;

public final class JwtClaims {
  public LinkedHashMap claimMap;
  public DescriptorWrapper signingContext;

  public String compactForm;

  public String cachedJson;

  public final String toJson() {
    // Once built, the JSON is returned as is, even if claimMap changes afterwards.
    if (this.cachedJson == null) {
      final StringWriter out = new StringWriter();
      try {
        JsonWriter.write(this.claimMap, out);
      } catch (IOException e) {
        // An IOException from write is rethrown unchecked, so toJson declares no exception.
        throw new RuntimeException(e);
      }
      this.cachedJson = out.toString();
    }
    return this.cachedJson;
  }
}
