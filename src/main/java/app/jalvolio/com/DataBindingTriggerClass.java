/*
 * Declares an empty public class, holding no fields and no methods.
 */
package app.jalvolio.com;

public class DataBindingTriggerClass {
}
