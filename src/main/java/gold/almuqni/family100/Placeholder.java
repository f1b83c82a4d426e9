/*
 * Declares an empty class with no fields or methods.
 */
package gold.almuqni.family100;

class Placeholder {
}
