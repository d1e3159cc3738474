/*
 * Contract that resolves a class reference under a metadata version to a BoundResult. ResultBase
 * has two subclasses: BoundResult carries a ResolvedClass and EmptyResult carries nothing.
 */
package app.util.functional;

import classes.ClassReference;
import descriptors.ResolvedClass;
import app.metadata.MetadataVersion;

public interface ResultFactory {

    ResultBase.BoundResult resolve(ClassReference source, MetadataVersion version);

    abstract class ResultBase {

        public static final class BoundResult extends ResultBase {

            public final ResolvedClass source;

            public BoundResult(ResolvedClass source) {
                this.source = source;
            }
        }

        public static final class EmptyResult extends ResultBase {}
    }
}
