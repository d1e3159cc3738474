/*
 * Jackson type token that carries SSTData as its generic argument for deserialization.
 */
package tv.arte.plus7.core.data.util;

import sst.model.SSTData;

import com.fasterxml.jackson.core.type.TypeReference;

public final class ResponseTypeReference extends TypeReference<SSTData> {
}
