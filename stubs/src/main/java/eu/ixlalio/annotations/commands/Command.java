// Replaces the maker's library (eu.ixlalio.annotations.commands.Command): marks a method taking CommandArgs as a command.
package eu.ixlalio.annotations.commands;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Command {

    /** Command label, without the slash. */
    String name();

    String description() default "";

    String usage() default "";

    /** Other labels running the same method. */
    String[] aliases() default {};
}
