// Stand-in for Realm's io.realm.annotations.PrimaryKey (see ../Realm.java): marks the field by which
// insertOrUpdate replaces a stored object. A runtime field annotation, so Kotlin puts it on the field.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
