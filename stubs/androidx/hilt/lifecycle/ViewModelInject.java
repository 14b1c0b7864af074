// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel's @ViewModelInject (not served by Maven
// Central in a usable version): marks a view model constructor for injection. Without annotation
// processing it only documents; the hand-written component calls the constructor.
package androidx.hilt.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.CONSTRUCTOR)
public @interface ViewModelInject {
}
